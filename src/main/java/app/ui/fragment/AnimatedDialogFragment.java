package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calmeria.boonterm.becharger.R;

/**
 * Base of the full-screen dialog fragments (report, FAQ, terms, web pages). Subclasses name an
 * enter and an exit animation; {@link #dismissWithAnimation()} plays the exit animation on the
 * dialog's view and dismisses when it has run. {@link #hostActivity} is set by subclasses that
 * need the host activity for UI-thread callbacks.
 */
public abstract class AnimatedDialogFragment extends DialogFragment {

    /** The host activity, for callbacks that must get back onto the UI thread. */
    public Activity hostActivity;

    private boolean dismissing;

    /** Animation resource played when the dialog's view appears, 0 for none. */
    public int getEnterAnimation() {
        return 0;
    }

    /** Animation resource played before the dialog closes, 0 for none. */
    public int getExitAnimation() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app's own theme: a full-screen window in which the AppCompat widgets inflate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    /** Plays the exit animation, then dismisses; without an animation or a view it dismisses at once. */
    public void dismissWithAnimation() {
        if (dismissing) return;
        View view = getView();
        int exitAnimation = getExitAnimation();
        if (view == null || exitAnimation == 0) {
            dismissAllowingStateLoss();
            return;
        }
        dismissing = true;
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), exitAnimation);
        view.startAnimation(animation);
        // Dismissed after the animation's length rather than from its end callback, which only
        // comes when the view is drawn.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dismissing = false;
            if (isAdded()) dismissAllowingStateLoss();
        }, animation.getDuration());
    }
}
