/*
 * Wraps the stations list of a station reply. getStations returns the stored list itself, so
 * changes to that list alter this object.
 */
package app.station.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StationListResult {
    @SerializedName("stations")
    public ArrayList<StationInfo> stations;

    public ArrayList<StationInfo> getStations() {
        return stations;
    }

    public void setStations(ArrayList<StationInfo> stations) {
        this.stations = stations;
    }
}
