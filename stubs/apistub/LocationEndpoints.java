// Stand-in for the app's REST API server (not part of the app): the location area's endpoints.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LocationEndpoints {
    private LocationEndpoints() {
    }

    static void routes(ApiServer server) {
        server.route("GET", "btlocation/listAllCriteriaBtLocation", ApiServer.Access.MEMBER, LocationEndpoints::criteria);
        server.route("GET", "services/charger/location", ApiServer.Access.MEMBER, LocationEndpoints::chargerLocation);
        server.route("POST", "btlocation/near", ApiServer.Access.MEMBER, LocationEndpoints::near);
        // The pin of each machine type (btMachineType.url, relative to the API base): this server
        // answers JSON only, so the app's decode fails and it falls back to its own pin.
        for (String type : new String[] {"KIOSK", "VENDING"}) {
            server.route("GET", "btlocation/pin/" + type, ApiServer.Access.OPEN, LocationEndpoints::pin);
        }
    }

    static ApiReply criteria(ApiRequest request, State state) {
        LocationState location = state.area(LocationState.class);
        JsonObject catalog = new JsonObject();
        catalog.add("listType", location.seed.listType);
        catalog.add("listService", location.seed.listService);
        return ApiReply.ok(catalog);
    }

    static ApiReply chargerLocation(ApiRequest request, State state) {
        JsonObject result = new JsonObject();
        result.add("stations", state.area(LocationState.class).seed.stations);
        return ApiReply.ok(result);
    }

    /**
     * The machines of the listed types offering any of the listed services (an empty list does not
     * restrict), nearest to (latitude, longitude) first.
     */
    static ApiReply near(ApiRequest request, State state) {
        JsonObject body = request.jsonBody();
        if (body == null || !body.has("latitude") || !body.has("longitude")) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "latitude and longitude are needed");
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(body.get("latitude").getAsString());
            lng = Double.parseDouble(body.get("longitude").getAsString());
        } catch (RuntimeException e) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "latitude and longitude must be numbers");
        }
        List<String> types = strings(body.get("listType"));
        List<String> services = strings(body.get("listService"));
        LocationState location = state.area(LocationState.class);
        List<LocationState.Machine> found = new ArrayList<>();
        for (LocationState.Machine m : location.seed.machines) {
            if (!types.isEmpty() && !types.contains(m.typeCode)) continue;
            if (!services.isEmpty() && m.services.stream().noneMatch(services::contains)) continue;
            found.add(m);
        }
        found.sort(Comparator.comparingDouble(m -> LocationState.distanceKm(lat, lng,
                Double.parseDouble(m.machineLatitude), Double.parseDouble(m.machineLongitude))));
        JsonArray result = new JsonArray();
        for (LocationState.Machine m : found) {
            JsonObject o = new JsonObject();
            o.addProperty("machineCode", m.machineCode);
            o.addProperty("machineName", m.machineName);
            o.addProperty("machineLatitude", m.machineLatitude);
            o.addProperty("machineLongitude", m.machineLongitude);
            JsonObject type = new JsonObject();
            type.addProperty("typeCode", m.typeCode);
            type.addProperty("typeName", location.typeName(m.typeCode));
            type.addProperty("url", "btlocation/pin/" + m.typeCode);
            o.add("btMachineType", type);
            result.add(o);
        }
        return ApiReply.ok(result);
    }

    static ApiReply pin(ApiRequest request, State state) {
        JsonObject result = new JsonObject();
        result.addProperty("typeCode", request.path().substring(request.path().lastIndexOf('/') + 1));
        return ApiReply.ok(result);
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        }
        return out;
    }
}
