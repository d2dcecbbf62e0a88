/*
 * Binds the five TextView fields of a ChargerHistoryAdapter.ChargerHistoryViewHolder to views
 * found by id inside one row view, and releases them again. The constructor fills the holder's
 * fields and keeps the holder. unbind nulls those fields and drops the holder, so each binding can
 * be released only once.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class ChargerHistoryAdapter$ChargerHistoryViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null here to detect a
     * repeated call.
     */
    public ChargerHistoryAdapter.ChargerHistoryViewHolder holder;

    @UiThread
    public ChargerHistoryAdapter$ChargerHistoryViewHolder_ViewBinding(ChargerHistoryAdapter.ChargerHistoryViewHolder holder, View source) {
        this.holder = holder;
        // Each lookup needs a view with this id and type inside source; ButterKnife's error names
        // the quoted field when the view is missing or of another type.
        holder.textviewChargerHistoryMobile = Utils.findRequiredViewAsType(source, R.id.textview_charger_history_mobile, "field 'textviewChargerHistoryMobile'", TextView.class);
        holder.textviewChargerHistoryChargerId = Utils.findRequiredViewAsType(source, R.id.textview_charger_history_charger_id, "field 'textviewChargerHistoryChargerId'", TextView.class);
        holder.textviewChargerHistoryTime = Utils.findRequiredViewAsType(source, R.id.textview_charger_history_time, "field 'textviewChargerHistoryTime'", TextView.class);
        holder.textviewChargerHistoryDate = Utils.findRequiredViewAsType(source, R.id.textview_charger_history_date, "field 'textviewChargerHistoryDate'", TextView.class);
        holder.textviewChargerHistoryAmount = Utils.findRequiredViewAsType(source, R.id.textview_charger_history_amount, "field 'textviewChargerHistoryAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargerHistoryAdapter.ChargerHistoryViewHolder holder = this.holder;
        if (holder != null) {
            // The holder is dropped before its fields are cleared, so any later call takes the
            // else branch.
            this.holder = null;
            holder.textviewChargerHistoryMobile = null;
            holder.textviewChargerHistoryChargerId = null;
            holder.textviewChargerHistoryTime = null;
            holder.textviewChargerHistoryDate = null;
            holder.textviewChargerHistoryAmount = null;
        } else {
            // Reached on a second unbind of the same binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
