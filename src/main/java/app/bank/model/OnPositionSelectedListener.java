/*
 * Callback that reports a selected position, as an int, to whoever implements it.
 */
package app.bank.model;

public interface OnPositionSelectedListener {
	
	void onPositionSelected(int position);
}
