// Stand-in for the app's REST API server, used when running the app under tests (not part of the app).
// In-memory state of the stand-in server, seeded from seed.json; endpoints read and change it.
package apistub;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class State {

    // ---------------------------------------------------------------- seed data shapes

    public static final class Client {
        public String clientId;
        public String clientSecret;
        public String scope;
    }

    public static final class SubJob {
        public String id;
        public String subjob;
        public String requestDescription;
    }

    public static final class Job {
        public String id;
        public String job;
        public String requestDescription;
        /** Integer as a string; the app sorts jobs with Integer.valueOf(sortOrder). */
        public String sortOrder;
        public List<SubJob> subjobList = new ArrayList<>();
    }

    public static final class Country {
        /** Numeric string; the app sorts countries with Integer.valueOf(id). */
        public String id;
        public String country;
    }

    public static final class Member {
        public String id;
        public String mobile;
        public String citizenId;
        public String firstName;
        public String lastName;
        public String firstNameEn;
        public String lastNameEn;
        public String email;
        /** Plain seed values; later work turns them into the app's encrypted form. */
        public String passwordPlain;
        public String pinPlain;
        /** Encrypted password/PIN as the app sends them; null until filled in. */
        public String passwordEncrypted;
        public String pinEncrypted;
        public BigDecimal walletBalance;
    }

    /** Shape of seed.json. */
    public static final class Seed {
        public Client client;
        /** Keys as in HelpContent's @SerializedName: id, faq, trem, privacy, ... */
        public Map<String, String> webInfo = new LinkedHashMap<>();
        public List<Job> jobs = new ArrayList<>();
        public List<Country> countries = new ArrayList<>();
        public List<Member> members = new ArrayList<>();
    }

    /** An access token handed out by the token endpoint. */
    public static final class Token {
        public final String value;
        public final String clientId;
        public final long issuedAtMillis;
        /** Member this token is bound to after a login; null for an anonymous (app) token. */
        public volatile String memberId;

        Token(String value, String clientId) {
            this.value = value;
            this.clientId = clientId;
            this.issuedAtMillis = System.currentTimeMillis();
        }
    }

    // ---------------------------------------------------------------- state

    private final Seed seed;
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());

    public State(Seed seed) {
        this.seed = seed;
    }

    public static final String SEED_RESOURCE = "/apistub/seed.json";
    public static final String SEED_FILE = "stubs/apistub/seed.json";

    /** Seed from the class path resource /apistub/seed.json, else from the file stubs/apistub/seed.json. */
    public static State loadDefault() {
        try (InputStream in = State.class.getResourceAsStream(SEED_RESOURCE)) {
            if (in != null) {
                return fromReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("apistub: cannot read " + SEED_RESOURCE, e);
        }
        return loadFile(Paths.get(SEED_FILE));
    }

    public static State loadFile(Path file) {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return fromReader(r);
        } catch (IOException e) {
            throw new IllegalStateException("apistub: no seed on class path (" + SEED_RESOURCE
                    + ") and cannot read " + file.toAbsolutePath(), e);
        }
    }

    public static State fromReader(Reader reader) {
        Seed seed = ApiReply.GSON.fromJson(reader, Seed.class);
        if (seed == null || seed.client == null) {
            throw new IllegalStateException("apistub: seed has no client");
        }
        return new State(seed);
    }

    // ---------------------------------------------------------------- client and tokens

    public Client client() {
        return seed.client;
    }

    public Token issueToken(String clientId) {
        Token t = new Token(UUID.randomUUID().toString(), clientId);
        tokens.put(t.value, t);
        return t;
    }

    public boolean isIssuedToken(String value) {
        return value != null && tokens.containsKey(value);
    }

    public Token token(String value) {
        return value == null ? null : tokens.get(value);
    }

    public Map<String, Token> tokens() {
        return Collections.unmodifiableMap(tokens);
    }

    // ---------------------------------------------------------------- reference data

    public Map<String, String> webInfo() {
        return seed.webInfo;
    }

    public List<Job> jobs() {
        return seed.jobs;
    }

    public List<Country> countries() {
        return seed.countries;
    }

    // ---------------------------------------------------------------- members

    public List<Member> members() {
        return seed.members;
    }

    public Member memberByMobile(String mobile) {
        for (Member m : seed.members) {
            if (m.mobile != null && m.mobile.equals(mobile)) return m;
        }
        return null;
    }

    public Member memberById(String id) {
        for (Member m : seed.members) {
            if (m.id != null && m.id.equals(id)) return m;
        }
        return null;
    }

    // ---------------------------------------------------------------- member sessions

    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    /**
     * Opens a session for a member who logged in: the values the login answers in its "session"
     * and "Authorization" headers, which the app sends back on each member call.
     */
    public String[] openSession(Member member) {
        String session = UUID.randomUUID().toString();
        String authorization = "Bearer " + UUID.randomUUID();
        sessions.put(session + " " + authorization, member.id);
        return new String[] {session, authorization};
    }

    public void closeSession(ApiRequest request) {
        sessions.remove(request.header("session") + " " + request.header("Authorization"));
    }

    /** The member whose session the request carries, or null. */
    public Member memberOf(ApiRequest request) {
        String id = sessions.get(request.header("session") + " " + request.header("Authorization"));
        return id == null ? null : memberById(id);
    }

    // ---------------------------------------------------------------- areas

    private final Map<Class<?>, Object> areas = new ConcurrentHashMap<>();

    /** Each area's own state (an endpoint class's data), made once with its no-argument constructor. */
    @SuppressWarnings("unchecked")
    public <T> T area(Class<T> type) {
        return (T) areas.computeIfAbsent(type, t -> {
            try {
                return t.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    // ---------------------------------------------------------------- request log

    void logRequest(String line) {
        requestLog.add(line);
    }

    /** "METHOD /path?query -> status" lines, in the order the server answered them. */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }
}
