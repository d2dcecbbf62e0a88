/*
 * Dialog callback that posts ForgotPasswordFragmentViewController.NextPageEvent on RxBus when
 * confirmed and does nothing on cancel; ConfirmPinFragment uses it after a successful password
 * reset.
 */
package app.forgot;

import app.bus.RxBus;
import app.core.DialogUtils;

import com.calmeria.boonterm.becharger.forgotpassword.ForgotPasswordFragmentViewController;

public class ForgotPasswordDialogCallback implements DialogUtils.DialogCallback {
    public final Object listener;

    public ForgotPasswordDialogCallback(Object listener){
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        RxBus.getInstance().post(new ForgotPasswordFragmentViewController.NextPageEvent());
    }

    @Override
    public void onCancel() {

    }
}
