/*
 * A child row of the criteria list: a label, a checked flag that CriteriaChildViewHolder flips on
 * click, and a tag that can only be set through the constructor.
 */
package app.charger.model;

public class CriteriaItem {
    public String label;
    public boolean checked;
    public String tag;

    public CriteriaItem(String label, boolean checked, String tag) {
        this.label = label;
        this.checked = checked;
        this.tag = tag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTag() {
        return tag;
    }
}
