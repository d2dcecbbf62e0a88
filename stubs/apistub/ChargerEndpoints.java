// Stand-in for the app's REST API server (not part of the app): the charger area's endpoints.
// wallet/charger/status (the member's session or "scan"), wallet/charger/stationStatus (is a scanned
// charger known and free), wallet/charger (PaymentRequest2 with options Command start|stop, Code,
// password: start takes the prepaid amount from the wallet, stop refunds what was not used),
// wallet/charger/generateQrPromptpay (a PromptPay QR code, PNG in Base64, for the charger and amount),
// promptpay/payment (the payer's bank paying such a QR: the order is paid and its session starts),
// the card payment gateway's pages (wallet/kbank/paymentGateway: a card form whose submit pays and starts
// the session; the result page's H1 has class "success" or "fail", which PaymentCreditActivity reads) and
// wallet/charger/history (the member's ended charging sessions between two ddMMyyyy days).
// Replies: RecordDetailResponse / RecordListResponse / app.api.ApiResponse envelopes.
// A session moves on with WalletState's clock: CHARGING, then FULL when the money or battery is used.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

final class ChargerEndpoints {
    private ChargerEndpoints() {
    }

    static void routes(ApiServer server) {
        server.route("GET", "wallet/charger/status", ApiServer.Access.MEMBER, ChargerEndpoints::status);
        server.route("GET", "wallet/charger/stationStatus", ApiServer.Access.MEMBER, ChargerEndpoints::stationStatus);
        server.route("POST", "wallet/charger", ApiServer.Access.MEMBER, ChargerEndpoints::transaction);
        server.route("POST", "wallet/charger/generateQrPromptpay", ApiServer.Access.MEMBER, ChargerEndpoints::promptpay);
        server.route("POST", "promptpay/payment", ApiServer.Access.OPEN, ChargerEndpoints::promptpayPayment);
        server.route("GET", "wallet/kbank/paymentGateway", ApiServer.Access.MEMBER, ChargerEndpoints::cardForm);
        server.route("POST", "wallet/kbank/paymentGateway/charge", ApiServer.Access.OPEN, ChargerEndpoints::cardCharge);
        server.route("GET", "wallet/charger/history", ApiServer.Access.MEMBER, ChargerEndpoints::history);
    }

    static ApiReply status(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        WalletState w = state.area(WalletState.class);
        WalletState.Session s = w.session(m.id);
        JsonObject r = new JsonObject();
        if (s == null) {
            r.addProperty("status", "scan");
            r.addProperty("transactionDate", w.now());
            return ApiReply.ok(r);
        }
        return ApiReply.ok(detail(w, s));
    }

    /** RecordDetail of a session: status, battery, time left, amount and the options the detail page shows. */
    static JsonObject detail(WalletState w, WalletState.Session s) {
        WalletState.Station st = w.station(s.machineCode);
        JsonObject r = new JsonObject();
        r.addProperty("status", w.status(s));
        r.addProperty("transactionLogId", s.payment.transactionRefId);
        r.addProperty("logId", s.refId);
        r.addProperty("refId", s.refId);
        r.addProperty("machineCode", s.machineCode);
        r.addProperty("transactionDate", s.startMillis);
        r.addProperty("battery", Math.floor(w.battery(s)));
        r.addProperty("finishTime", w.secondsLeft(s));
        r.addProperty("amount", s.amount.doubleValue());
        JsonArray options = new JsonArray();
        options.add(option("Station", st.name));
        options.add(option("Watt", String.format(Locale.US, "%.0f", st.watt)));
        options.add(option("Unit", String.format(Locale.US, "%.2f", w.energy(s))));
        options.add(option("Electric", String.format(Locale.US, "%.2f", w.cost(s))));
        r.add("options", options);
        return r;
    }

