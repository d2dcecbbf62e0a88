// Stand-in for the app's REST API server (not part of the app): the auth area's endpoints.
// Login (service/login/LoginService, service/otpRequest/OtpService), consent (service/consent/ConsentService),
// registration (service/register/RegisterService) and forgot PIN (service/forgot). Passwords/PINs arrive as
// the app sends them: sha256 hex (Hashing.sha256, AppUtils.encodeText) or CryptoHelper("Key","salt") text;
// members keep the sha256 hex in passwordEncrypted. OTPs go out through AuthState's "SMS gateway".
package apistub;

import com.google.common.hash.Hashing;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.Charset;

import app.crypto.CryptoHelper;

final class AuthEndpoints {
    private AuthEndpoints() {
    }

    static void routes(ApiServer server) {
        server.route("POST", "member/loginWithOTP", ApiServer.Access.TOKEN, AuthEndpoints::loginWithOtp);
        server.route("POST", "member/validateOTPLogin", ApiServer.Access.OPEN, AuthEndpoints::validateOtpLogin);
        server.route("POST", "member/login", ApiServer.Access.TOKEN, AuthEndpoints::login);
        server.route("POST", "member/loginWithAccessViaBiometric", ApiServer.Access.TOKEN, AuthEndpoints::loginWithBiometric);
        server.route("GET", "member/info", ApiServer.Access.MEMBER, AuthEndpoints::info);
        server.route("GET", "member/logout", ApiServer.Access.MEMBER, AuthEndpoints::logout);
        server.route("GET", "member/getUpdateTopics", ApiServer.Access.OPEN, AuthEndpoints::updateTopics);
        server.route("POST", "member/saveConsent", ApiServer.Access.MEMBER, AuthEndpoints::saveConsent);
        server.route("POST", "member/requestOTP", ApiServer.Access.OPEN, AuthEndpoints::requestOtp);
        server.route("POST", "member/validateOTPByPhone", ApiServer.Access.OPEN, AuthEndpoints::validateOtpByPhone);
        server.route("POST", "member/validateOTPBySession", ApiServer.Access.MEMBER, AuthEndpoints::validateOtpBySession);
        server.route("POST", "member/validateBeforeRegister", ApiServer.Access.OPEN, AuthEndpoints::validateBeforeRegister);
        server.route("POST", "member/register", ApiServer.Access.OPEN, AuthEndpoints::register);
        server.route("POST", "member/forgetPassword", ApiServer.Access.TOKEN, AuthEndpoints::forgetPassword);
        server.route("POST", "member/saveNewPassword", ApiServer.Access.TOKEN, AuthEndpoints::saveNewPassword);
    }

    // ---------------------------------------------------------------- helpers

    static AuthState auth(State state) {
        return state.area(AuthState.class);
    }

    static String sha256(String text) {
        return Hashing.sha256().hashString(text, Charset.defaultCharset()).toString();
    }

    static CryptoHelper crypto() {
        return CryptoHelper.create("Key", "salt", new byte[16]);
    }

    /** The plain text of a value the app encrypted with CryptoHelper; the value itself when it is not. */
    static String plain(String value) {
        if (value == null) return null;
        try {
            String p = crypto().decrypt(value);
            return p == null || p.isEmpty() ? value : p;
        } catch (RuntimeException e) {
            return value;
        }
    }

