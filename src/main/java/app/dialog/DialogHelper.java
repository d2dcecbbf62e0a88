/*
 * Builds and shows the app's custom-layout alert dialogs: two consent prompts and a message dialog
 * with one or two buttons. Each show method inflates a layout, wires its buttons, creates the
 * dialog with a transparent window background so only the layout's own shape shows, and stores it
 * in a static field. Consent dialogs share consentDialog and message dialogs share newDialog.
 * Button handlers look the dialog up through those fields when clicked, so they act on whichever
 * dialog of that kind was shown last, and they close it before passing the click on to the caller.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeria.boonterm.becharger.R;

import app.core.DialogUtils;

public class DialogHelper {

    /**
     * Builder last used by the message dialogs; the consent methods declare a local builder that
     * shadows this field.
     */
    public static AlertDialog.Builder builder;
    /**
     * Most recent message dialog from either message method, read by its button handlers through
     * getNewDialog().
     */
    public static AlertDialog newDialog;
    /**
     * Most recent consent dialog from either consent method, and the one dismissConsent cancels.
     */
    public static AlertDialog consentDialog;


    /**
     * Both Yes and No close the dialog and pass the clicked view to callback, so the caller tells
     * the answers apart by that view.
     */
    public static void showConsent(String message, final Context context, View.OnClickListener callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = LayoutInflater.from(context).inflate(R.layout.consent, null);

        // Cancelable, so Back or a touch outside closes the dialog without the callback being
        // called at all.
        builder.setView(v).setCancelable(true);

        consentDialog = builder.create();
        // Transparent window background so only the inflated layout's own background is drawn.
        consentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        consentDialog.show();

        Button btnYes        = (Button) v.findViewById(R.id.btnConsentYes);
        Button btnNo        = (Button) v.findViewById(R.id.btnConsentNo);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing before calling back means a consent dialog shown from inside the
                // callback is not the one closed here.
                getConsentDialog().dismiss();
                callback.onClick(view);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getConsentDialog().dismiss();
                callback.onClick(view);
            }
        });
    }

    public static AlertDialog getConsentDialog() {
        return consentDialog;
    }

    public static AlertDialog getNewDialog() {
        return newDialog;
    }


    /**
     * Same Yes/No flow as showConsent, but it can't be closed any other way and it adds a link
     * that reports clicks while leaving the dialog open.
     */
    public static void showConsentPdpa(final Context context, View.OnClickListener callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = LayoutInflater.from(context).inflate(R.layout.consent_pdpa, null);

        // Not cancelable, so the dialog stays up until Yes or No is pressed.
        builder.setView(v).setCancelable(false);

        consentDialog = builder.create();
        consentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        consentDialog.show();

        Button btnYes        = (Button) v.findViewById(R.id.btnConsentYes);
        Button btnNo        = (Button) v.findViewById(R.id.btnConsentNo);

        TextView txtLnk = (TextView) v.findViewById(R.id.link);
        txtLnk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link forwards its own view to callback and leaves the dialog showing.
                callback.onClick(view);
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() rather than dismiss(); no cancel listener is attached here, so both
                // simply close the dialog.
                getConsentDialog().cancel();
                callback.onClick(view);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getConsentDialog().cancel();
                callback.onClick(view);
            }
        });
    }

    /**
     * One-button message: the OK button is hidden and the cancel button is restyled and given a
     * fixed label to act as the only acknowledgement, so a press reports onCancel, never
     * onConfirm.
     */
    public static void showNewDialog(Activity activity, String title, String body, DialogUtils.DialogCallback callback) {

        builder = new AlertDialog.Builder(activity);
        View v = activity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        // Not cancelable, so the button is the only way out and the callback always gets its call.
        builder.setCancelable(false);

        ImageView img = v.findViewById(R.id.icon_dialog);
        TextView btn_ok = v.findViewById(R.id.btn_ok);
        TextView btn_cancel = v.findViewById(R.id.btn_cancel);
        TextView txttile = v.findViewById(butterknife.R.id.title);
        TextView txtbody = v.findViewById(R.id.content);

        btn_ok.setVisibility(View.GONE);
        btn_cancel.setBackground(activity.getResources().getDrawable(R.drawable.new_button_red_cancel_dialog));

        txttile.setText(title);
        txtbody.setText(body);
        btn_cancel.setText("ตกลง");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNewDialog().dismiss();
                // callback may be null, in which case the button only closes the dialog.
                if (callback != null) callback.onCancel();
            }
        });
        builder.setView(v);
        newDialog = builder.create();
        newDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Skips showing when the activity is finishing, since a window can't be added for an
        // activity that is going away.
        if ( !activity.isFinishing() && newDialog != null && !newDialog.isShowing())  newDialog.show();
    }

    /**
     * Two-button message with caller-supplied labels: btnOk reports onConfirm and btnCancel
     * reports onCancel, each after closing the dialog. Unlike showNewDialog it hides the icon and
     * shows without checking isFinishing.
     */
    public static void showNewDialogWithButtons(Activity activity, String title, String body,
                                                String btn_ok, String btn_cancel,
                                                DialogUtils.DialogCallback callback) {

        builder = new AlertDialog.Builder(activity);
        View v = activity.getLayoutInflater().inflate(R.layout.new_dialog, null);
        builder.setCancelable(false);

        ImageView img = v.findViewById(R.id.icon_dialog);
        img.setVisibility(View.GONE);
        TextView btnOk = v.findViewById(R.id.btn_ok);
        TextView btnCancel = v.findViewById(R.id.btn_cancel);
        TextView txttile = v.findViewById(butterknife.R.id.title);
        TextView txtbody = v.findViewById(R.id.content);

        txttile.setText(title);
        txtbody.setText(body);
        btnOk.setText(btn_ok);
        btnCancel.setText(btn_cancel);
        // Gives the cancel button the primary colour to tell it apart from the OK button.
        btnCancel.setTextColor(activity.getResources().getColor(R.color.colorPrimary));

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNewDialog().dismiss();
                if (callback != null) callback.onConfirm();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNewDialog().dismiss();
                if (callback != null) callback.onCancel();
            }
        });
        builder.setView(v);
        newDialog = builder.create();
        newDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        newDialog.show();
    }

    /**
     * Does nothing when no consent dialog has been created or the current one is already closed.
     */
    public void dismissConsent() {
        if(null != consentDialog && consentDialog.isShowing()) consentDialog.cancel();
    }

}
