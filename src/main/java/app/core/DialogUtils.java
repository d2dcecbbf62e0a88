package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.calmeria.boonterm.becharger.R;

/**
 * The app's shared dialogs: one loading dialog at a time, and alert dialogs with a title, a
 * message, an optional image and one or two buttons that report to a {@link DialogCallback}
 * (a null callback is allowed). The alerts are framework AlertDialogs; the last one shown is kept
 * so {@link #dismissDialog()} can close it. Network callbacks may call in from a worker thread,
 * so every call is run on the main thread.
 */
public class DialogUtils {

    private static final String TAG = "DialogUtils";

    /** Buttons of the confirm/cancel dialogs report here. */
    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Dialog loadingDialog;
    private static Dialog lastDialog;

    // ---- loading ----

    /** Shows a non-cancelable progress dialog over the given activity; one at a time. */
    public static void showLoading(final Context context) {
        runOnMain(() -> {
            if (!canShow(context)) return;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (loadingDialog.getContext() == context) return;
                dismissQuietly(loadingDialog);
            }
            Dialog dialog = new Dialog(context);
            FrameLayout frame = new FrameLayout(context);
            ProgressBar progress = new ProgressBar(context);
            frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            dialog.setContentView(frame);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            loadingDialog = dialog;
            dialog.show();
        });
    }

    /** Closes the loading dialog; does nothing when none is shown. */
    public static void dismissLoading() {
        runOnMain(() -> {
            if (loadingDialog != null) {
                dismissQuietly(loadingDialog);
                loadingDialog = null;
            }
        });
    }

    /** Closes the last alert shown through this class, if any. */
    public static void dismissDialog() {
        runOnMain(() -> {
            if (lastDialog != null) {
                dismissQuietly(lastDialog);
                lastDialog = null;
            }
        });
    }

    // ---- one-button alerts (the button reports onConfirm) ----

    /** Alert with the app's notice image, a title, a message and an OK button. */
    public static void showSimpleImageDialog(Context context, String title, String message, DialogCallback callback) {
        show(context, title, message, context == null ? null : iconOf(context, R.drawable.ic_success),
                text(context, R.string.text_dialog_ok), null, false, callback);
    }

    /** Alert with the error image, a title, a message and an OK button. */
    public static void showImageAlertDialog(Context context, String title, String message, DialogCallback callback) {
        show(context, title, message, context == null ? null : iconOf(context, R.drawable.ic_cancel),
                text(context, R.string.text_dialog_ok), null, false, callback);
    }

    /** Plain alert: title, message and an OK button. */
    public static void showAlert(Context context, String title, String message, DialogCallback callback) {
        show(context, title, message, null, text(context, R.string.text_dialog_ok), null, false, callback);
    }

    /** Alert in the newer look (image on top), title, message and an OK button. */
    public static void showNewAlertDialog(Context context, String title, String message, DialogCallback callback) {
        show(context, title, message, context == null ? null : iconOf(context, R.drawable.placeholder_image),
                text(context, R.string.text_dialog_ok), null, false, callback);
    }

    /** Message with an OK button; an empty title shows no title. */
    public static void showMessageDialog(Context context, String title, String message, DialogCallback callback) {
        show(context, title, message, null, text(context, R.string.text_dialog_ok), null, false, callback);
    }

    /**
     * Like {@link #showAlert} but the user may also close it with back or a touch outside, which
     * reports onCancel.
     */
    public static void showCancelableDialog(Context context, String title, String message, DialogCallback callback) {
        show(context, title, message, null, text(context, R.string.text_dialog_ok), null, true, callback);
    }

    // ---- two-button dialogs (confirm reports onConfirm, cancel reports onCancel) ----

    /** Title, message, OK and Cancel. */
    public static void showConfirmDialog(Context context, String title, String message, DialogCallback callback) {
        show(context, title, message, null, text(context, R.string.text_dialog_ok),
                text(context, R.string.text_dialog_cancel), false, callback);
    }

    /** Message with the two button labels given. */
    public static void showConfirmDialog(Context context, String message, String confirmText, String cancelText,
                                         DialogCallback callback) {
        show(context, null, message, null, confirmText, cancelText, false, callback);
    }

    /** Message with the two button labels given, first the confirm one, then the cancel one. */
    public static void showTwoButtonDialog(Context context, String message, String confirmText, String cancelText,
                                           DialogCallback callback) {
        show(context, null, message, null, confirmText, cancelText, false, callback);
    }

    /** Notice image, title, message, OK and Cancel. */
    public static void showImageConfirmDialog(Context context, String title, String message, DialogCallback callback) {
        show(context, title, message, context == null ? null : iconOf(context, R.drawable.ic_success),
                text(context, R.string.text_dialog_ok), text(context, R.string.text_dialog_cancel), false, callback);
    }

    /** The given image, title, message, OK and Cancel. */
    public static void showDrawableDialog(Context context, String title, String message, Drawable drawable,
                                          DialogCallback callback) {
        show(context, title, message, drawable, text(context, R.string.text_dialog_ok),
                text(context, R.string.text_dialog_cancel), false, callback);
    }

    /** The image resource, a message and the two button labels given. */
    public static void showCustomDialog(Context context, int drawableRes, String message, String confirmText,
                                        String cancelText, DialogCallback callback) {
        show(context, null, message, context == null ? null : iconOf(context, drawableRes), confirmText, cancelText,
                false, callback);
    }

    /**
     * A looping Lottie animation (raw resource) over a message, with one button whose label is
     * given; the button reports onConfirm. Kept as the last dialog, so {@link #dismissDialog()}
     * closes it.
     */
    public static void showLottieDialog(final Context context, final int rawRes, final String message,
                                        final String buttonText, final DialogCallback callback) {
        runOnMain(() -> {
            if (!canShow(context)) return;
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = dp(context, 16);
            layout.setPadding(pad, pad, pad, pad);

            LottieAnimationView animation = new LottieAnimationView(context);
            animation.setRepeatCount(LottieDrawable.INFINITE);
            try {
                animation.setAnimation(rawRes);
                animation.playAnimation();
            } catch (RuntimeException e) {
                Log.w(TAG, "animation not shown", e);
            }
            layout.addView(animation, new LinearLayout.LayoutParams(dp(context, 120), dp(context, 120)));

            TextView text = new TextView(context);
            text.setText(message);
            text.setGravity(Gravity.CENTER);
            layout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setView(layout)
                    .setCancelable(false)
                    .setPositiveButton(buttonText, (dialog, which) -> {
                        if (callback != null) callback.onConfirm();
                    });
            present(builder.create());
        });
    }

    // ---- helpers ----

    private static void show(final Context context, final String title, final String message, final Drawable icon,
                             final String confirmText, final String cancelText, final boolean cancelable,
                             final DialogCallback callback) {
        runOnMain(() -> {
            if (!canShow(context)) return;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) builder.setTitle(title);
            builder.setMessage(message);
            if (icon != null) builder.setIcon(icon);
            builder.setCancelable(cancelable);
            builder.setPositiveButton(confirmText, (dialog, which) -> {
                if (callback != null) callback.onConfirm();
            });
            if (cancelText != null) {
                builder.setNegativeButton(cancelText, (dialog, which) -> {
                    if (callback != null) callback.onCancel();
                });
            }
            if (cancelable) {
                builder.setOnCancelListener(dialog -> {
                    if (callback != null) callback.onCancel();
                });
            }
            present(builder.create());
        });
    }

    private static void present(AlertDialog dialog) {
        dialog.setOnDismissListener((DialogInterface d) -> {
            if (lastDialog == d) lastDialog = null;
        });
        lastDialog = dialog;
        dialog.show();
    }

    /** A dialog needs a live activity window; other contexts and finished activities are skipped. */
    private static boolean canShow(Context context) {
        if (!(context instanceof Activity)) {
            Log.w(TAG, "no activity to show a dialog on: " + context);
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    private static void dismissQuietly(Dialog dialog) {
        try {
            if (dialog.isShowing()) dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The window was already gone with its activity.
            Log.w(TAG, "dialog already detached", e);
        }
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }

    private static Drawable iconOf(Context context, int drawableRes) {
        return context.getResources().getDrawable(drawableRes, context.getTheme());
    }

    private static String text(Context context, int stringRes) {
        return context == null ? "" : context.getString(stringRes);
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
