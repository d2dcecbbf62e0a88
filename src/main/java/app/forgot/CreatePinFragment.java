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

public class CreatePinFragment extends ContentFragment implements VerifyFragmentViewController.PinVerifyListener {

    public VerifyFragmentViewController pinController;
    public CompositeSubscription subscriptions;

    public static CreatePinFragment newInstance() {
        CreatePinFragment fragment = new CreatePinFragment();
        Bundle bundle = new Bundle();
        fragment.m(bundle);

        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.a(inflater, container, savedInstanceState);
        view.setClickable(true);
        return view;
    }

    @Override
    public void b(View view, Bundle savedInstanceState) {
        super.b(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public void k0() {
        super.k0();
    }

    @Override
    public void l0() {
        super.l0();

    }

    @Override
    public void o0() {
        super.o0();
        subscriptions = new CompositeSubscription();

        subscriptions.add(
                RxBus.getInstance().getObservable().g(event -> {
                    if (event instanceof PinSetupEvent) {
                        pinController.resetInput();
                    }
                }));
    }

    @Override
    public void p0() {
        super.p0();
        subscriptions.unsubscribe();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_third, container, false);
    }

    @Override
    public void onPinSubmitted(String pin) {
        RxBus.getInstance().post(new ForgotPasswordFragmentViewController.NextPageEvent());
        RxBus.getInstance().post(new ConfirmPinFragment.PinConfirmEvent(pin));
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        super.b(savedInstanceState);

        pinController = VerifyFragmentViewController.newInstance(
                r().getResources().getString(R.string.text_setup_pin)
                ,r().getResources().getString(R.string.text_regis_pin_detail));
        q().a()
                .a(R.anim.slide_in_right, R.anim.slide_in_left,
                        R.anim.slide_out_left, R.anim.slide_out_right)
                .a(R.id.content, pinController)
                .f();
    }

    public static class PinSetupEvent{}
}
