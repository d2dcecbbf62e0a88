/*
 * Row kinds that decide which layout row CriteriaParentViewHolder shows for a group.
 */
package app.charger.model;

public enum CriteriaType {
    HEADER,
    MACHINE_ALL,
    MACHINE_NORMAL,
    SERVICE_ALL,
    SERVICE_NORMAL;

    CriteriaType() {
    }
}
