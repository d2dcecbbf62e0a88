/*
 * Binds PriceAdapter.ViewHolder's single price TextView from a row view by id and clears it on
 * unbind. unbind nulls the stored holder first, so a second call throws IllegalStateException.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class PriceAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PriceAdapter.ViewHolder holder;

    @UiThread
    public PriceAdapter$ViewHolder_ViewBinding(PriceAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // This fails with an error naming textViewPrice if the row has no view with this id or the
        // view is not a TextView.
        holder.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textview_price, "field 'textViewPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceAdapter.ViewHolder holder = this.holder;
        if (holder != null) {
            this.holder = null;
            holder.textViewPrice = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
