/*
 * Shows a contact screen and, when the call button is tapped, places a phone call to a fixed
 * hotline number once CALL_PHONE is granted. The view is built through the ContentFragment base:
 * createView inflates the layout, onCreateView makes the returned frame clickable, and
 * onContentCreated binds the views. A tap is handed to ContactCallPermissions, and permission
 * results are forwarded to it too. The PermissionsDispatcher annotations mark callTelephone as the
 * step that needs CALL_PHONE and showRationale as the explanation step.
 */
package com.calmeria.boonterm.becharger.main.setting.contact;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.becharger.R;

import app.contact.permission.ContactCallPermissions;
import app.ui.fragment.ContentFragment;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;
import permissions.dispatcher.OnShowRationale;

/**
 * This fragment shows contact details and calls the hotline by telephone
 *
 */
@RuntimePermissions
public class ContactFragmentViewController extends ContentFragment {

    @BindView(R.id.application_name_text)
    public TextView mApplicationNameText;

    @BindView(R.id.company_address_text)
    public TextView mCompanyAddressText;

    @BindView(R.id.text_regis_contact)
    public TextView mTextRegisContact;

    @BindView(R.id.btn_contact_by_telephone)
    public TextView mBtnContactByTelephone;

    /**
     * Factory constructor
     *
     * @return ContactFragmentViewController
     */
    public static ContactFragmentViewController newInstance() {
        // An empty bundle is attached, so getArguments() returns a bundle rather than null.
        ContactFragmentViewController fragment = new ContactFragmentViewController();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the layout is returned without being added to container.
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View frameContent = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable frame consumes touches, so taps on empty areas do not reach views behind
        // this fragment.
        frameContent.setClickable(true);
        return frameContent;
    }

    @Override
    public void onContentCreated(View view, Bundle savedInstanceState) {
        super.onContentCreated(view, savedInstanceState);
        // Binds against the content view from createView, after the base class has
        // created it.
        ButterKnife.bind(this, view);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.btn_contact_by_telephone)
    public void onClickContact() {
        // Goes through the permission helper rather than calling callTelephone, because the
        // ACTION_CALL intent there needs CALL_PHONE.
        ContactCallPermissions.requestCallPermission(this);
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void callTelephone() {
        // ACTION_CALL starts the call without a dialer confirmation, which is why this method is
        // gated on CALL_PHONE.
        Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550100"));
        startActivity(i);
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    public void showRationale(final PermissionRequest request) {
        // Allow resumes the pending permission request; Deny cancels it.
        new AlertDialog.Builder(getContext())
                .setMessage("Request phone call permission.")
                .setPositiveButton(R.string.text_allow,
                        (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.text_deny,
                        (dialog, which) -> request.cancel())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission helper receives the system dialog's grant results only through this call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ContactCallPermissions.handlePermissionResult(this, requestCode, grantResults);
    }
}
