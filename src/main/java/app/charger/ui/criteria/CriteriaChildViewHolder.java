/*
 * Binds a CriteriaItem to a child row made of a label and an image used as a checkbox through its
 * selected state. A click flips the item's checked flag, updates the image to match, and reports
 * the new state with the parent and child adapter positions through the LocationCallback passed in
 * at construction.
 */
package app.charger.ui.criteria;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeria.boonterm.becharger.R;

import app.locale.location.LocationCallback;
import app.charger.model.CriteriaItem;

public class CriteriaChildViewHolder extends com.bignerdranch.expandablerecyclerview.ChildViewHolder {

    public ImageView checkBox;
    public TextView label;
    public LocationCallback type;

    public CriteriaChildViewHolder(@NonNull View itemView, LocationCallback type) {
        super(itemView);
        this.type = type;

        label = itemView.findViewById(R.id.textview_criteria_child);
        checkBox = itemView.findViewById(R.id.checkbox_criteria_child);
    }

    public void bind(final CriteriaItem item) {

        label.setText(item.getLabel());
        checkBox.setSelected(item.isChecked());
        // A new listener replaces the old one on each bind, so a recycled holder reports only the
        // item it was last bound to.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setChecked(!item.isChecked());
                checkBox.setSelected(item.isChecked());
                // Positions are read at click time, so they reflect where the row sits then, not
                // where it sat at bind.
                type.onResultReceivedWithCode(item.isChecked(), getParentAdapterPosition(), getChildAdapterPosition());
            }
        });
    }

}
