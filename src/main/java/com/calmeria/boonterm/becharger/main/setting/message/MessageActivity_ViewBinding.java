/*
 * Fills MessageActivity's three view fields by id and wires the close button to onClickBack,
 * undoing both in unbind. Lookups start from the decor view when no root is given, and they throw
 * if a view is missing or has the wrong type. The click goes through DebouncingOnClickListener,
 * which drops clicks that arrive right after one was handled.
 */
package com.calmeria.boonterm.becharger.main.setting.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class MessageActivity_ViewBinding implements Unbinder {
    public MessageActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    public View closeButtonView;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        target.recycleviewMessage = Utils.findRequiredViewAsType(
                source, R.id.recycleview_message, "field 'recycleviewMessage'", RecyclerView.class);
        target.textViewNoData = Utils.findRequiredViewAsType(
                source, R.id.view_no_data, "field 'textViewNoData'", TextView.class);
        target.viewLoading = Utils.findRequiredViewAsType(
                source, R.id.view_loading, "field 'viewLoading'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickBack'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleviewMessage = null;
        target.textViewNoData = null;
        target.viewLoading = null;

        // The listener must be detached before the reference is dropped; after that it can no
        // longer be reached.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
