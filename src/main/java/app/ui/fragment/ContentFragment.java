package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's screen fragments. A subclass gives its content view in
 * {@link #createView}; the base wraps it in a frame that also holds a loading indicator, hands
 * the content to {@link #onContentCreated} (where subclasses bind their views) and shows or hides
 * the indicator through {@link #callStartLoading()} and {@link #callFinishLoading()}.
 * {@link #activity} is the host activity while attached, for callbacks that must get back onto
 * the UI thread.
 */
public abstract class ContentFragment extends Fragment {

    /** The host activity while attached, null otherwise. */
    public Activity activity;

    private ProgressBar loadingView;

    /** The fragment's own content view. */
    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Called with the content view right after it was created. */
    public void onContentCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        View content = createView(inflater, frame, savedInstanceState);
        if (content != null) {
            frame.addView(content);
        }
        loadingView = new ProgressBar(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        frame.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (content != null) {
            onContentCreated(content, savedInstanceState);
        }
        return frame;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadingView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /** Shows the loading indicator over the content. */
    public void callStartLoading() {
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
    }

    /** Hides the loading indicator. */
    public void callFinishLoading() {
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }
}
