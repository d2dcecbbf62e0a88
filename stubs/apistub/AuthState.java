// Stand-in for the app's REST API server, used when running the app under tests (not part of the app).
// The auth area's state: OTPs the "SMS gateway" sent (printed to stdout, kept for tests), the consent
// topics (from /apistub/auth.json) with each member's answers, members' biometric tokens and registrations.
package apistub;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AuthState {

    /** One OTP sent by SMS: the reference shown to the member and the code in the message. */
    public static final class Otp {
        public final String refCode;
        public final String code;
        public final String mobile;
        /** What it was sent for: "login", "register", "forgot". */
        public final String purpose;
        public final long issuedAtMillis = System.currentTimeMillis();
        public volatile boolean used;

        Otp(String refCode, String code, String mobile, String purpose) {
            this.refCode = refCode;
            this.code = code;
            this.mobile = mobile;
            this.purpose = purpose;
        }
    }

    /** A consent topic (ConsentItem's keys). */
    public static final class Topic {
        public int consentId;
        public String uuid;
        public String consentKey;
        public String consentName;
        public String consentDesc;
        public String consentVersion;
        public String consentUrl;
        public String forcedConsent;
    }

    /** Shape of auth.json. */
    static final class Seed {
        List<Topic> topics = new ArrayList<>();
        /** Member ids who answered every topic already (the seeded member). */
        List<String> answeredMembers = new ArrayList<>();
    }

    private final SecureRandom random = new SecureRandom();
    private final List<Otp> otps = Collections.synchronizedList(new ArrayList<>());
    /** Member id -> (topic uuid -> accepted). */
    private final Map<String, Map<String, Boolean>> answers = new ConcurrentHashMap<>();
    /** Member id -> token the fingerprint login sends (stored on the device under "TOKEN"). */
    public final Map<String, String> biometricTokens = new ConcurrentHashMap<>();
    /** Members who passed the OTP of a registration or forgot-PIN step: mobile -> purpose. */
    public final Map<String, String> verifiedMobiles = new ConcurrentHashMap<>();
    /** Member id -> the member/register body as it came, under its own keys. */
    public final Map<String, JsonObject> registrations = new ConcurrentHashMap<>();
    public final List<Topic> topics;

    public AuthState() {
        Seed seed = new Seed();
        try (InputStream in = AuthState.class.getResourceAsStream("/apistub/auth.json")) {
            if (in != null) {
                seed = ApiReply.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("apistub: cannot read /apistub/auth.json", e);
        }
        topics = seed.topics;
        for (String id : seed.answeredMembers) {
            for (Topic t : topics) {
                answer(id, t.uuid, true);
            }
        }
    }

    // ---------------------------------------------------------------- OTP

    /** Sends an OTP by the "SMS gateway": prints it and keeps it. */
    public Otp issueOtp(String mobile, String purpose) {
        String ref = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ", 6);
        String code = randomText("0123456789", 6);
        Otp otp = new Otp(ref, code, mobile, purpose);
        otps.add(otp);
        System.out.println("[apistub] SMS to " + mobile + ": OTP " + code + " (REF " + ref + ", " + purpose + ")");
        return otp;
    }

    /** The last OTP sent to a number, or null. */
    public Otp lastOtp(String mobile) {
        synchronized (otps) {
            for (int i = otps.size() - 1; i >= 0; i--) {
                if (otps.get(i).mobile.equals(mobile)) return otps.get(i);
            }
        }
        return null;
    }

    /** Checks a code against an unused OTP (by reference, or the number's last when ref is null); uses it up. */
    public boolean checkOtp(String mobile, String refCode, String code, String purpose) {
        Otp otp = null;
        synchronized (otps) {
            for (int i = otps.size() - 1; i >= 0; i--) {
                Otp o = otps.get(i);
                if (o.mobile.equals(mobile) && o.purpose.equals(purpose)
                        && (refCode == null || refCode.isEmpty() || o.refCode.equals(refCode))) {
                    otp = o;
                    break;
                }
            }
        }
        if (otp == null || otp.used || code == null || !otp.code.equals(code)) {
            return false;
        }
        otp.used = true;
        return true;
    }

    public List<Otp> otps() {
        synchronized (otps) {
            return new ArrayList<>(otps);
        }
    }

    private String randomText(String letters, int length) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            b.append(letters.charAt(random.nextInt(letters.length())));
        }
        return b.toString();
    }

    // ---------------------------------------------------------------- consent

    public void answer(String memberId, String uuid, boolean accept) {
        answers.computeIfAbsent(memberId, k -> new ConcurrentHashMap<>()).put(uuid, accept);
    }

    /** Forgets a member's answers, so that the topics show again at the next login. */
    public void clearAnswers(String memberId) {
        answers.remove(memberId);
    }

    public Map<String, Boolean> answers(String memberId) {
        return answers.getOrDefault(memberId, Collections.emptyMap());
    }

    /** Topics the member has not answered yet. */
    public List<Topic> pendingTopics(String memberId) {
        Set<String> done = answers(memberId).keySet();
        List<Topic> out = new ArrayList<>();
        for (Topic t : topics) {
            if (!done.contains(t.uuid)) out.add(t);
        }
        return out;
    }
}
