/*
 * First entry of the new pin during a pin change. A VerifyFragmentViewController child collects
 * the digits. onPinEntered stores their encoded form as the new pin in the PinSession singleton
 * and stacks ConfirmPinFragment on top, which checks a second entry against that stored value. No
 * length or format check is made on the pin here.
 */
package app.changepin.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.VerifyFragmentViewController;

import app.core.AppUtils;
import app.pin.session.PinSession;

public class NewPinFragment extends Fragment implements VerifyFragmentViewController.OnPinEnteredListener {

    public ChangePinViewModel viewModel;
    public VerifyFragmentViewController viewController;

    public Activity activity;

    public String pinInput ="";
    public String confirmInput ="";


    public static NewPinFragment newInstance() {
        return new NewPinFragment();
    }

    /**
     * Base pin-entry child, added without a back-stack entry; the confirmation step is pushed
     * above it.
     */
    private void initViewController() {
        this.viewController = VerifyFragmentViewController.newInstance(getString(R.string.text_change_pin_set_new_pin), getString(R.string.text_regis_pin_detail));

        getChildFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_in_left,
                R.anim.slide_out_left, R.anim.slide_out_right)
                .add(R.id.content_fragment, this.viewController).commit();

    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_password_fragment, container, false);
        ButterKnife.bind(this, view);
        this.initViewController();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(ChangePinViewModel.class);


    }

    @Override
    public void onPinEntered(String value) {
        // Stored encoded, so the confirmation step must encode its input the same way before
        // comparing. Overwrites any new pin from an earlier pass, for example after returning here
        // with Back and entering a different pin.
        PinSession.getInstance().setNewPin(AppUtils.encodeText(value));

        // Pushed under the name confirmPin into this fragment's own content_fragment, so Back
        // returns to this entry screen while the stored new pin remains set.
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_in_left,
                        R.anim.slide_out_left, R.anim.slide_out_right
                )
                .add(R.id.content_fragment, ConfirmPinFragment.newInstance())
                .addToBackStack("confirmPin")
                .commit();
    }
}
