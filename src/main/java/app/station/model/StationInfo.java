/*
 * Describes one station from a reply: place type, station number, hardware model, type and
 * description, two address lines, stateA and stateB, status, and coordinates. Every field is a
 * String holding the value as received. Only the coordinate getters convert anything; they return
 * doubles parsed from the stored text.
 */
package app.station.model;

import com.google.gson.annotations.SerializedName;

public class StationInfo {
    @SerializedName("placeType")
    public String placeType;

    @SerializedName("stationNumber")
    public String stationNumber;

    @SerializedName("hardwareModel")
    public String hardwareModel;

    @SerializedName("address2")
    public String address2;

    @SerializedName("address1")
    public String address1;

    /**
     * Stored as text and parsed by getLatitude, so any value set here must be empty or numeric.
     */
    @SerializedName("latitude")
    public String latitude;

    @SerializedName("hardwareType")
    public String hardwareType;

    @SerializedName("hardwareDesc")
    public String hardwareDesc;

    @SerializedName("stateB")
    public String stateB;

    @SerializedName("stateA")
    public String stateA;

    @SerializedName("status")
    public String status;

    @SerializedName("longitude")
    public String longitude;


    /**
     * The setters store text unchanged and validate nothing.
     */
    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setHardwareDesc(String hardwareDesc) {
        this.hardwareDesc = hardwareDesc;
    }

    public void setHardwareModel(String hardwareModel) {
        this.hardwareModel = hardwareModel;
    }

    public void setHardwareType(String hardwareType) {
        this.hardwareType = hardwareType;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }

    public void setStateA(String stateA) {
        this.stateA = stateA;
    }

    public void setStateB(String stateB) {
        this.stateB = stateB;
    }

    public void setStationNumber(String stationNumber) {
        this.stationNumber = stationNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getHardwareDesc() {
        return hardwareDesc;
    }

    public String getHardwareModel() {
        return hardwareModel;
    }

    public String getHardwareType() {
        return hardwareType;
    }

    /**
     * An empty string maps to 0.0; otherwise Double.parseDouble converts the text, e.g. "13.75"
     * gives 13.75. A null value throws NullPointerException at isEmpty, and non-numeric text
     * throws NumberFormatException.
     */
    public double getLatitude() {
        return latitude.isEmpty() ? 0.0 : Double.parseDouble(latitude);
    }

    /**
     * Follows the same rule as getLatitude: an empty string gives 0.0, and "100.5" gives 100.5.
     * Null or non-numeric text throws in the same way.
     */
    public double getLongitude() {
        return longitude.isEmpty() ? 0.0 : Double.parseDouble(longitude);
    }

    public String getPlaceType() {
        return placeType;
    }

    public String getStateA() {
        return stateA;
    }

    public String getStateB() {
        return stateB;
    }

    public String getStationNumber() {
        return stationNumber;
    }

    public String getStatus() {
        return status;
    }
}
