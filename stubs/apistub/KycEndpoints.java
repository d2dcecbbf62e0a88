// Stand-in for the app's REST API server (not part of the app): the kyc area's endpoints.
// The member's profile with its KYC status and saved data (member/checkStatusInfo), the address and
// job lists the KYC steps choose from, the photo consent, the two image uploads and saveMemberInfo.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


final class KycEndpoints {
    private KycEndpoints() {
    }

    /** checkStatusInfo's "status" before the member saved the KYC data, and after. */
    static final String STATUS_NOT_VERIFIED = "fail";
    static final String STATUS_VERIFIED = "success";

    static void routes(ApiServer server) {
        server.route("GET", "member/checkStatusInfo", ApiServer.Access.MEMBER, KycEndpoints::checkStatusInfo);
        server.route("POST", "member/saveMemberInfo", ApiServer.Access.MEMBER, KycEndpoints::saveMemberInfo);
        // Reference lists: also read before a login (the registration's address step).
        server.route("GET", "province/listAllProvince", ApiServer.Access.OPEN, KycEndpoints::provinces);
        server.route("GET", "subprovince/listAllSubProvince", ApiServer.Access.OPEN, KycEndpoints::subProvinces);
        server.route("GET", "district/listAllDistrict", ApiServer.Access.OPEN, KycEndpoints::districts);
        server.route("GET", "job/listAllJob", ApiServer.Access.OPEN, KycEndpoints::jobs);
        server.route("GET", "member/getConsent", ApiServer.Access.MEMBER, KycEndpoints::getConsent);
        server.route("GET", "member/updateConsent", ApiServer.Access.MEMBER, KycEndpoints::updateConsent);
        server.route("POST", "image/uploadImageVerifyMember", ApiServer.Access.MEMBER,
                (request, state) -> upload(request, state, "verify"));
        server.route("POST", "image/uploadImageDigitalSignature", ApiServer.Access.MEMBER,
                (request, state) -> upload(request, state, "signature"));
    }

    // ---------------------------------------------------------------- profile and KYC status

    static ApiReply checkStatusInfo(ApiRequest request, State state) {
        return ApiReply.ok(profile(state, state.memberOf(request)));
    }

    /** UserProfile's JSON: the member, the wallet, the KYC status and, under "member", the KYC data. */
    static JsonObject profile(State state, State.Member m) {
        JsonObject saved = state.area(KycState.class).saved(m.id);
        JsonObject p = AuthEndpoints.profile(state, m);
        p.addProperty("memberLevel", saved == null ? 1 : 2);
        p.addProperty("status", saved == null ? STATUS_NOT_VERIFIED : STATUS_VERIFIED);

        JsonObject member = saved == null ? new JsonObject() : saved.deepCopy();
        member.addProperty("personalID", m.citizenId);
        member.addProperty("mobilePhoneNo", m.mobile);
        putIfAbsent(member, "firstname", m.firstName);
        putIfAbsent(member, "lastname", m.lastName);
        putIfAbsent(member, "firstNameEn", m.firstNameEn);
        putIfAbsent(member, "lastNameEn", m.lastNameEn);
        putIfAbsent(member, "email", m.email);
        // The saved job's and sub-job's names in the job list; a detail the member typed stays.
        for (State.Job job : state.jobs()) {
            if (!job.id.equals(text(member, "jobId"))) continue;
            member.addProperty("jobDescription", job.job);
            for (State.SubJob sub : job.subjobList) {
                if (sub.id.equals(text(member, "subJobId")) && blank(member, "subJobDescription")) {
                    member.addProperty("subJobDescription", sub.subjob);
                }
            }
        }
        p.add("member", member);
        if (saved != null) {
            copy(saved, "address", p, "address");
            copy(saved, "postcode", p, "postcode");
            copy(saved, "sourceIncome", p, "sourceIncome");
            p.addProperty("checkDopa", text(saved, "checkDopa"));
            if (saved.has("province") && saved.get("province").isJsonObject()) {
                p.addProperty("province", text(saved.getAsJsonObject("province"), "description"));
            }
            if (saved.has("job") && saved.get("job").isJsonObject()) {
                JsonObject job = new JsonObject();
                job.addProperty("title", text(saved.getAsJsonObject("job"), "description"));
                p.add("job", job);
            }
            copy(member, "jobDescription", p, "jobDescription");
            copy(member, "subJobDescription", p, "subJobDescription");
        }
        return p;
    }

