// Stand-in for the app's REST API server (not part of the app): the location area's state: the
// search criteria (machine types, service categories), the charger stations and the machines.
package apistub;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;

public final class LocationState {

    public static final String SEED_RESOURCE = "/apistub/location.json";

    /** A machine a member can find with btlocation/near. */
    public static final class Machine {
        public String machineCode;
        public String machineName;
        public String machineLatitude;
        public String machineLongitude;
        public String typeCode;
        public List<String> services = new ArrayList<>();
    }

    /** Shape of location.json. */
    public static final class Seed {
        /** CategoryResponse.ServiceCatalog's listType and listService, as the app reads them. */
        public JsonArray listType = new JsonArray();
        public JsonArray listService = new JsonArray();
        /** StationInfo entries of services/charger/location. */
        public JsonArray stations = new JsonArray();
        public List<Machine> machines = new ArrayList<>();
    }

    public final Seed seed;

    public LocationState() {
        try (InputStream in = LocationState.class.getResourceAsStream(SEED_RESOURCE)) {
            seed = in == null ? new Seed()
                    : ApiReply.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("apistub: cannot read " + SEED_RESOURCE, e);
        }
    }

    /** The name of a machine type, or null for an unknown code. */
    public String typeName(String typeCode) {
        for (int i = 0; i < seed.listType.size(); i++) {
            if (seed.listType.get(i).getAsJsonObject().get("typeCode").getAsString().equals(typeCode)) {
                return seed.listType.get(i).getAsJsonObject().get("typeName").getAsString();
            }
        }
        return null;
    }

    /** Great-circle distance in km. */
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
