/*
 * Wires TermDialogFragmentViewController's views. The constructor finds the title TextView and the
 * close button in the inflated view, then routes close-button clicks to onClickClose. unbind
 * reverses this by clearing the field and the listener, and calling it a second time throws.
 */
package com.calmeria.boonterm.becharger.term;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class TermDialogFragmentViewController_ViewBinding implements Unbinder {
    public TermDialogFragmentViewController target;

    public View closeButtonView;

    @UiThread
    public TermDialogFragmentViewController_ViewBinding(final TermDialogFragmentViewController target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks textview_title or it is not a TextView. The quoted text names
        // the field in that error.
        target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
        // Kept so unbind can detach the listener later.
        closeButtonView = view;
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double
        // tap calls onClickClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TermDialogFragmentViewController target = this.target;
        // target is set to null right after this check, so a repeated unbind fails here instead of
        // clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textviewTitle = null;

        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