    private static void putIfAbsent(JsonObject o, String key, String value) {
        if (!o.has(key) || o.get(key).isJsonNull()) o.addProperty(key, value);
    }

    private static void copy(JsonObject from, String key, JsonObject to, String toKey) {
        if (from.has(key) && !from.get(key).isJsonNull()) to.add(toKey, from.get(key));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(JsonObject o, String key) {
        String t = text(o, key);
        return t == null || t.trim().isEmpty();
    }

    /** The id of an AddressItem-shaped member of the body, or null. */
    private static String itemId(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? text(e.getAsJsonObject(), "id") : null;
    }

    // ---------------------------------------------------------------- saveMemberInfo

    static ApiReply saveMemberInfo(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        KycState kyc = state.area(KycState.class);
        JsonObject body = request.jsonBody();
        if (body == null) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "ข้อมูลไม่ถูกต้อง");
        }
        for (String key : new String[] {"personalIDCode", "firstname", "lastname", "birthdate", "address",
                "currentAddress", "jobId", "jobAddress", "companyName", "income"}) {
            if (blank(body, key)) {
                return ApiReply.error(400, ApiReply.BAD_REQUEST, "กรุณากรอกข้อมูลให้ครบถ้วน (" + key + ")");
            }
        }
        if (!body.get("personalIDCode").getAsString().matches("[A-Z]{2}[0-9]-[0-9]{7}-[0-9]{2}")) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "รหัสหลังบัตรประชาชนไม่ถูกต้อง");
        }
        for (String prefix : new String[] {"", "current", "job"}) {
            String province = itemId(body, prefix.isEmpty() ? "province" : prefix + "Province");
            String sub = itemId(body, prefix.isEmpty() ? "subprovince" : prefix + "Subprovince");
            String district = itemId(body, prefix.isEmpty() ? "district" : prefix + "District");
            if (!validAddress(kyc, province, sub, district)) {
                return ApiReply.error(400, ApiReply.BAD_REQUEST, "ที่อยู่ไม่ถูกต้อง (" + prefix + ")");
            }
        }
        if (kyc.upload(m.id, "verify", text(body, "imagePersonalID")) == null
                || kyc.upload(m.id, "verify", text(body, "imageVerifyMember")) == null) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "กรุณาอัปโหลดรูปบัตรประชาชน");
        }
        if (kyc.upload(m.id, "signature", text(body, "imageSignature")) == null) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "กรุณาเซ็นลายเซ็น");
        }
        body.addProperty("imageVerifyMemberDisplay", text(body, "imageVerifyMember"));
        body.addProperty("imageSignatureDisplay", text(body, "imageSignature"));
        kyc.save(m.id, body);
        // The member's names and email are the ones the KYC data now holds.
        m.firstName = text(body, "firstname");
        m.lastName = text(body, "lastname");
        if (!blank(body, "firstNameEn")) m.firstNameEn = text(body, "firstNameEn");
        if (!blank(body, "lastNameEn")) m.lastNameEn = text(body, "lastNameEn");
        if (!blank(body, "email")) m.email = text(body, "email");
        System.out.println("[apistub] kyc: member " + m.id + " saved identity data");
        return ApiReply.ok(profile(state, m));
    }

    private static boolean validAddress(KycState kyc, String provinceId, String subId, String districtId) {
        KycState.Province province = kyc.province(provinceId);
        if (province == null) return false;
        for (KycState.SubProvince sub : province.subprovinces) {
            if (String.valueOf(sub.id).equals(subId)) {
                for (KycState.District d : sub.districts) {
                    if (String.valueOf(d.id).equals(districtId)) return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- reference lists

    static ApiReply provinces(ApiRequest request, State state) {
        JsonArray list = new JsonArray();
        for (KycState.Province p : state.area(KycState.class).seed.provinces) {
            list.add(area(p.id, p.description, null));
        }
        return ApiReply.ok(list);
    }

    static ApiReply subProvinces(ApiRequest request, State state) {
        KycState.Province p = state.area(KycState.class).province(request.query("province"));
        if (p == null) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "Unknown province " + request.query("province"));
        }
        JsonArray list = new JsonArray();
        for (KycState.SubProvince s : p.subprovinces) {
            list.add(area(s.id, s.description, null));
        }
        return ApiReply.ok(list);
    }

    static ApiReply districts(ApiRequest request, State state) {
        KycState.SubProvince s = state.area(KycState.class).subProvince(request.query("subprovince"));
        if (s == null) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "Unknown subprovince " + request.query("subprovince"));
        }
        JsonArray list = new JsonArray();
        for (KycState.District d : s.districts) {
            list.add(area(d.id, d.description, d.postcode));
        }
        return ApiReply.ok(list);
    }

    private static JsonObject area(int id, String description, String postcode) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("description", description);
        if (postcode != null) o.addProperty("postcode", postcode);
        return o;
    }

    /** The same jobs misc/data hands out (seed.json), as id/description pairs. */
    static ApiReply jobs(ApiRequest request, State state) {
        JsonArray list = new JsonArray();
        for (State.Job job : state.jobs()) {
            list.add(area(Integer.parseInt(job.id), job.job, null));
        }
        return ApiReply.ok(list);
    }

    // ---------------------------------------------------------------- consent

    static ApiReply getConsent(ApiRequest request, State state) {
        KycState kyc = state.area(KycState.class);
        KycState.Consent c = kyc.consentByKey(request.query("consentKey"));
        if (c == null) {
            return ApiReply.error(404, ApiReply.NOT_FOUND, "Unknown consent " + request.query("consentKey"));
        }
        JsonObject item = ApiReply.GSON.toJsonTree(c).getAsJsonObject();
        String status = kyc.consentStatus(state.memberOf(request).id, c.consentId);
        item.addProperty("status", status == null ? "" : status);
        return ApiReply.ok(item);
    }

    static ApiReply updateConsent(ApiRequest request, State state) {
        KycState kyc = state.area(KycState.class);
        KycState.Consent c = kyc.consentById(request.query("consentId"));
        String status = request.query("status");
        if (c == null || !("Y".equals(status) || "N".equals(status))) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "Unknown consent or status");
        }
        kyc.setConsentStatus(state.memberOf(request).id, c.consentId, status);
        return ApiReply.ok(true);
    }

    // ---------------------------------------------------------------- uploads

    /** Keeps the multipart part "file" of the request; answers its path. */
    static ApiReply upload(ApiRequest request, State state, String kind) {
        String type = request.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "Expected multipart/form-data");
        }
        String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "").trim();
        for (String part : request.body().split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            if (!headers.contains("name=\"file\"")) continue;
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            int f = headers.indexOf("filename=\"");
            String fileName = f < 0 ? "file" : headers.substring(f + 10, headers.indexOf('"', f + 10));
            if (content.isEmpty()) {
                return ApiReply.error(400, ApiReply.BAD_REQUEST, "Empty file");
            }
            KycState.Upload u = state.area(KycState.class)
                    .addUpload(state.memberOf(request).id, kind, fileName, content.length());
            JsonObject result = new JsonObject();
            result.addProperty("path", u.path);
            return ApiReply.ok(result);
        }
        return ApiReply.error(400, ApiReply.BAD_REQUEST, "No file part");
    }
}
