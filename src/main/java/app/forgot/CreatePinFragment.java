/*
 * First PIN step of the forgot-password flow: it hosts a VerifyFragmentViewController that prompts
 * for a new PIN and forwards what is typed over RxBus. Entering a PIN posts NextPageEvent and then
 * a PinConfirmEvent carrying the PIN, which ConfirmPinFragment stores as the value to match.
 * PinSetupEvent clears the entry field so the user can start again. The OTP step posts it on
 * success, and ConfirmPinFragment posts it after a mismatch or a failed reset.
 */
package app.forgot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.VerifyFragmentViewController;
import com.calmeria.boonterm.becharger.forgotpassword.ForgotPasswordFragmentViewController;

import app.bus.RxBus;
import app.ui.fragment.ContentFragment;

import rx.subscriptions.CompositeSubscription;

public class CreatePinFragment extends ContentFragment implements VerifyFragmentViewController.OnPinEnteredListener {

    /**
     * Created in onActivityCreated; the bus handler calls clearPin on it.
     */
    public VerifyFragmentViewController pinController;
    public CompositeSubscription subscriptions;

    public static CreatePinFragment newInstance() {
        CreatePinFragment fragment = new CreatePinFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setClickable(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onStart() {
        super.onStart();
        // A new subscription is made on every start and released in onStop, so PinSetupEvent is
        // acted on only while this fragment is started.
        subscriptions = new CompositeSubscription();

        subscriptions.add(
                RxBus.getInstance().getObservable().subscribe(event -> {
                    if (event instanceof PinSetupEvent) {
                        pinController.clearPin();
                    }
                }));
    }

    @Override
    public void onStop() {
        super.onStop();
        subscriptions.unsubscribe();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_third, container, false);
    }

    @Override
    public void onPinEntered(String pin) {
        // The PIN travels only in the event below; ConfirmPinFragment receives it through the
        // subscription it holds between its onStart and onStop.
        RxBus.getInstance().post(new ForgotPasswordFragmentViewController.NextPageEvent());
        RxBus.getInstance().post(new ConfirmPinFragment.PinConfirmEvent(pin));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Same layout and child setup as ConfirmPinFragment, differing only in the prompt title.
        pinController = VerifyFragmentViewController.newInstance(
                getContext().getResources().getString(R.string.text_setup_pin)
                ,getContext().getResources().getString(R.string.text_regis_pin_detail));
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left,
                        R.anim.slide_out_left, R.anim.slide_out_right)
                .replace(R.id.content, pinController)
                .commit();
    }

    /**
     * Carries no data; receiving it means the PIN entry should be cleared.
     */
    public static class PinSetupEvent{}
}
