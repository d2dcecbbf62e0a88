/*
 * Callback that reports a changed position, as an int, to whoever implements it.
 */
package app.bank.model;

public interface OnPositionChangedListener {
	
	void onPositionChanged(int position);

}
