// Stand-in for the app's REST API server (not part of the app): the setting area's endpoints.
// member/verifyPassword, member/saveNewPin (service/forgot/ForgotService), member/accessViaBiometric
// (service/member/MemberService), message/update, message/update/{id} (service/message/MessageService;
// the messages are HomeState's, which message/history answers and the badge counts), misc/problem
// (service/report/ReportService; the report screen and the delete-account reason both send it),
// member/getConsentHistory (service/consent/ConsentService; the answers are AuthState's) and the FAQ,
// terms and privacy pages (misc/faq, misc/terms, misc/privacy), whose addresses misc/data's web info
// gives. PINs are checked and kept as the auth area does: the sha256 hex in passwordEncrypted
// (AuthEndpoints.passwordMatches).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class SettingEndpoints {
    private SettingEndpoints() {
    }

    static void routes(ApiServer server) {
        server.route("POST", "member/verifyPassword", ApiServer.Access.MEMBER, SettingEndpoints::verifyPassword);
        server.route("POST", "member/saveNewPin", ApiServer.Access.MEMBER, SettingEndpoints::saveNewPin);
        server.route("POST", "member/accessViaBiometric", ApiServer.Access.MEMBER, SettingEndpoints::accessViaBiometric);
        server.route("POST", "message/update", ApiServer.Access.MEMBER, SettingEndpoints::messageUpdate);
        server.route("POST", "message/update/*", ApiServer.Access.MEMBER, (request, state) ->
                messageUpdateOne(request, state, request.path().substring(request.path().lastIndexOf('/') + 1)));
        server.route("POST", "misc/problem", ApiServer.Access.MEMBER, SettingEndpoints::problem);
        server.route("GET", "member/getConsentHistory", ApiServer.Access.MEMBER, SettingEndpoints::consentHistory);
        server.route("GET", "misc/faq", ApiServer.Access.OPEN, (request, state) -> ApiReply.page(200, FAQ_PAGE));
        server.route("GET", "misc/terms", ApiServer.Access.OPEN, (request, state) -> ApiReply.page(200, TERMS_PAGE));
        server.route("GET", "misc/privacy", ApiServer.Access.OPEN, (request, state) -> ApiReply.page(200, PRIVACY_PAGE));
    }

    // ---------------------------------------------------------------- FAQ

    /** The FAQ page the settings' FAQ row loads (web info "faq"). */
    static final String FAQ_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>FAQ</title></head><body>"
            + "<h3>คำถามที่พบบ่อย (FAQ)</h3>"
            + "<h4>How do I charge?</h4><p>Scan the QR code on the charger, pick a package and pay.</p>"
            + "<h4>How do I top up my wallet?</h4><p>Open the wallet tab and top up from a linked bank account.</p>"
            + "<h4>I forgot my PIN.</h4><p>Tap \"Forgot password?\" on the login screen.</p>"
            + "</body></html>";

    /** The terms and privacy pages (web info "trem", "privacy"): the registration's terms dialog, settings' pages. */
    static final String TERMS_PAGE = ApiReply.html("Terms", "<h3>Terms</h3><p>These are sample terms of service for testing.</p>");
    static final String PRIVACY_PAGE = ApiReply.html("Privacy", "<h3>Privacy</h3><p>This sample policy says we keep your data safe.</p>");

    // ---------------------------------------------------------------- PIN

    /** Body ChangePasswordRequest {oldPassword: sha256 hex of the PIN, mobilePhoneNo}. */
    static ApiReply verifyPassword(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        String old = str(request.jsonBody(), "oldPassword");
        if (!AuthEndpoints.passwordMatches(m, old)) {
            return ApiReply.error(400, "40001", "รหัส PIN ไม่ถูกต้อง");
        }
        return ApiReply.ok(null);
    }

    /** Body ResetPasswordRequest {password: sha256 hex of the new PIN, mobilePhoneNo, refCode, otpCode}. */
    static ApiReply saveNewPin(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        JsonObject body = request.jsonBody();
        String password = str(body, "password");
        if (password == null || password.isEmpty()) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "ไม่พบรหัส PIN ใหม่");
        }
        if (!otpOk(state, m, str(body, "refCode"), str(body, "otpCode"))) {
            return ApiReply.error(400, "40002", "รหัส OTP ไม่ถูกต้อง");
        }
        // The login checks passwordEncrypted (the PIN is the login password).
        m.passwordEncrypted = password.toLowerCase();
        m.pinEncrypted = m.passwordEncrypted;
        System.out.println("[apistub] member " + m.id + " changed PIN");
        return ApiReply.ok(null);
    }

    /** Body LoginRequest {mobilePhoneNo (encrypted once), password: sha256 hex of the PIN}; result = token. */
    static ApiReply accessViaBiometric(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        if (!m.mobile.equals(AuthEndpoints.plain(str(request.jsonBody(), "mobilePhoneNo")))) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "เบอร์โทรศัพท์ไม่ถูกต้อง");
        }
        String password = str(request.jsonBody(), "password");
        if (!AuthEndpoints.passwordMatches(m, password)) {
            return ApiReply.error(400, "40001", "รหัส PIN ไม่ถูกต้อง");
        }
        String token = UUID.randomUUID().toString();
        state.area(AuthState.class).biometricTokens.put(m.id, token);
        return ApiReply.ok(token);
    }

    /** Checks (and uses up) the OTP member/requestOTP sent to the member's number under this reference. */
    private static boolean otpOk(State state, State.Member m, String refCode, String code) {
        AuthState auth = state.area(AuthState.class);
        for (AuthState.Otp otp : auth.otps()) {
            if (otp.mobile.equals(m.mobile) && otp.refCode.equals(refCode)) {
                return auth.checkOtp(m.mobile, refCode, code, otp.purpose);
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- messages

    /** Body MessageUpdateRequest {messageId, active, ids}: active "I" (inactive) deletes them, else they are marked read. */
    static ApiReply messageUpdate(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        JsonObject body = request.jsonBody();
        List<String> ids = new ArrayList<>();
        if (body != null && body.has("ids") && body.get("ids").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("ids")) ids.add(e.getAsString());
        }
        String one = str(body, "messageId");
        if (one != null) ids.add(one);
        if (ids.isEmpty()) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "ไม่พบข้อความ");
        }
        update(state.area(HomeState.class).messagesOf(m.id), ids, "I".equalsIgnoreCase(str(body, "active")));
        return ApiReply.ok(null);
    }

    /** message/update/{id}: MessageReadRequest {messageId, read} marks it read; {active: "I"} deletes it. */
    static ApiReply messageUpdateOne(ApiRequest request, State state, String id) {
        State.Member m = state.memberOf(request);
        JsonArray list = state.area(HomeState.class).messagesOf(m.id);
        List<String> ids = new ArrayList<>();
        ids.add(id);
        if (update(list, ids, "I".equalsIgnoreCase(str(request.jsonBody(), "active"))) == 0) {
            return ApiReply.error(404, ApiReply.NOT_FOUND, "ไม่พบข้อความ");
        }
        return ApiReply.ok(null);
    }

    /** Deletes or marks read the member's messages with these ids; answers how many there were. */
    private static int update(JsonArray list, List<String> ids, boolean delete) {
        int found = 0;
        synchronized (list) {
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject msg = list.get(i).getAsJsonObject();
                if (!ids.contains(msg.get("id").getAsString())) continue;
                found++;
                if (delete) {
                    list.remove(i);
                } else {
                    msg.addProperty("isReaded", true);
                }
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- problem, consents

    /** Body ProblemResponse {problem}. */
    static ApiReply problem(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        String problem = str(request.jsonBody(), "problem");
        if (problem == null || problem.trim().isEmpty()) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "กรุณาระบุปัญหา");
        }
        state.area(SettingState.class).addReport(m.id, problem);
        System.out.println("[apistub] problem from member " + m.id + ": " + problem);
        return ApiReply.ok(null);
    }

    /** ConsentResponse: result = {consentLists: [ConsentItem]}: the auth area's topics the member answered,
     *  status "Y" (accepted) or "N". */
    static ApiReply consentHistory(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        AuthState auth = state.area(AuthState.class);
        Map<String, Boolean> answers = auth.answers(m.id);
        JsonArray list = new JsonArray();
        for (AuthState.Topic t : auth.topics) {
            Boolean accepted = answers.get(t.uuid);
            if (accepted == null) continue;
            JsonObject o = ApiReply.GSON.toJsonTree(t).getAsJsonObject();
            o.addProperty("status", accepted ? "Y" : "N");
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("consentLists", list);
        return ApiReply.ok(result);
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }
}
