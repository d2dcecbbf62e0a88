// Stand-in for the app's REST API server, used when running the app under tests (not part of the app).
// The wallet area's state: banks and each member's linked accounts, charging stations and each
// member's charging session, and each member's recorded transactions (top-ups, charging payments,
// refunds). Seeded from /apistub/wallet.json (else stubs/apistub/wallet.json); the balance itself is
// State.Member.walletBalance, which the auth area's member/info reads too.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class WalletState {

    // ---------------------------------------------------------------- seed shapes

    public static final class Bank {
        public String id;
        public String code;
        public String nameTh;
        public String nameEn;
        public String pathFile;
        /** How-to page (HTML) for linking at an ATM, or the how-to of a non-bank channel; may be null. */
        public String manualUrl;
        public boolean nonBank;
    }

    public static final class Account {
        public String id;
        public String memberId;
        public String bankCode;
        public String customerAccount;
        public String customerName;
        public boolean active;
    }

    public static final class Station {
        /** The text of the QR code on the charger. */
        public String code;
        public String name;
        public double watt;
        public double pricePerKwh;
        public double startBattery;
        public double capacityKwh;
        /** Taken by someone outside this stand-in. */
        public boolean busy;
    }

    public static final class Seed {
        public List<Bank> banks = new ArrayList<>();
        public List<Account> accounts = new ArrayList<>();
        public List<Station> stations = new ArrayList<>();
    }

    /** A member's charging session: prepaid amount taken at start, the unused rest refunded at stop. */
    public static final class Session {
        public String memberId;
        public String machineCode;
        public String refId;
        public BigDecimal amount;
        public long startMillis;
        /** "charging", "full", "error", "recharge"; "scan" once stopped. */
        public String status = "charging";
        public Transaction payment;
    }

    /** One recorded transaction; the public fields are TransactionModel's JSON keys. */
    public static final class Transaction {
        public String serviceName;
        public String type;
        public String status;
        public double amount;
        public String amountStr;
        public String transactionRefId;
        public String transactionStartDate;
        public String transactionEndDate;
        public String source;
        public double transactionAmount;
        public String transactionAmountStr;
        public double transactionFee;
        public String transactionFeeStr;
        public String note;
        public String mobileNo;
        public String serviceCode;
        public String billReference1;
        public String billReference2;
        public String billReference3;
        public List<Map<String, String>> displayDetails = new ArrayList<>();
        /** Not sent: the member and the time it happened (for the date filter and the order). */
        public transient String memberId;
        public transient long timeMillis;
        /** Not sent: when a charging payment's session ended (the charger history's end date), else 0. */
        public transient long endMillis;
    }

    // ---------------------------------------------------------------- state

    private final Seed seed;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<Transaction> transactions = new ArrayList<>();
    private final AtomicLong sequence = new AtomicLong(100000);
    /** Added to the wall clock: tests move charging sessions on without waiting. */
    private volatile long clockOffsetMillis;

    public WalletState() {
        this.seed = loadSeed();
    }

    private static Seed loadSeed() {
        try (InputStream in = WalletState.class.getResourceAsStream("/apistub/wallet.json")) {
            if (in != null) {
                return ApiReply.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
            }
            try (Reader r = Files.newBufferedReader(Paths.get("stubs/apistub/wallet.json"), StandardCharsets.UTF_8)) {
                return ApiReply.GSON.fromJson(r, Seed.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException("apistub: cannot read wallet.json", e);
        }
    }

    public long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    /** Moves the stand-in's clock on (charging sessions progress with it). */
    public void advanceClock(long millis) {
        clockOffsetMillis += millis;
    }

    public String nextRef(String prefix) {
        return prefix + sequence.incrementAndGet();
    }

    // ---------------------------------------------------------------- banks and accounts

    public List<Bank> banks() {
        return seed.banks;
    }

    public Bank bank(String code) {
        for (Bank b : seed.banks) {
            if (b.code.equals(code)) return b;
        }
        return null;
    }

    public synchronized List<Account> activeAccounts(String memberId) {
        List<Account> out = new ArrayList<>();
        for (Account a : seed.accounts) {
            if (a.active && a.memberId.equals(memberId)) out.add(a);
        }
        return out;
    }

    public synchronized Account account(String memberId, String idOrNumber) {
        for (Account a : seed.accounts) {
            if (a.active && a.memberId.equals(memberId)
                    && (a.id.equals(idOrNumber) || a.customerAccount.equals(idOrNumber))) return a;
        }
        return null;
    }

    public synchronized Account link(String memberId, String bankCode, String number, String name) {
        Account a = new Account();
        a.id = String.valueOf(sequence.incrementAndGet());
        a.memberId = memberId;
        a.bankCode = bankCode;
        a.customerAccount = number;
        a.customerName = name;
        a.active = true;
        seed.accounts.add(a);
        return a;
    }

    public static String mask(String number) {
        if (number == null || number.length() < 4) return number;
        return "xxx-x-x" + number.substring(number.length() - 4, number.length() - 1) + "-" + number.charAt(number.length() - 1);
    }

    /**
     * A bank link under way: bank/reg_ref (bank 005, then bank/registrationRequest takes the app's backUrl)
     * or bank/getBankOddUrl (the other banks) issued it, bank/backURL ends it.
     */
    public static final class Registration {
        public String refNo;
        public String usrId;
        public String memberId;
        public String bankCode;
        public String backUrl;
        public Account linked;
    }

    private final Map<String, Registration> registrations = new ConcurrentHashMap<>();

    public Registration newRegistration(String memberId, String bankCode) {
        Registration r = new Registration();
        r.refNo = nextRef("REG");
        r.usrId = memberId;
        r.memberId = memberId;
        r.bankCode = bankCode;
        registrations.put(r.refNo, r);
        return r;
    }

    public Registration registration(String refNo) {
        return refNo == null ? null : registrations.get(refNo);
    }

    // ---------------------------------------------------------------- stations and sessions

    public Station station(String code) {
        for (Station s : seed.stations) {
            if (s.code.equals(code)) return s;
        }
        return null;
    }

    public Session session(String memberId) {
        return sessions.get(memberId);
    }

    /** The session charging at this station, whoever's. */
    public Session sessionAt(String code) {
        for (Session s : sessions.values()) {
            if (s.machineCode.equals(code)) return s;
        }
        return null;
    }

    public void putSession(Session s) {
        sessions.put(s.memberId, s);
    }

    public void endSession(String memberId) {
        sessions.remove(memberId);
    }

    /** Energy so far (kWh), capped where the prepaid amount or a full battery stops it. */
    public double energy(Session s) {
        Station st = station(s.machineCode);
        double hours = Math.max(0, now() - s.startMillis) / 3600000.0;
        double kwh = st.watt / 1000.0 * hours;
        double byMoney = s.amount.doubleValue() / st.pricePerKwh;
        double byBattery = (100 - st.startBattery) / 100.0 * st.capacityKwh;
        return Math.min(kwh, Math.min(byMoney, byBattery));
    }

    public double cost(Session s) {
        return round2(energy(s) * station(s.machineCode).pricePerKwh);
    }

    public double battery(Session s) {
        Station st = station(s.machineCode);
        return Math.min(100, st.startBattery + energy(s) / st.capacityKwh * 100);
    }

    /** Seconds until the money or the battery runs out at the station's power. */
    public double secondsLeft(Session s) {
        Station st = station(s.machineCode);
        double byMoney = s.amount.doubleValue() / st.pricePerKwh;
        double byBattery = (100 - st.startBattery) / 100.0 * st.capacityKwh;
        double leftKwh = Math.max(0, Math.min(byMoney, byBattery) - energy(s));
        return Math.round(leftKwh / (st.watt / 1000.0) * 3600);
    }

    /** CHARGING moves to FULL once the prepaid energy or the battery is used up. */
    public String status(Session s) {
        if ("charging".equals(s.status) && secondsLeft(s) <= 0) {
            s.status = "full";
        }
        return s.status;
    }

    // ---------------------------------------------------------------- transactions

    public synchronized Transaction record(State.Member m, String type, String status, String serviceName,
                                           double amount, String serviceCode, String note) {
        Transaction t = new Transaction();
        t.memberId = m.id;
        t.timeMillis = now();
        t.type = type;
        t.status = status;
        t.serviceName = serviceName;
        t.serviceCode = serviceCode;
        t.note = note;
        t.mobileNo = m.mobile;
        t.transactionRefId = nextRef("TX");
        t.transactionStartDate = dateText(t.timeMillis);
        t.transactionEndDate = t.transactionStartDate;
        t.source = "BeWallet";
        setAmount(t, amount);
        transactions.add(t);
        return t;
    }

    public static void setAmount(Transaction t, double amount) {
        t.amount = amount;
        t.amountStr = money(amount);
        t.transactionAmount = amount;
        t.transactionAmountStr = money(amount);
        t.transactionFee = 0;
        t.transactionFeeStr = money(0);
    }

    public static void detail(Transaction t, String key, String label, String value) {
        Map<String, String> d = new java.util.LinkedHashMap<>();
        d.put("key", key);
        d.put("label", label);
        d.put("value", value);
        d.put("display", "true");
        t.displayDetails.add(d);
    }

    /** The member's transactions from..to (inclusive millis), newest first. */
    public synchronized List<Transaction> transactions(String memberId, long from, long to) {
        List<Transaction> out = new ArrayList<>();
        for (Transaction t : transactions) {
            if (t.memberId.equals(memberId) && t.timeMillis >= from && t.timeMillis <= to) out.add(0, t);
        }
        return out;
    }

    public synchronized List<Transaction> transactions(String memberId) {
        return transactions(memberId, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    // ---------------------------------------------------------------- helpers

    /** The app's dates: DateUtils.dateTimeFormat "dd/MM/yyyy - HH.mm". */
    public static String dateText(long millis) {
        return new SimpleDateFormat("dd/MM/yyyy - HH.mm", Locale.US).format(new Date(millis));
    }

    public static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** "1,234.50", like the app's AppUtils.formatPrice. */
    public static String money(double v) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(v);
    }

    /** The PIN check: the app sends AppUtils.encodeText(pin) (SHA-256 hex); the auth area's scheme. */
    public static boolean pinMatches(State.Member m, String sent) {
        return AuthEndpoints.passwordMatches(m, sent);
    }

    /**
     * The OTP of a top-up: a code the "SMS gateway" sent to the member's number under this reference
     * (member/requestOTP); member/validateOTPBySession has already used it up, so it only has to match.
     */
    public static boolean otpSent(State state, State.Member m, String refCode, String code) {
        for (AuthState.Otp otp : state.area(AuthState.class).otps()) {
            if (otp.mobile.equals(m.mobile) && otp.refCode.equals(refCode) && otp.code.equals(code)) {
                return true;
            }
        }
        return false;
    }

    public static String sha256Hex(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static BigDecimal balance(State.Member m) {
        return m.walletBalance == null ? BigDecimal.ZERO : m.walletBalance;
    }

    static JsonArray array(List<?> items) {
        return ApiReply.GSON.toJsonTree(items).getAsJsonArray();
    }
}
