/*
 * Builds a Gson-mapped query with a latitude, a longitude, and lists of service and type codes.
 * The constructor stores the passed lists by reference, so later changes to those lists show up in
 * the request.
 */
package app.station.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServiceRequest {
    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("listService")
    public ArrayList<String> listService;

    @SerializedName("listType")
    public ArrayList<String> listType;

    public ServiceRequest(String latitude, String longitude, ArrayList<String> listService, ArrayList<String> listType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.listService = listService;
        this.listType = listType;
    }
}
