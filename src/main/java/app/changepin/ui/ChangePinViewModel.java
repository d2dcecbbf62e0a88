/*
 * Empty ViewModel that each pin-change step obtains but never reads.
 */
package app.changepin.ui;

import androidx.lifecycle.ViewModel;

public class ChangePinViewModel extends ViewModel {
}
