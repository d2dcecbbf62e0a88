/*
 * Keeps the current position in latitude and longitude, fetches the charger stations for it and
 * then runs the nearby-machine search built from the checked filter groups. Each reply fills
 * stations or machines, and showChargers merges the two into chargers, the list the adapter draws,
 * sorts them and redraws the markers. onViewCreated starts the criteria download and the
 * permission request; both permission outcomes end in loadStations. The criteria callbacks keep
 * the all toggles, groups and items consistent and post an adapter refresh. A map that becomes
 * ready late repeats the camera move and marker drawing from the current state.
 */
package com.calmeria.boonterm.becharger.main.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.service.location.LocationService;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.charger.model.CriteriaGroup;
import app.charger.model.CriteriaItem;
import app.charger.model.CriteriaType;
import app.charger.model.VendingChargerModel;
import app.locale.location.LocationCallback;
import app.locale.location.LocationPermissionHelper;
import app.locale.location.adapter.CriteriaAdapter;
import app.locale.location.adapter.VendingChargerAdapter;
import app.station.model.CategoryResponse;
import app.station.model.MachineResponse;
import app.station.model.ServiceRequest;
import app.station.model.StationInfo;
import app.station.model.StationResponse;
import okhttp3.ResponseBody;
import permissions.dispatcher.PermissionRequest;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The map tab of MainActivity: charging stations and nearby machines on a map and in a list in
 * distance order (VendingChargerAdapter; a row's pin opens directions), with a filter panel of
 * machine types and services (CriteriaAdapter, from LocationService.getCriteria) that searches
 * LocationService.getNearByLocation. The position is the device's last known one once fine location
 * is granted (LocationPermissionHelper), else a default point. The map is optional: where it cannot
 * be created or never becomes ready (no Google Play services, Robolectric) the list, the filters and
 * the permission paths work alone.
 */
public class LocationFragment extends Fragment implements LocationCallback, OnMapReadyCallback {

    /**
     * Used when location is denied or unknown: central Bangkok.
     */
    public static final double DEFAULT_LATITUDE = 13.7563;
    public static final double DEFAULT_LONGITUDE = 100.5018;
    public static final float DEFAULT_ZOOM = 12f;

    public MapView mapView;
    /**
     * Null until onMapReady and again after onDestroyView; every use of the map checks it first.
     */
    public GoogleMap map;
    public ListView listStation;
    public TextView textNoStation;
    public LinearLayout viewCriteria;
    public RecyclerView recyclerCriteria;
    public Button btnFilter;
    public Button btnSearchCriteria;

    public VendingChargerAdapter stationAdapter;
    public CriteriaAdapter criteriaAdapter;

    /**
     * The rows shown: the charger stations followed by the machines of the last nearby search,
     * sorted by distance together.
     */
    public List<VendingChargerModel> chargers = new ArrayList<>();
    /**
     * Each holds the latest successful reply of its own request; showChargers rebuilds chargers
     * from both.
     */
    public List<VendingChargerModel> stations = new ArrayList<>();
    public List<VendingChargerModel> machines = new ArrayList<>();
    /**
     * Kept next to machines, in the same order, because drawMarkers needs each machine's type pin
     * URL and raw coordinates.
     */
    public List<MachineResponse.MachineInfo> machineInfos = new ArrayList<>();
    /**
     * Filled by loadCriteria, read by searchNearBy and changed in place by the criteria callbacks.
     */
    public List<CriteriaGroup> criteriaGroups = new ArrayList<>();

    /**
     * Starts at the default point, so distances and the nearby request have a value before any
     * permission outcome.
     */
    public double latitude = DEFAULT_LATITUDE;
    public double longitude = DEFAULT_LONGITUDE;
    /**
     * Set by the permission outcome; onMapReady reads it to turn on the my-location layer when the
     * map arrives after the grant.
     */
    public boolean myLocation;

    /**
     * Counts marker draws, so pins downloaded for an earlier draw are not added after a redraw.
     */
    private int markerGeneration;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        listStation = view.findViewById(R.id.list_station);
        textNoStation = view.findViewById(R.id.text_no_station);
        viewCriteria = view.findViewById(R.id.view_criteria);
        recyclerCriteria = view.findViewById(R.id.recycler_criteria);
        btnFilter = view.findViewById(R.id.btn_filter);
        btnSearchCriteria = view.findViewById(R.id.btn_search_criteria);

        // The adapter is given chargers itself, so showChargers updates it by editing that list in
        // place and never by replacing it.
        stationAdapter = new VendingChargerAdapter(getContext(), chargers);
        listStation.setAdapter(stationAdapter);
        recyclerCriteria.setLayoutManager(new LinearLayoutManager(getContext()));

        // The filter button opens and closes the criteria panel; search applies it.
        btnFilter.setOnClickListener(v -> viewCriteria.setVisibility(
                viewCriteria.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // Hides the panel, then searches with the groups as they stand at that moment.
        btnSearchCriteria.setOnClickListener(v -> {
            viewCriteria.setVisibility(View.GONE);
            searchNearBy();
        });

        // Done last, so if the map cannot be made the list and the buttons are already wired.
        createMap((FrameLayout) view.findViewById(R.id.map_container), savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Criteria and stations load in parallel; if the nearby search runs before the criteria
        // arrive, criteriaGroups is empty and it sends empty services and types.
        loadCriteria();
        // Shows the user's position when granted, else the default one; both load the stations.
        LocationPermissionHelper.requestLocationPermission(this);
    }

    /**
     * The MapView is made in code, so the layout inflates without the maps library's attributes;
     * without Google Play services it stays blank and onMapReady never comes.
     */
    private void createMap(FrameLayout container, Bundle savedInstanceState) {
        try {
            // The catch covers runtime failures and missing classes (LinkageError) and leaves
            // mapView null, so every lifecycle forward below is skipped.
            mapView = new MapView(getContext());
            container.addView(mapView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mapView.onCreate(savedInstanceState);
            // onMapReady comes later, if at all; map stays null until then.
            mapView.getMapAsync(this);
        } catch (RuntimeException | LinkageError e) {
            e.printStackTrace();
            mapView = null;
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        map = googleMap;
        // The permission result may have come before the map; this applies it now.
        if (myLocation) {
            enableMyLocationLayer();
        }
        // Both read the current state, so a late map still shows the position and any stations
        // already loaded.
        moveCamera();
        drawMarkers();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pause and stop reach the map before the super call; start and resume reach it after.
        if (mapView != null) mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mapView != null) mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) mapView.onDestroy();
        // Cleared along with the view: later replies skip drawing because map is null, and a
        // recreated view builds a new MapView.
        mapView = null;
        map = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map writes its state into the fragment's bundle, which createMap later passes back
        // to mapView.onCreate.
        if (mapView != null) mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) mapView.onLowMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routed to the permission helper, which reads the request code and the grant results.
        LocationPermissionHelper.onLocationPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Location granted: the device's last known position (GPS, else network), or the default one
     * when it has none yet.
     */
    public void showMyLocation() {
        // Set first so that a map which becomes ready later also enables the my-location layer.
        myLocation = true;
        LocationManager locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // GPS is tried first and network only when GPS has no stored fix; a withdrawn permission
        // or a missing provider is caught and treated as no location.
        try {
            if (locationManager != null) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } else {
            // Reset instead of kept, so an earlier position is never reused once the device
            // reports none.
            latitude = DEFAULT_LATITUDE;
            longitude = DEFAULT_LONGITUDE;
        }
        if (map != null) {
            enableMyLocationLayer();
        }
        moveCamera();
        // Stations are reloaded because their distances are measured against latitude and
        // longitude at the moment they are converted.
        loadStations();
    }

    /**
     * Location denied (or its rationale cancelled): the stations around the default position.
     */
    public void showDefaultLocation() {
        myLocation = false;
        latitude = DEFAULT_LATITUDE;
        longitude = DEFAULT_LONGITUDE;
        // No my-location layer here, and myLocation being false stops onMapReady from enabling it
        // later.
        moveCamera();
        loadStations();
    }

    /**
     * Says why location is asked before asking again; allow goes on to the request, deny ends in
     * the default location.
     */
    public void showLocationRationale(final PermissionRequest request) {
        // The dialog cannot be dismissed, so the user must choose and the request always ends in
        // proceed or cancel.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.text_dialog_title)
                .setMessage(R.string.main_location_rationale)
                .setPositiveButton(R.string.text_allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.text_deny, (dialog, which) -> request.cancel())
                .setCancelable(false)
                .show();
    }

    private void enableMyLocationLayer() {
        try {
            // Needs the location permission; the catch stops a withdrawn permission from crashing
            // the map callback.
            map.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void moveCamera() {
        if (map != null) {
            // Always the fixed zoom, so moving to a new position resets any zoom the user made.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), DEFAULT_ZOOM));
        }
    }

    /**
     * Charger stations (services/charger/location) around the current position, then the nearby
     * machines for the chosen criteria.
     */
    public void loadStations() {
        // The request sends no position; each returned station is measured here against the
        // current one.
        ServiceFactory.create(LocationService.class).getChargerLocation().enqueue(new Callback<StationResponse>() {
            @Override
            public void onResponse(Call<StationResponse> call, Response<StationResponse> response) {
                // A reply that arrives after the fragment is detached is dropped.
                if (!isAdded()) return;
                StationResponse body = response.body();
                if (body != null && body.isSuccess()) {
                    // Cleared only on success, so an error reply keeps the previous stations on
                    // screen.
                    stations.clear();
                    if (body.getResult() != null && body.getResult().getStations() != null) {
                        for (StationInfo station : body.getResult().getStations()) {
                            stations.add(toCharger(station));
                        }
                    }
                    showChargers();
                } else {
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                }
                // Runs after a success and after an error reply alike, but not after a network
                // failure, where no machine search follows.
                searchNearBy();
            }

            @Override
            public void onFailure(Call<StationResponse> call, Throwable t) {
                if (!isAdded()) return;
                ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * Machines near the current position offering the checked services of the checked machine
     * types (btlocation/near).
     */
    public void searchNearBy() {
        ArrayList<String> services = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();
        // Machine types count per group and services count per item, so a category with some
        // services unchecked still sends its checked ones. Header and all groups match neither
        // branch and are skipped.
        for (CriteriaGroup group : criteriaGroups) {
            if (group.getType() == CriteriaType.MACHINE_NORMAL && group.isChecked()) {
                types.add(group.getSubtitle());
            } else if (group.getType() == CriteriaType.SERVICE_NORMAL && group.getChildList() != null) {
                for (CriteriaItem item : group.getChildList()) {
                    if (item.isChecked()) services.add(item.getTag());
                }
            }
        }
        // Coordinates are sent as text from String.valueOf, for example 13.7563 becomes "13.7563".
        ServiceRequest request = new ServiceRequest(String.valueOf(latitude), String.valueOf(longitude), services, types);
        ServiceFactory.create(LocationService.class).getNearByLocation(request).enqueue(new Callback<MachineResponse>() {
            @Override
            public void onResponse(Call<MachineResponse> call, Response<MachineResponse> response) {
                if (!isAdded()) return;
                MachineResponse body = response.body();
                if (body != null && body.isSuccess()) {
                    // Both lists are rebuilt together from the same loop, so machines and
                    // machineInfos stay in the same order.
                    machines.clear();
                    machineInfos.clear();
                    if (body.getResult() != null) {
                        for (MachineResponse.MachineInfo machine : body.getResult()) {
                            machineInfos.add(machine);
                            machines.add(toCharger(machine));
                        }
                    }
                    showChargers();
                } else {
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<MachineResponse> call, Throwable t) {
                if (!isAdded()) return;
                ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * The filter groups: a header and the machine types (with an all toggle), then a header and
     * the service categories (with an all toggle), each category holding its services. Everything
     * starts checked, so the first search finds all machines. A group's code is kept in its
     * subtitle, a service's code in its tag.
     */
    public void loadCriteria() {
        ServiceFactory.create(LocationService.class).getCriteria().enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (!isAdded()) return;
                CategoryResponse body = response.body();
                if (body == null || !body.isSuccess()) {
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                    return;
                }
                // Rebuilt from scratch on each load; a null catalog leaves the list empty, and the
                // adapter then shows nothing.
                criteriaGroups.clear();
                CategoryResponse.ServiceCatalog catalog = body.getResult();
                if (catalog != null && catalog.getListType() != null) {
                    // Example: machine types X and Y give four groups here, the header, the all
                    // toggle, X and Y, and the service section follows in the same shape.
                    criteriaGroups.add(new CriteriaGroup(CriteriaType.HEADER, getString(R.string.main_criteria_machine_type), new ArrayList<>()));
                    criteriaGroups.add(new CriteriaGroup(CriteriaType.MACHINE_ALL, getString(R.string.main_criteria_all), new ArrayList<>(), true));
                    for (CategoryResponse.ServiceCatalog.ServiceType type : catalog.getListType()) {
                        criteriaGroups.add(new CriteriaGroup(CriteriaType.MACHINE_NORMAL, type.getTypeName(), new ArrayList<>(), type.getTypeCode(), true));
                    }
                }
                if (catalog != null && catalog.getListService() != null) {
                    criteriaGroups.add(new CriteriaGroup(CriteriaType.HEADER, getString(R.string.main_criteria_service), new ArrayList<>()));
                    criteriaGroups.add(new CriteriaGroup(CriteriaType.SERVICE_ALL, getString(R.string.main_criteria_all), new ArrayList<>(), true));
                    for (CategoryResponse.ServiceCatalog.ServiceCategory category : catalog.getListService()) {
                        List<CriteriaItem> items = new ArrayList<>();
                        if (category.getBtServicesList() != null) {
                            for (CategoryResponse.ServiceCatalog.ServiceCategory.ServiceItem service : category.getBtServicesList()) {
                                items.add(new CriteriaItem(service.getServiceName(), true, service.getServiceCode()));
                            }
                        }
                        // The category starts checked, matching its items.
                        criteriaGroups.add(new CriteriaGroup(CriteriaType.SERVICE_NORMAL, category.getCategoriesName(), items, category.getCategoriesCode(), true));
                    }
                }
                // Made only after the list is built; before that criteriaAdapter is null, which
                // refreshCriteria checks.
                criteriaAdapter = new CriteriaAdapter(criteriaGroups);
                // Before the holders are made, so each gets this listener.
                criteriaAdapter.setListener(LocationFragment.this);
                recyclerCriteria.setAdapter(criteriaAdapter);
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                if (!isAdded()) return;
                ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
            }
        });
    }

    private VendingChargerModel toCharger(StationInfo station) {
        double lat = station.getLatitude();
        double lng = station.getLongitude();
        // Example: address1 null and address2 "Road" give " Road", which trim turns into "Road".
        String address = (station.getAddress1() == null ? "" : station.getAddress1())
                + (station.getAddress2() == null ? "" : " " + station.getAddress2());
        // A null status becomes empty, which drawMarkers draws as offline.
        VendingChargerModel model = new VendingChargerModel(distanceTo(lat, lng), address.trim(), station.getStationNumber(),
                station.getStatus() == null ? "" : station.getStatus(), lat, lng, station.getStationNumber(), station.getHardwareDesc());
        model.setSerial(station.getHardwareModel());
        return model;
    }

    /**
     * A nearby machine carries no status: the search only finds machines in service.
     */
    private VendingChargerModel toCharger(MachineResponse.MachineInfo machine) {
        // Machines send coordinates as text; empty or unreadable ones become 0.0, and the distance
        // is measured to that point.
        double lat = parseCoordinate(machine.getMachineLatitude());
        double lng = parseCoordinate(machine.getMachineLongitude());
        String typeName = machine.getBtMachineType() == null ? "" : machine.getBtMachineType().getTypeName();
        return new VendingChargerModel(distanceTo(lat, lng), typeName, machine.getMachineName(), "Online",
                lat, lng, machine.getMachineCode(), typeName);
    }

    private static double parseCoordinate(String value) {
        try {
            // Null, empty and non-numeric text all give 0.0 instead of throwing, for example "abc"
            // gives 0.0 and "13.75" gives 13.75.
            return value == null || value.isEmpty() ? 0.0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Kilometres from the current position.
     */
    private double distanceTo(double lat, double lng) {
        float[] results = new float[1];
        // distanceBetween writes metres into results[0]; for example 2500 m becomes 2.5.
        Location.distanceBetween(latitude, longitude, lat, lng, results);
        return results[0] / 1000.0;
    }

    /**
     * Stations and machines together, nearest first.
     */
    private void showChargers() {
        chargers.clear();
        chargers.addAll(stations);
        chargers.addAll(machines);
        // Sorted by VendingChargerModel's own Comparable order.
        Collections.sort(chargers);
        stationAdapter.notifyDataSetChanged();
        // Follows the merged list, so the message shows only when both stations and machines are
        // empty.
        textNoStation.setVisibility(chargers.isEmpty() ? View.VISIBLE : View.GONE);
        // Every merge redraws all markers, so the map matches the list after either reply.
        drawMarkers();
    }

    /**
     * Stations get the green (open) or grey (closed) pin; machines their type's pin from its url.
     */
    private void drawMarkers() {
        if (map == null) return;
        // Clears every marker; the generation number stops pins still downloading for an earlier
        // draw from being added back.
        map.clear();
        final int generation = ++markerGeneration;
        for (VendingChargerModel station : stations) {
            // An empty status counts as offline, as "Offline" does.
            boolean offline = station.getStatus().equals("Offline") || station.getStatus().isEmpty();
            map.addMarker(new MarkerOptions()
                    .position(new LatLng(station.getCost(), station.getLevel()))
                    .title(station.getBtName())
                    .snippet(station.getDetail())
                    .icon(BitmapDescriptorFactory.fromResource(offline ? R.drawable.ic_pin_grey : R.drawable.ic_pin_green)));
        }
        for (MachineResponse.MachineInfo machine : machineInfos) {
            final MarkerOptions marker = new MarkerOptions()
                    .position(new LatLng(parseCoordinate(machine.getMachineLatitude()), parseCoordinate(machine.getMachineLongitude())))
                    .title(machine.getMachineName());
            // With no type or no pin URL the green pin is added at once, without a download.
            if (machine.getBtMachineType() == null || machine.getBtMachineType().getUrl() == null) {
                map.addMarker(marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_green)));
                continue;
            }
            // One pin download per machine on every draw; each marker appears only when its own
            // download ends.
            ServiceFactory.create(LocationService.class).loadPin(machine.getBtMachineType().getUrl()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Example: draw 3 starts its downloads and draw 4 clears the map; when draw
                    // 3's pin arrives, 3 does not equal 4 and the pin is skipped. A destroyed view
                    // also stops it here.
                    if (map == null || generation != markerGeneration) return;
                    // A body that does not decode as an image falls back to the green pin, as a
                    // failed download does.
                    Bitmap pin = response.body() == null ? null : BitmapFactory.decodeStream(response.body().byteStream());
                    map.addMarker(marker.icon(pin != null ? BitmapDescriptorFactory.fromBitmap(pin)
                            : BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_green)));
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (map == null || generation != markerGeneration) return;
                    map.addMarker(marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_green)));
                }
            });
        }
    }

    // Criteria holders' callbacks: keep the "all" toggles and the groups in step, then redraw.

    /**
     * The machine types' all toggle: every type follows it.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only the type groups are set here; the all group's own checked state is not changed.
        for (CriteriaGroup group : criteriaGroups) {
            if (group.getType() == CriteriaType.MACHINE_NORMAL) group.setChecked(visible);
        }
        refreshCriteria();
    }

    /**
     * One machine type toggled (its group position): the all toggle is on when every type is.
     */
    @Override
    public void onStateChanged(int state) {
        // Example: type A on and type B off give false, so the all toggle unchecks; turning B back
        // on checks it again.
        boolean all = true;
        for (CriteriaGroup group : criteriaGroups) {
            if (group.getType() == CriteriaType.MACHINE_NORMAL && !group.isChecked()) all = false;
        }
        for (CriteriaGroup group : criteriaGroups) {
            if (group.getType() == CriteriaType.MACHINE_ALL) group.setChecked(all);
        }
        refreshCriteria();
    }

    /**
     * The services' all toggle: every category and service follows it.
     */
    @Override
    public void onEnabledChanged(boolean enabled) {
        for (CriteriaGroup group : criteriaGroups) {
            if (group.getType() == CriteriaType.SERVICE_NORMAL) checkCategory(group, enabled);
        }
        refreshCriteria();
    }

    /**
     * One service category toggled: its services follow it.
     */
    @Override
    public void onResultReceived(boolean status, int pos) {
        // An out-of-range position skips the category update but still recomputes the all toggle.
        if (pos >= 0 && pos < criteriaGroups.size()) {
            checkCategory(criteriaGroups.get(pos), status);
        }
        updateServiceAll();
        refreshCriteria();
    }

    /**
     * One service toggled (category position, service position): the category is checked while
     * any of its services is.
     */
    @Override
    public void onResultReceivedWithCode(boolean status, int statuscode, int childPos) {
        if (statuscode >= 0 && statuscode < criteriaGroups.size()) {
            CriteriaGroup group = criteriaGroups.get(statuscode);
            // The category stays checked while at least one of its services is, so unchecking the
            // last one unchecks the category.
            boolean any = false;
            if (group.getChildList() != null) {
                for (CriteriaItem item : group.getChildList()) {
                    if (item.isChecked()) any = true;
                }
            }
            group.setChecked(any);
        }
        updateServiceAll();
        refreshCriteria();
    }

    /**
     * A category and all of its services get the same state.
     */
    private void checkCategory(CriteriaGroup group, boolean checked) {
        group.setChecked(checked);
        if (group.getChildList() != null) {
            for (CriteriaItem item : group.getChildList()) item.setChecked(checked);
        }
    }

    /**
     * On only when every category is checked; with no categories it stays on.
     */
    private void updateServiceAll() {
        boolean all = true;
        for (CriteriaGroup group : criteriaGroups) {
            if (group.getType() == CriteriaType.SERVICE_NORMAL && !group.isChecked()) all = false;
        }
        for (CriteriaGroup group : criteriaGroups) {
            if (group.getType() == CriteriaType.SERVICE_ALL) group.setChecked(all);
        }
    }

    private void refreshCriteria() {
        if (criteriaAdapter != null && recyclerCriteria != null) {
            // Posted instead of called directly: these calls come from the holders, maybe while
            // the RecyclerView is laying out, and it refuses data-change notifications during
            // layout.
            recyclerCriteria.post(() -> criteriaAdapter.notifyDataSetChanged());
        }
    }
}
