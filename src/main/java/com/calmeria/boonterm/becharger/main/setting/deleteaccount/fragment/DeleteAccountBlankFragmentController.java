/*
 * Shows the first page of the account deletion flow: the user's picture, name, phone and wallet
 * balance from UserSession, the deletion conditions rendered from HTML, and a terms checkbox whose
 * sentence links to InfoActivity. The checkbox state is copied into termsAccepted. The continue
 * button then either posts events on RxBus that the hosting activity uses to advance its pager, or
 * shows an alert asking the user to accept. Between onStart and onPause the fragment observes the
 * session user and reloads the profile picture with Glide on each update.
 */
package com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.setting.InfoActivity;
import com.calmeria.boonterm.becharger.main.setting.deleteaccount.DeleteAccountActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import app.ui.fragment.ContentFragment;
import app.bus.RxBus;
import app.kyc.model.UserProfile;
import app.core.AppUtils;
import app.core.DialogUtils;
import session.menu.UserSession;
import rx.Observable;

public class DeleteAccountBlankFragmentController extends ContentFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.img_profile)
    public CircleImageView imgProfile;
    @BindView(R.id.text_name)
    public TextView textName;
    @BindView(R.id.text_phone)
    public TextView textPhone;
    @BindView(R.id.text_balance)
    public TextView textBalance;
    @BindView(R.id.text_content)
    public TextView textContent;
    @BindView(R.id.checkbox)
    public CheckBox checkBox;
    @BindView(R.id.btn_continue)
    public Button btnContitnue;

    /**
     * Kept so that onPause can hand the same observable back to UserSession.removeSubscriber.
     */
    public Observable<UserProfile> profileSubscription;

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public String mParam1;
    public String mParam2;
    /**
     * Markup for the deletion conditions. It is applied to textContent only on API 24 and above.
     */
    public String contentHtml = "<ul list-style-position = \"inside\">" +
            "<li> \t\tภายหลังการลบบัญชี ท่านจะไม่สามารถเข้าสู่ระบบ หรือใช้บริการต่างๆที่เคยลงชื่อเข้าใช้ไว้ด้วยบัญชีนี้ รวมถึงเสียสิทธิ์บริการต่างๆที่เคยเปิดไว้ด้วยบัญชีดังกล่าว ของ  BeCharger  หรือบริการอื่นๆ ที่ตัดชำระผ่าน BeCharger ได้</li> " +
            "<li> \t\tควรตรวจสอบยอดเงินคงเหลือ หรือยอดรับคืน  ก่อนการลบบัญชี เนื่องจากท่านจะไม่สามารถกู้คืนบัญชีได้ในภายหลัง</li> " +
            "<li> \t\tหากบัญชีของท่านยังมีภาระผูกพันยอดค้างชำระ หรือ มีการทำธุรกรรมทางด้านการเงินกับ BeCharger ท่านจะไม่สามารถลบบัญชีของท่านได้จนกว่าจะดำเนิน การภาระผูกพัน ดังกล่าวจนแล้วเสร็จ</li> " +
            "<li> \t\tเมื่อลบบัญชีแล้ว ท่านจะไม่สามารถนำชื่อบัญชีนี้ไปใช้งาน หรือผูกบัญชีที่เกี่ยวข้องกับ  BeCharger ได้</li> " +
            "<li> \t\tเมื่อลบบัญชีแล้ว ท่านจะใช้การตรวจสอบความปลอดภัย เพื่อตรวจสอบกิจกรรมในบัญชีดังกล่าวไม่ได้อีกต่อไป</li> " +
            "<li> \t\tภายหลังการยืนยันการลบบัญชี ระบบจะเริ่มกระบวนการลบบัญชีของท่านถาวร ภายใน 3 วันทำการ</li> " +
            "</ul>";
    /**
     * Starts false, so continue is refused until the checkbox has been ticked.
     */
    public boolean termsAccepted = false;

    /**
     * Set in onAttach only when the host implements OnFragmentInteractionListener, and cleared in
     * onDetach.
     */
    public OnFragmentInteractionListener listener;

    public DeleteAccountBlankFragmentController() {
        // Required empty public constructor
    }

    /**
     * Uses an empty arguments bundle, so onCreate leaves mParam1 and mParam2 null.
     */
    public static DeleteAccountBlankFragmentController createEmpty() {
        DeleteAccountBlankFragmentController fragment = new DeleteAccountBlankFragmentController();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static DeleteAccountBlankFragmentController newInstance(String param1, String param2) {
        DeleteAccountBlankFragmentController fragment = new DeleteAccountBlankFragmentController();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onContentCreated(View view, Bundle savedInstanceState) {
        super.onContentCreated(view, savedInstanceState);
        // Binds the @BindView fields to this content view. onActivityCreated relies on them being
        // bound before it runs.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription created in onStart stays until onPause, so profile image updates
        // arrive while the page shows.
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the observeUser call in onStart, so the picture is refreshed only while the
        // fragment is started.
        UserSession.getInstance().removeSubscriber(profileSubscription);
    }

    @Override
    public void onStart() {
        super.onStart();

        profileSubscription = UserSession.getInstance().observeUser();
        profileSubscription.subscribe(item -> {
            // A null user or an empty file URL leaves the current picture in place. A non-null
            // user must have a non-null URL. The default profile drawable serves as both the
            // placeholder and the error image.
            if (item != null && !item.getFileUrl().isEmpty()) {
                Glide.with(getActivity())
                        .load(item.getFileUrl()).dontAnimate()
                        .placeholder(R.drawable.new_profile_main).error(R.drawable.new_profile_main).into(imgProfile);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.checkbox) {
            // Mirrors the checkbox into termsAccepted, so ticking and then unticking sets it back
            // to false.
            if (isChecked) {
                termsAccepted = true;
            } else {
                termsAccepted = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_continue) {
            if (termsAccepted) {
                // Posts a DeleteReasonFragmentController instance before the NavigationEvent. The
                // activity moves the pager only on the NavigationEvent, whose default step of -1
                // means one page forward.
                RxBus.getInstance().post(new DeleteReasonFragmentController());
                RxBus.getInstance().post(new DeleteAccountActivity.NavigationEvent());
            } else {
                DialogUtils.showNewAlertDialog(getActivity(), getString(R.string.app_name), "กรุณายอมรับเงื่อนไข", null);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnContitnue.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
        // Requires UserSession to hold a user; name and phone are taken straight from it.
        textName.setText(UserSession.getInstance().getUser().getFullName());
        textPhone.setText(UserSession.getInstance().getUser().getMobilePhoneNo());
        // formatPrice is called twice; no wallet or an empty result is shown as 0.00. Assumes the
        // session user is present.
        textBalance.setText(String.format("ยอดเงินคงเหลือ %s ฿", UserSession.getInstance().getUser().getWallet() == null || AppUtils.formatPrice(UserSession.getInstance().getUser().getWallet().getBalanceAmount()).isEmpty() ? "0.00" : AppUtils.formatPrice(UserSession.getInstance().getUser().getWallet().getBalanceAmount())));

        // Below API 24, textContent keeps whatever text the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textContent.setText(Html.fromHtml(contentHtml));
        }

        SpannableString spannableCustomer = new SpannableString("ท่านได้อ่านและทำความเข้าใจในรายละเอียดและเงื่อนไขการปิดและลบบัญชีที่ระบุไว้ใน เงื่อนไขการให้บริการของ BeCharger เรียบร้อยแล้ว");


        ClickableSpan clickableSpanCustomer = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), InfoActivity.class);
                intent.putExtra("key", "TERM");
                startActivity(intent);
            }
        };

        // Offsets 78 to 111 mark the linked part of the sentence. Editing the sentence above
        // shifts which characters are clickable and coloured, so these offsets must change with
        // it.
        spannableCustomer.setSpan(clickableSpanCustomer, 78, 111, 0);
        spannableCustomer.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.soft_blue)), 78, 111, 0);

        checkBox.setText(TextUtils.concat(spannableCustomer));

        // Without a LinkMovementMethod, the ClickableSpan in the checkbox text would not receive
        // taps.
        checkBox.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Forwards the Uri to the host listener, and does nothing when the host does not implement it.
     */
    public void dispatchUri(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is not added to container here.
        return inflater.inflate(R.layout.fragment_delete_account_blank_controller, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
