/*
 * Models one parent row of an expandable criteria list: a CriteriaType that picks the row layout,
 * title and subtitle text, the child items and a checked flag. The expandable-recyclerview library
 * reads the children through getChildList, and isInitiallyExpanded returning false makes every
 * group start collapsed. The four constructors differ only in whether they set subtitle and
 * checked; when left out, subtitle stays null and checked stays false.
 */
package app.charger.model;

import java.util.List;

public class CriteriaGroup implements com.bignerdranch.expandablerecyclerview.model.Parent<CriteriaItem> {

    public CriteriaType type;

    public String title;

    public String subtitle;

    /**
     * Returned as-is by getChildList, so later edits to this list change the children the library
     * sees.
     */
    public List<CriteriaItem> items;

    /**
     * Flipped by CriteriaParentViewHolder on each click, for every type except HEADER.
     */
    public boolean checked;

    public CriteriaGroup(CriteriaType type, String title, List<CriteriaItem> items) {
        this.type = type;
        this.title = title;
        this.items = items;
    }

    public CriteriaGroup(CriteriaType type, String title, List<CriteriaItem> items, boolean checked) {
        this.type = type;
        this.title = title;
        this.items = items;
        this.checked = checked;
    }

    public CriteriaGroup(CriteriaType type, String title, List<CriteriaItem> items, String subtitle) {
        this.title = title;
        this.items = items;
        this.type = type;
        this.subtitle = subtitle;
    }

    public CriteriaGroup(CriteriaType type, String title, List<CriteriaItem> items, String subtitle, boolean checked) {
        this.title = title;
        this.items = items;
        this.type = type;
        this.subtitle = subtitle;
        this.checked = checked;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    @Override
    public List<CriteriaItem> getChildList() {
        return items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public CriteriaType getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