    static JsonObject option(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    static ApiReply stationStatus(ApiRequest request, State state) {
        WalletState w = state.area(WalletState.class);
        String code = request.query("station");
        WalletState.Station st = code == null ? null : w.station(code);
        if (st == null) {
            return ApiReply.error(404, "4001", "ไม่พบเครื่องชาร์จนี้ในระบบ");
        }
        if (st.busy || w.sessionAt(code) != null) {
            return ApiReply.error(409, "4002", "เครื่องชาร์จนี้กำลังใช้งานอยู่");
        }
        JsonObject r = new JsonObject();
        r.addProperty("status", "scan");
        r.addProperty("machineCode", st.code);
        r.addProperty("transactionDate", w.now());
        JsonArray options = new JsonArray();
        options.add(option("Station", st.name));
        options.add(option("Watt", String.format(Locale.US, "%.0f", st.watt)));
        r.add("options", options);
        return ApiReply.ok(r);
    }

    static ApiReply transaction(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        WalletState w = state.area(WalletState.class);
        JsonObject body = request.jsonBody();
        String command = WalletEndpoints.option(body, "Command");
        String code = WalletEndpoints.option(body, "Code");
        if ("start".equalsIgnoreCase(command)) {
            return start(w, m, body, code);
        } else if ("stop".equalsIgnoreCase(command)) {
            return stop(w, m, code);
        }
        return ApiReply.error(400, ApiReply.BAD_REQUEST, "Unknown command: " + command);
    }

    static ApiReply start(WalletState w, State.Member m, JsonObject body, String code) {
        BigDecimal amount = WalletEndpoints.amount(body);
        WalletState.Station st = code == null ? null : w.station(code);
        if (st == null) {
            return ApiReply.error(404, "4001", "ไม่พบเครื่องชาร์จนี้ในระบบ");
        }
        if (!WalletState.pinMatches(m, WalletEndpoints.option(body, "password"))) {
            return ApiReply.error(400, "3004", "รหัส PIN ไม่ถูกต้อง");
        }
        if (amount == null || amount.signum() <= 0) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "จำนวนเงินไม่ถูกต้อง");
        }
        if (st.busy || w.sessionAt(code) != null || w.session(m.id) != null) {
            return ApiReply.error(409, "4002", "เครื่องชาร์จนี้กำลังใช้งานอยู่");
        }
        synchronized (m) {
            if (WalletState.balance(m).compareTo(amount) < 0) {
                return ApiReply.error(400, "3005", "ยอดเงินในกระเป๋าไม่เพียงพอ");
            }
            m.walletBalance = WalletState.balance(m).subtract(amount);
        }
        begin(w, m, st, amount, "BeWallet");
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("resultCode", ApiReply.SUCCESS);
        return ApiReply.json(200, r);
    }

    /** A charging session at the station, prepaid from the source ("BeWallet", "CreditCard", "PromptPay"). */
    static WalletState.Session begin(WalletState w, State.Member m, WalletState.Station st, BigDecimal amount, String source) {
        WalletState.Session s = new WalletState.Session();
        s.memberId = m.id;
        s.machineCode = st.code;
        s.refId = w.nextRef("CH");
        s.amount = amount;
        s.startMillis = w.now();
        s.payment = w.record(m, "charger", "processing", "ชาร์จไฟฟ้า " + st.name, amount.doubleValue(), st.code, null);
        s.payment.billReference1 = st.code;
        s.payment.billReference2 = s.refId;
        s.payment.source = source;
        w.putSession(s);
        System.out.println("[apistub] charging " + st.code + " for member " + m.id + ", prepaid " + amount + " by " + source);
        return s;
    }

    /**
     * Ends the member's session: the used cost stays paid, the rest goes back where it came from as a
     * refund (the wallet, or outside it: the card of a card payment, the payer's bank of a PromptPay one).
     */
    static ApiReply stop(WalletState w, State.Member m, String code) {
        WalletState.Session s = w.session(m.id);
        if (s == null || (code != null && !code.isEmpty() && !code.equals(s.machineCode))) {
            return ApiReply.error(404, "4003", "ไม่พบรายการชาร์จที่กำลังทำงาน");
        }
        WalletState.Station st = w.station(s.machineCode);
        double energy = w.energy(s);
        double cost = w.cost(s);
        BigDecimal refund = s.amount.subtract(BigDecimal.valueOf(cost)).max(BigDecimal.ZERO);
        w.endSession(m.id);
        WalletState.Transaction pay = s.payment;
        pay.status = "successful";
        WalletState.setAmount(pay, cost);
        pay.endMillis = w.now();
        pay.transactionEndDate = WalletState.dateText(pay.endMillis);
        WalletState.detail(pay, "station", "สถานี", st.name);
        WalletState.detail(pay, "unit", "พลังงาน", String.format(Locale.US, "%.2f kWh", energy));
        WalletState.detail(pay, "prepaid", "ชำระล่วงหน้า", WalletState.money(s.amount.doubleValue()));
        if (refund.signum() > 0) {
            if ("BeWallet".equals(pay.source)) {
                synchronized (m) {
                    m.walletBalance = WalletState.balance(m).add(refund);
                }
            }
            WalletState.Transaction r = w.record(m, "refund", "successful", "คืนเงินค่าชาร์จ " + st.name,
                    refund.doubleValue(), st.code, null);
            r.source = pay.source;
            r.billReference1 = st.code;
            r.billReference2 = s.refId;
        }
        System.out.println("[apistub] stopped " + s.machineCode + ": " + cost + " baht, refund " + refund);
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("resultCode", ApiReply.SUCCESS);
        return ApiReply.json(200, r);
    }

    /**
     * A PromptPay QR code for the amount (GeneratorQrResponse.result: the PNG in Base64, which
     * PromtpayActivity decodes and shows): a bill payment to the charger operator, reference 1 the
     * order, reference 2 the charger; the order waits in ChargerState for the payer's bank
     * (promptpay/payment).
     */
    static ApiReply promptpay(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        WalletState w = state.area(WalletState.class);
        JsonObject body = request.jsonBody();
        BigDecimal amount = body == null ? null : WalletEndpoints.amount(body);
        String code = WalletEndpoints.option(body, "Code");
        if (amount == null || amount.signum() <= 0 || code == null || w.station(code) == null) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "ข้อมูลไม่ถูกต้อง");
        }
        ChargerState.Order order = state.area(ChargerState.class).add(w.nextRef("PP"), m.id, code,
                amount.setScale(2), "PromptPay");
        order.payload = promptpayPayload(order.ref, code.replaceAll("[^A-Za-z0-9]", ""), order.amount);
        try {
            return ApiReply.ok(Base64.getEncoder().encodeToString(qrPng(order.payload)));
        } catch (WriterException | IOException e) {
            return ApiReply.error(500, ApiReply.SERVER_ERROR, "QR: " + e);
        }
    }

    /** EMVCo merchant-presented QR text of a Thai PromptPay bill payment, with its CRC. */
    static String promptpayPayload(String ref1, String ref2, BigDecimal amount) {
        String biller = tlv("00", "A000000677010112") + tlv("01", "010753600031508") + tlv("02", ref1) + tlv("03", ref2);
        String text = tlv("00", "01") + tlv("01", "12") + tlv("30", biller) + tlv("53", "764")
                + tlv("54", amount.toPlainString()) + tlv("58", "TH") + "6304";
        return text + String.format(Locale.US, "%04X", crc16(text));
    }

    static String tlv(String id, String value) {
        return id + String.format(Locale.US, "%02d", value.length()) + value;
    }

    /** CRC-16/CCITT-FALSE, as EMVCo QR codes use. */
    static int crc16(String text) {
        int crc = 0xFFFF;
        for (byte b : text.getBytes(java.nio.charset.StandardCharsets.US_ASCII)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /**
     * The payer's bank paying a PromptPay QR (the body: the QR's text, as its app read it): the CRC must
     * hold, reference 1 name a pending PromptPay order and the amount be the order's. Pays the order and
     * starts its charging session.
     */
    static ApiReply promptpayPayment(ApiRequest request, State state) {
        String text = request.body().trim();
        Map<String, String> qr = fields(text);
        Map<String, String> bill = qr == null || !qr.containsKey("30") ? null : fields(qr.get("30"));
        if (bill == null || !qr.containsKey("63")
                || !qr.get("63").equals(String.format(Locale.US, "%04X", crc16(text.substring(0, text.length() - 4))))) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "QR ไม่ถูกต้อง");
        }
        ChargerState.Order order = state.area(ChargerState.class).order(bill.get("02"));
        if (order == null || !"PromptPay".equals(order.method) || !"pending".equals(order.status)
                || !order.amount.toPlainString().equals(qr.get("54"))) {
            return ApiReply.error(404, ApiReply.NOT_FOUND, "ไม่พบรายการชำระเงิน");
        }
        if (pay(state, order) == null) {
            return ApiReply.error(409, "4002", "เครื่องชาร์จนี้กำลังใช้งานอยู่");
        }
        System.out.println("[apistub] PromptPay order " + order.ref + " paid, " + order.amount + " THB");
        JsonObject r = new JsonObject();
        r.addProperty("order", order.ref);
        r.addProperty("amount", order.amount);
        r.addProperty("status", order.status);
        return ApiReply.ok(r);
    }

    /** The ID -> value fields of EMVCo QR text (two-digit ID, two-digit length, value), or null. */
    static Map<String, String> fields(String text) {
        Map<String, String> out = new HashMap<>();
        try {
            for (int i = 0; i < text.length(); ) {
                int end = i + 4 + Integer.parseInt(text.substring(i + 2, i + 4));
                out.put(text.substring(i, i + 2), text.substring(i + 4, end));
                i = end;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return out;
    }

    static byte[] qrPng(String text) throws WriterException, IOException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- card payment gateway

    /**
     * The gateway's card form for the PaymentRequest2 in "requestWalletTransaction" (amount, Code):
     * opened by the app with the member's session headers; the order waits in ChargerState.
     */
    static ApiReply cardForm(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        WalletState w = state.area(WalletState.class);
        JsonObject body;
        try {
            body = JsonParser.parseString(request.query("requestWalletTransaction")).getAsJsonObject();
        } catch (RuntimeException e) {
            body = null;
        }
        BigDecimal amount = body == null ? null : WalletEndpoints.amount(body);
        String code = WalletEndpoints.option(body, "Code");
        WalletState.Station st = code == null ? null : w.station(code);
        if (amount == null || amount.signum() <= 0 || st == null) {
            return ApiReply.page(400, result("fail", "ข้อมูลการชำระเงินไม่ถูกต้อง"));
        }
        if (st.busy || w.sessionAt(code) != null || w.session(m.id) != null) {
            return ApiReply.page(409, result("fail", "เครื่องชาร์จนี้กำลังใช้งานอยู่"));
        }
        ChargerState.Order order = state.area(ChargerState.class).add(w.nextRef("KB"), m.id, code,
                amount.setScale(2), "CreditCard");
        String money = WalletState.money(order.amount.doubleValue());
        return ApiReply.page(200, ApiReply.html("KBank Payment Gateway",
                "<h2>ชำระด้วยบัตรเครดิต/เดบิต</h2>"
                + "<p>" + st.name + " : <b>" + money + " THB</b></p>"
                + "<form method=\"post\" action=\"" + request.apiBase() + "wallet/kbank/paymentGateway/charge\">"
                + "<input type=\"hidden\" name=\"order\" value=\"" + order.ref + "\">"
                + "<p>Card number <input name=\"cardNumber\" inputmode=\"numeric\" autocomplete=\"cc-number\"></p>"
                + "<p>Expiry (MM/YY) <input name=\"expiry\" autocomplete=\"cc-exp\"></p>"
                + "<p>CVV <input name=\"cvv\" inputmode=\"numeric\" autocomplete=\"cc-csc\"></p>"
                + "<p><button type=\"submit\">Pay " + money + " THB</button></p>"
                + "</form>"));
    }

    /**
     * The card form's submit: a card number that passes the Luhn check, an expiry not past and a
     * three- or four-digit CVV pay the order and start the session (the card pays, the wallet is not
     * touched); anything else is declined. The answer is the result page the app reads.
     */
    static ApiReply cardCharge(ApiRequest request, State state) {
        java.util.Map<String, String> form = ApiRequest.parseForm(request.body());
        WalletState w = state.area(WalletState.class);
        ChargerState.Order order = state.area(ChargerState.class).order(form.get("order"));
        if (order == null || !"pending".equals(order.status)) {
            return ApiReply.page(404, result("fail", "ไม่พบรายการชำระเงิน"));
        }
        String number = form.getOrDefault("cardNumber", "").replaceAll("[ -]", "");
        // No card issuer is asked here: a card number with a valid Luhn check digit, a current
        // expiry and a CVV of the right length are enough for the payment to go through, unlike a
        // real card payment, which the card's bank must authorize.
        if (!luhn(number) || !expiryValid(form.get("expiry"), w.now()) || !form.getOrDefault("cvv", "").matches("\\d{3,4}")) {
            order.status = "failed";
            System.out.println("[apistub] card declined for order " + order.ref);
            return ApiReply.page(200, result("fail", "ชำระเงินไม่สำเร็จ: บัตรไม่ถูกต้อง"));
        }
        WalletState.Session s = pay(state, order);
        if (s == null) {
            return ApiReply.page(200, result("fail", "เครื่องชาร์จนี้กำลังใช้งานอยู่"));
        }
        order.cardLast4 = number.substring(number.length() - 4);
        s.payment.note = "card xxxx" + order.cardLast4 + ", order " + order.ref;
        return ApiReply.page(200, result("success", "ชำระเงินสำเร็จ " + WalletState.money(order.amount.doubleValue()) + " THB"));
    }

    /**
     * Pays the order and starts its session at its charger, prepaid by its method; null, and the order
     * failed, when the charger or the member is busy.
     */
    static WalletState.Session pay(State state, ChargerState.Order order) {
        WalletState w = state.area(WalletState.class);
        WalletState.Station st = w.station(order.machineCode);
        if (st.busy || w.sessionAt(st.code) != null || w.session(order.memberId) != null) {
            order.status = "failed";
            return null;
        }
        order.status = "paid";
        return begin(w, state.memberById(order.memberId), st, order.amount, order.method);
    }

    /** The gateway's result page: PaymentCreditActivity reads the class of its first H1. */
    static String result(String outcome, String text) {
        return ApiReply.html("KBank Payment Gateway", "<h1 class=\"" + outcome + "\">" + text + "</h1>");
    }

    static boolean luhn(String number) {
        if (!number.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** "MM/YY": valid through the end of that month. */
    static boolean expiryValid(String expiry, long now) {
        if (expiry == null || !expiry.matches("(0[1-9]|1[0-2])/\\d{2}")) return false;
        Calendar end = new java.util.GregorianCalendar(Locale.US);
        end.clear();
        // month is 1-based here, so this is the first day of the month after the expiry month
        end.set(2000 + Integer.parseInt(expiry.substring(3)), Integer.parseInt(expiry.substring(0, 2)), 1);
        return now < end.getTimeInMillis();
    }

    // ---------------------------------------------------------------- charger history

    /**
     * RecordListResponse: the member's ended charging sessions that started between startDate 00:00
     * and endDate 23:59 ("ddMMyyyy"), newest first; dates "dd/MM/yyyy HH:mm:ss" as the list reads them.
     */
    static ApiReply history(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        WalletState w = state.area(WalletState.class);
        Date from = day(request.query("startDate"));
        Date to = day(request.query("endDate"));
        if (from == null || to == null) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "วันที่ไม่ถูกต้อง");
        }
        SimpleDateFormat text = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        JsonArray records = new JsonArray();
        java.util.List<WalletState.Transaction> found = w.transactions(m.id, from.getTime(), to.getTime() + 86400000L - 1);
        found.sort((x, y) -> Long.compare(y.timeMillis, x.timeMillis));
        for (WalletState.Transaction t : found) {
            if (!"charger".equals(t.type) || !"successful".equals(t.status)) continue;
            WalletState.Station st = w.station(t.billReference1);
            JsonObject r = new JsonObject();
            r.addProperty("station", st == null ? t.billReference1 : st.name);
            r.addProperty("mobileNo", t.mobileNo);
            r.addProperty("startDate", text.format(new Date(t.timeMillis)));
            r.addProperty("endDate", text.format(new Date(t.endMillis)));
            r.addProperty("amount", t.amount);
            records.add(r);
        }
        return ApiReply.ok(records);
    }

    /** A "ddMMyyyy" day (Gregorian), or null. */
    static Date day(String code) {
        if (code == null) return null;
        SimpleDateFormat f = new SimpleDateFormat("ddMMyyyy", Locale.US);
        f.setLenient(false);
        try {
            return f.parse(code);
        } catch (ParseException e) {
            return null;
        }
    }
}
