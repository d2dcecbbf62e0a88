/*
 * A mutable record for one vending charger, filled either by the eight-argument constructor or by
 * setters after the empty one. Ordering uses only distance, so sorting a list puts the smallest
 * distance first; the other fields play no part in comparison or in equality.
 */
package app.charger.model;

/**
 * Implements raw Comparable, so compareTo casts its argument and throws ClassCastException for
 * anything that is not a VendingChargerModel.
 */
public class VendingChargerModel implements Comparable {

    public double distance;

    public String detail;

    public String btName;

    public String status;

    public double cost;

    public double level;

    public String code;

    public String label;

    public String serial;

    public VendingChargerModel() {
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Nearer first, by the whole distance, so 3.2 sorts before 3.9.
     */
    @Override
    public int compareTo(Object o) {
        // Double.compare also orders NaN after every number and -0.0 before 0.0. For distances 5.0
        // and 1.5 it returns a positive value, so 1.5 comes first.
        return Double.compare(distance, ((VendingChargerModel) o).getDistance());
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getCost() {
        return cost;
    }

    public double getLevel() {
        return level;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Shows only distance, detail, btName and status; cost, level, code, label and serial are
        // left out.
        return
                "VendingChargerModel{" +
                        "distance = '" + distance + '\'' +
                        ",detail = '" + detail + '\'' +
                        ",btName = '" + btName + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * Sets every field except serial, which stays null until setSerial is called; the two doubles
     * after status are cost, then level.
     */
    public VendingChargerModel(double distance, String detail, String btName, String status, double cost, double level, String code, String label) {
        this.distance = distance;
        this.detail = detail;
        this.btName = btName;
        this.status = status;
        this.cost = cost;
        this.level = level;
        this.code = code;
        this.label = label;

    }

    public void setBtName(String btName) {
        this.btName = btName;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setLevel(double level) {
        this.level = level;
    }

    public String getLabel() {
        return label;
    }

    public String getSerial() {
        return serial;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBtName() {
        return btName;
    }

    public String getDetail() {
        return detail;
    }

    public String getStatus() {
        return status;
    }

    public double getDistance() {
        return distance;
    }
}
