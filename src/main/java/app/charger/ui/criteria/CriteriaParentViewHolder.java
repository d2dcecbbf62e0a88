/*
 * Draws one CriteriaGroup inside a single item view that holds several row layouts, showing one of
 * them chosen by the group's CriteriaType. bind hides every row, then shows and fills the row for
 * the type: HEADER shows title text, while the other four types show a selectable image that flips
 * the group's checked flag. Each of those four reports through a different LocationCallback
 * method: MACHINE_ALL through onVisibilityChanged, MACHINE_NORMAL through onStateChanged,
 * SERVICE_ALL through onEnabledChanged and SERVICE_NORMAL through onResultReceived. Clicks use
 * DebouncedClickListener, and onExpansionToggled keeps an arrow image in step with expansion.
 */
package app.charger.ui.criteria;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonBlue;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import app.locale.location.LocationCallback;
import app.charger.model.CriteriaGroup;
import app.ui.input.DebouncedClickListener;

public class CriteriaParentViewHolder extends ParentViewHolder {

    public ImageView expandIcon;
    public ImageView machineAllCheck, machineCheck, serviceAllCheck, serviceCheck;
    public TextView header, machineLabel, serviceLabel;
    public LinearLayout machineAllRow, machineRow, serviceAllRow, serviceRow, searchRow;
    public ButtonBlue searchButton;
    public LocationCallback type;

    /**
     * Every view is looked up once here and reused by each bind of this recycled holder.
     */
    public CriteriaParentViewHolder(@NonNull View itemView, LocationCallback type) {
        super(itemView);
        this.type = type;

        header = itemView.findViewById(R.id.textview_criteria_parent_header);
        // machine all
        machineAllRow = itemView.findViewById(R.id.view_type_machine_all);
        machineRow = itemView.findViewById(R.id.view_type_machine);
        serviceAllRow = itemView.findViewById(R.id.view_type_service_all);
        serviceRow = itemView.findViewById(R.id.view_type_service);
        searchRow = itemView.findViewById(R.id.view_type_search);

        machineAllCheck = itemView.findViewById(R.id.checkbox_criteria_parent_machine_all);
        machineCheck = itemView.findViewById(R.id.checkbox_criteria_parent_machine);
        machineLabel = itemView.findViewById(R.id.textview_criteria_parent_machine);

        serviceAllCheck = itemView.findViewById(R.id.checkbox_criteria_parent_service_all);
        serviceCheck = itemView.findViewById(R.id.checkbox_criteria_parent_service);
        serviceLabel = itemView.findViewById(R.id.textview_criteria_parent_service);

        expandIcon = itemView.findViewById(R.id.ic_expandable_state);

        searchButton = itemView.findViewById(R.id.btn_search);
    }

    public void bind(final CriteriaGroup group) {

        // Holders are recycled across types, so without hiding every row first, a row shown for
        // the last group's type would stay visible beside the new one.
        header.setVisibility(View.GONE);
        machineAllRow.setVisibility(View.GONE);
        machineRow.setVisibility(View.GONE);
        serviceAllRow.setVisibility(View.GONE);
        serviceRow.setVisibility(View.GONE);
        searchRow.setVisibility(View.GONE);

        // Switching on a null type throws NullPointerException; every current constant has a case,
        // so default leaves all rows hidden only for a constant added later.
        switch (group.getType()) {

            case HEADER:
                header.setVisibility(View.VISIBLE);
                header.setText(group.getTitle());

                break;

            case MACHINE_ALL:
                machineAllRow.setVisibility(View.VISIBLE);
                // Shows the stored state before any click, so a group built with checked true
                // appears selected.
                machineAllCheck.setSelected(group.isChecked());

                // Replaces any listener from an earlier bind, so the click changes the group bound
                // most recently.
                machineAllCheck.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Model first, then view, then callback, so the callback gets the new
                        // value: an unchecked group clicked becomes checked, the image is selected
                        // and onVisibilityChanged receives true.
                        group.setChecked(!group.isChecked());
                        machineAllCheck.setSelected(group.isChecked());
                        type.onVisibilityChanged(group.isChecked());
                    }
                });

                break;

            case MACHINE_NORMAL:

                machineRow.setVisibility(View.VISIBLE);
                // Unlike the all-rows, this type shows the group title beside its checkbox.
                machineLabel.setText(group.getTitle());
                machineCheck.setSelected(group.isChecked());

                machineCheck.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        group.setChecked(!group.isChecked());
                        machineCheck.setSelected(group.isChecked());
                        // Passes the parent position rather than the checked flag.
                        type.onStateChanged(getParentAdapterPosition());
                    }
                });

                break;

            case SERVICE_ALL:
                serviceAllRow.setVisibility(View.VISIBLE);
                serviceAllCheck.setSelected(group.isChecked());

                serviceAllCheck.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        group.setChecked(!group.isChecked());
                        serviceAllCheck.setSelected(group.isChecked());
                        // Mirrors MACHINE_ALL but reports through onEnabledChanged.
                        type.onEnabledChanged(group.isChecked());
                    }
                });
                break;

            case SERVICE_NORMAL:
                serviceRow.setVisibility(View.VISIBLE);
                // The title is set before the checkbox state, in the same way as MACHINE_NORMAL.
                serviceLabel.setText(group.getTitle());

                serviceCheck.setSelected(group.isChecked());

                serviceCheck.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        group.setChecked(!group.isChecked());
                        serviceCheck.setSelected(group.isChecked());
                        // Passes both the new checked state and the parent position.
                        type.onResultReceived(group.isChecked(), getParentAdapterPosition());
                    }
                });
                break;

            default:
                break;
        }

    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

        if (expandIcon != null) {
            // The selected state is the inverse of expansion: expanding passes true and deselects
            // the icon, and collapsing selects it. The null check covers layouts where
            // findViewById found no icon.
            expandIcon.setSelected(!expanded);
        }
    }

}