    static String text(JsonObject body, String key) {
        if (body == null) return null;
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static ApiReply bad(String description) {
        return ApiReply.error(400, ApiReply.BAD_REQUEST, description);
    }

    /** The login's answer: the member's new session in the "session" and "Authorization" headers. */
    static ApiReply withSession(ApiReply reply, String[] session) {
        return reply.header("session", session[0]).header("Authorization", session[1]);
    }

    static boolean passwordMatches(State.Member m, String sent) {
        return m != null && sent != null && m.passwordEncrypted != null
                && (m.passwordEncrypted.equals(sent) || m.passwordEncrypted.equals(sha256(plain(sent))));
    }

    // ---------------------------------------------------------------- login

    /** LoginWithOtpRequest: mobilePhoneNo, password (sha256 hex), device... -> OTP sent, result.refCode. */
    static ApiReply loginWithOtp(ApiRequest request, State state) {
        JsonObject body = request.jsonBody();
        String mobile = text(body, "mobilePhoneNo");
        State.Member m = state.memberByMobile(mobile);
        if (!passwordMatches(m, text(body, "password"))) {
            return ApiReply.error(400, "2001", "Mobile number or password is incorrect");
        }
        AuthState.Otp otp = auth(state).issueOtp(mobile, "login");
        JsonObject result = new JsonObject();
        result.addProperty("refCode", otp.refCode);
        return ApiReply.ok(result);
    }

    /** ValidateOtpLoginRequest: mobilePhoneNo, otpCode, refCode -> session headers. */
    static ApiReply validateOtpLogin(ApiRequest request, State state) {
        JsonObject body = request.jsonBody();
        String mobile = text(body, "mobilePhoneNo");
        State.Member m = state.memberByMobile(mobile);
        if (m == null || !auth(state).checkOtp(mobile, text(body, "refCode"), text(body, "otpCode"), "login")) {
            return ApiReply.error(400, "2005", "OTP is incorrect or expired");
        }
        return withSession(ApiReply.ok(null), state.openSession(m));
    }

    /** RegisterDeviceRequest: mobilePhoneNo, password (sha256 hex) -> session headers. */
    static ApiReply login(ApiRequest request, State state) {
        JsonObject body = request.jsonBody();
        State.Member m = state.memberByMobile(text(body, "mobilePhoneNo"));
        if (!passwordMatches(m, text(body, "password"))) {
            return ApiReply.error(400, "2001", "Mobile number or password is incorrect");
        }
        return withSession(ApiReply.ok(null), state.openSession(m));
    }

    /** SessionRequest: token (the one stored when fingerprint login was switched on) -> session headers. */
    static ApiReply loginWithBiometric(ApiRequest request, State state) {
        String token = text(request.jsonBody(), "token");
        for (java.util.Map.Entry<String, String> e : auth(state).biometricTokens.entrySet()) {
            if (token != null && e.getValue().equals(token)) {
                return withSession(ApiReply.ok(null), state.openSession(state.memberById(e.getKey())));
            }
        }
        return ApiReply.error(400, "2001", "Fingerprint login is not set up for this device");
    }

    static ApiReply logout(ApiRequest request, State state) {
        state.closeSession(request);
        return ApiReply.ok(null);
    }

    /** UserProfileResponse.result = UserProfile (its @SerializedName keys), wallet from walletBalance. */
    static ApiReply info(ApiRequest request, State state) {
        return ApiReply.ok(profile(state, state.memberOf(request)));
    }

    /**
     * The member as the app's UserProfile, with the wallet's balance, the unread messages and the gender
     * and birth date the KYC data holds: member/info, a top-up's answer.
     */
    static JsonObject profile(State state, State.Member m) {
        JsonObject p = new JsonObject();
        p.addProperty("memberCode", m.id);
        p.addProperty("firstName", m.firstName);
        p.addProperty("lastName", m.lastName);
        p.addProperty("firstNameEN", m.firstNameEn);
        p.addProperty("lastNameEn", m.lastNameEn);
        p.addProperty("fullName", m.firstName + " " + m.lastName);
        p.addProperty("mobilePhoneNo", m.mobile);
        p.addProperty("email", m.email);
        p.addProperty("personalID", m.citizenId);
        p.addProperty("memberLevel", 1);
        p.addProperty("status", "A");
        p.addProperty("msgUnread", state.area(HomeState.class).unreadOf(m.id));
        JsonObject kyc = state.area(KycState.class).saved(m.id);
        if (kyc != null) {
            p.add("gender", kyc.get("gender"));
            p.add("birthDate", kyc.get("birthdate"));
        }
        BigDecimal balance = WalletState.balance(m);
        JsonObject wallet = new JsonObject();
        wallet.addProperty("accountName", m.firstName + " " + m.lastName);
        wallet.addProperty("balanceAmount", balance);
        wallet.addProperty("balanceAmountStr", balance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        wallet.addProperty("usedAmount", 0);
        wallet.addProperty("usedAmountStr", "0.00");
        p.add("wallet", wallet);
        return p;
    }

    // ---------------------------------------------------------------- consent

    /**
     * ConsentResponse.result.consentLists = the topics the member has not answered; before a registration
     * (the app token, no member) all topics.
     */
    static ApiReply updateTopics(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        if (m == null && !state.isIssuedToken(request.bearerToken())) {
            return ApiReply.error(401, ApiReply.SESSION_NOT_FOUND, "Session not found");
        }
        JsonArray list = new JsonArray();
        for (AuthState.Topic t : m == null ? auth(state).topics : auth(state).pendingTopics(m.id)) {
            JsonObject o = ApiReply.GSON.toJsonTree(t).getAsJsonObject();
            o.addProperty("status", "N");
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("consentLists", list);
        return ApiReply.ok(result);
    }

    /** SaveConsentRequest: topics [{uuid, accept}], channel_code -> result true. */
    static ApiReply saveConsent(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        JsonObject body = request.jsonBody();
        if (body == null || !body.has("topics") || !body.get("topics").isJsonArray()) {
            return bad("topics missing");
        }
        for (JsonElement e : body.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            auth(state).answer(m.id, text(t, "uuid"), t.has("accept") && t.get("accept").getAsBoolean());
        }
        return ApiReply.ok(true);
    }

    // ---------------------------------------------------------------- OTP, registration, forgot PIN

    /** The sha256 hex the login compares, from a password sent as sha256 hex or CryptoHelper text. */
    static String storedForm(String sent) {
        return sent != null && sent.matches("[0-9a-fA-F]{64}") ? sent.toLowerCase() : sha256(plain(sent));
    }

    static State.Member memberByCitizenId(State state, String citizenId) {
        for (State.Member m : state.members()) {
            if (m.citizenId != null && m.citizenId.equals(citizenId)) return m;
        }
        return null;
    }

    static JsonObject refCode(AuthState.Otp otp) {
        JsonObject result = new JsonObject();
        result.addProperty("refCode", otp.refCode);
        return result;
    }

    /**
     * MobilePhoneRequest {mobilePhoneNo}: a logged-in member's OTP (to the member's number), or the
     * registration's first OTP, refused for a number already registered. result.refCode.
     */
    static ApiReply requestOtp(ApiRequest request, State state) {
        State.Member member = state.memberOf(request);
        if (member != null) {
            return ApiReply.ok(refCode(auth(state).issueOtp(member.mobile, "member")));
        }
        String mobile = plain(text(request.jsonBody(), "mobilePhoneNo"));
        if (mobile == null || !mobile.matches("0[0-9]{9}")) {
            return bad("Invalid mobile phone number");
        }
        if (state.memberByMobile(mobile) != null) {
            return ApiReply.error(400, "2002", "This mobile number is already registered");
        }
        return ApiReply.ok(refCode(auth(state).issueOtp(mobile, "register")));
    }

    /** OtpValidateRequest {mobilePhoneNo (plain or encrypted), refCode, otpCode}: the number is verified. */
    static ApiReply validateOtpByPhone(ApiRequest request, State state) {
        JsonObject body = request.jsonBody();
        String mobile = plain(text(body, "mobilePhoneNo"));
        String ref = text(body, "refCode");
        AuthState auth = auth(state);
        for (AuthState.Otp otp : auth.otps()) {
            if (otp.mobile.equals(mobile) && otp.refCode.equals(ref)) {
                if (auth.checkOtp(mobile, ref, text(body, "otpCode"), otp.purpose)) {
                    auth.verifiedMobiles.put(mobile, otp.purpose);
                    return ApiReply.ok(null);
                }
            }
        }
        return ApiReply.error(400, "2005", "OTP is incorrect or expired");
    }

    /** OtpValidateRequest {refCode, otpCode} for the logged-in member's number. */
    static ApiReply validateOtpBySession(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        JsonObject body = request.jsonBody();
        if (!auth(state).checkOtp(m.mobile, text(body, "refCode"), text(body, "otpCode"), "member")) {
            return ApiReply.error(400, "2005", "OTP is incorrect or expired");
        }
        return ApiReply.ok(null);
    }

    /** PersonalInfoRequest {personalId, email, foreigner}: refused when a member has them. */
    static ApiReply validateBeforeRegister(ApiRequest request, State state) {
        JsonObject body = request.jsonBody();
        String personalId = plain(text(body, "personalId"));
        String email = text(body, "email");
        if (personalId != null && memberByCitizenId(state, personalId) != null) {
            return ApiReply.error(400, "2003", "This citizen id is already registered");
        }
        for (State.Member m : state.members()) {
            if (email != null && !email.isEmpty() && email.equalsIgnoreCase(m.email)) {
                return ApiReply.error(400, "2004", "This email is already registered");
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("personalId", personalId);
        result.addProperty("email", email);
        return ApiReply.ok(result);
    }

    /**
     * RegisterRequest, or the second form's NewRegisterData ("firstname", "lastname", English names, laser
     * code, job, work address): a new member for a number whose registration OTP was validated.
     */
    static ApiReply register(ApiRequest request, State state) {
        JsonObject body = request.jsonBody();
        String mobile = plain(text(body, "mobilePhoneNo"));
        String personalId = plain(text(body, "personalID"));
        String password = text(body, "password");
        if (mobile == null || state.memberByMobile(mobile) != null) {
            return ApiReply.error(400, "2002", "This mobile number is already registered");
        }
        if (personalId == null || memberByCitizenId(state, personalId) != null) {
            return ApiReply.error(400, "2003", "This citizen id is already registered");
        }
        if (!"register".equals(auth(state).verifiedMobiles.get(mobile))) {
            return ApiReply.error(400, "2005", "The mobile number was not verified by OTP");
        }
        if (password == null || password.isEmpty()) {
            return bad("password missing");
        }
        State.Member m = new State.Member();
        m.id = String.valueOf(1001 + state.members().size());
        while (state.memberById(m.id) != null) {
            m.id = String.valueOf(Integer.parseInt(m.id) + 1);
        }
        m.mobile = mobile;
        m.citizenId = personalId;
        m.firstName = text(body, body.has("firstName") ? "firstName" : "firstname");
        m.lastName = text(body, body.has("lastName") ? "lastName" : "lastname");
        m.firstNameEn = text(body, "firstNameEn");
        m.lastNameEn = text(body, "lastNameEn");
        m.email = text(body, "email");
        m.passwordEncrypted = storedForm(password);
        m.pinEncrypted = m.passwordEncrypted;
        m.walletBalance = BigDecimal.ZERO;
        state.members().add(m);
        auth(state).verifiedMobiles.remove(mobile);
        auth(state).registrations.put(m.id, body);
        if (body.has("topics") && body.get("topics").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("topics")) {
                JsonObject t = e.getAsJsonObject();
                auth(state).answer(m.id, text(t, "uuid"), t.has("accept") && t.get("accept").getAsBoolean());
            }
        }
        System.out.println("[apistub] registered member " + m.id + " " + m.mobile);
        JsonObject result = new JsonObject();
        result.addProperty("refCode", text(body, "refCode"));
        return ApiReply.ok(result);
    }

    /** ForgotPasswordRequest {mobilePhoneNo, psnId} (plain or encrypted): the member's pair -> OTP. */
    static ApiReply forgetPassword(ApiRequest request, State state) {
        JsonObject body = request.jsonBody();
        State.Member m = state.memberByMobile(plain(text(body, "mobilePhoneNo")));
        if (m == null || m.citizenId == null || !m.citizenId.equals(plain(text(body, "psnId")))) {
            return ApiReply.error(400, "2006", "The mobile number and citizen id do not match a member");
        }
        return ApiReply.ok(refCode(auth(state).issueOtp(m.mobile, "forgot")));
    }

    /** ResetPasswordRequest {password, mobilePhoneNo, refCode, otpCode}: after the forgot OTP was validated. */
    static ApiReply saveNewPassword(ApiRequest request, State state) {
        JsonObject body = request.jsonBody();
        State.Member m = state.memberByMobile(plain(text(body, "mobilePhoneNo")));
        String ref = text(body, "refCode");
        String code = text(body, "otpCode");
        boolean validated = false;
        if (m != null && "forgot".equals(auth(state).verifiedMobiles.get(m.mobile))) {
            for (AuthState.Otp otp : auth(state).otps()) {
                validated |= otp.used && otp.mobile.equals(m.mobile) && otp.refCode.equals(ref) && otp.code.equals(code);
            }
        }
        if (!validated) {
            return ApiReply.error(400, "2005", "OTP is incorrect or expired");
        }
        m.passwordEncrypted = storedForm(text(body, "password"));
        m.pinEncrypted = m.passwordEncrypted;
        auth(state).verifiedMobiles.remove(m.mobile);
        System.out.println("[apistub] member " + m.id + " set a new PIN");
        return ApiReply.ok(null);
    }
}
