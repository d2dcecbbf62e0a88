// Stand-in for the app's REST API server, used when running the app under tests (not part of the app).
// The kyc area's state: the address lists and the photo consent seeded from kyc.json, each member's
// consent answers, the images members uploaded, and the identity data they saved.
package apistub;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class KycState {

    public static final String SEED_RESOURCE = "/apistub/kyc.json";

    public static final class District {
        public int id;
        public String description;
        public String postcode;
    }

    public static final class SubProvince {
        public int id;
        public String description;
        public List<District> districts = new ArrayList<>();
    }

    public static final class Province {
        public int id;
        public String description;
        public List<SubProvince> subprovinces = new ArrayList<>();
    }

    /** A consent topic as ConsentItem reads it; status is per member and kept apart. */
    public static final class Consent {
        public int consentId;
        public String consentKey;
        public String consentVersion;
        public String consentName;
        public String consentDesc;
        public String consentUrl;
        public String forcedConsent;
    }

    /** Shape of kyc.json. */
    public static final class Seed {
        public List<Province> provinces = new ArrayList<>();
        public List<Consent> consents = new ArrayList<>();
    }

    /** One uploaded image: who sent it, which endpoint, the file name and size, and the path answered. */
    public static final class Upload {
        public String memberId;
        public String kind;
        public String fileName;
        public int size;
        public String path;
    }

    public final Seed seed;
    /** Key "memberId consentId": "Y" or "N". */
    private final Map<String, String> consentStatus = new ConcurrentHashMap<>();
    private final List<Upload> uploads = Collections.synchronizedList(new ArrayList<>());
    /** The saveMemberInfo body each member last sent (UserKycModel's JSON keys). */
    private final Map<String, JsonObject> saved = new ConcurrentHashMap<>();

    public KycState() {
        try (InputStream in = KycState.class.getResourceAsStream(SEED_RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("apistub: no " + SEED_RESOURCE + " on the class path");
            }
            seed = ApiReply.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("apistub: cannot read " + SEED_RESOURCE, e);
        }
    }

    // ---------------------------------------------------------------- addresses

    public Province province(String id) {
        for (Province p : seed.provinces) {
            if (String.valueOf(p.id).equals(id)) return p;
        }
        return null;
    }

    public SubProvince subProvince(String id) {
        for (Province p : seed.provinces) {
            for (SubProvince s : p.subprovinces) {
                if (String.valueOf(s.id).equals(id)) return s;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- consents

    public Consent consentByKey(String key) {
        for (Consent c : seed.consents) {
            if (c.consentKey.equals(key)) return c;
        }
        return null;
    }

    public Consent consentById(String id) {
        for (Consent c : seed.consents) {
            if (String.valueOf(c.consentId).equals(id)) return c;
        }
        return null;
    }

    /** "Y", "N", or null when the member never answered. */
    public String consentStatus(String memberId, int consentId) {
        return consentStatus.get(memberId + " " + consentId);
    }

    public void setConsentStatus(String memberId, int consentId, String status) {
        consentStatus.put(memberId + " " + consentId, status);
    }

    // ---------------------------------------------------------------- uploads

    public Upload addUpload(String memberId, String kind, String fileName, int size) {
        Upload u = new Upload();
        u.memberId = memberId;
        u.kind = kind;
        u.fileName = fileName;
        u.size = size;
        synchronized (uploads) {
            u.path = "/upload/" + kind + "/" + memberId + "/" + (uploads.size() + 1) + "_" + fileName;
            uploads.add(u);
        }
        return u;
    }

    /** The member's upload of that kind with that path, or null. */
    public Upload upload(String memberId, String kind, String path) {
        synchronized (uploads) {
            for (Upload u : uploads) {
                if (u.memberId.equals(memberId) && u.kind.equals(kind) && u.path.equals(path)) return u;
            }
        }
        return null;
    }

    public List<Upload> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    // ---------------------------------------------------------------- saved member info

    public JsonObject saved(String memberId) {
        return saved.get(memberId);
    }

    public void save(String memberId, JsonObject info) {
        saved.put(memberId, info);
    }
}
