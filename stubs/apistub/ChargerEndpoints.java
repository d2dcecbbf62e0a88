// Stand-in for the app's REST API server (not part of the app): the charger area's endpoints.
// wallet/charger/status (the member's session or "scan"), wallet/charger/stationStatus (is a scanned
// charger known and free), wallet/charger (PaymentRequest2 with options Command start|stop, Code,
// password: start takes the prepaid amount from the wallet, stop refunds what was not used) and
// wallet/charger/generateQrPromptpay. Replies: RecordDetailResponse / app.api.ApiResponse envelopes.
// A session moves on with WalletState's clock: CHARGING, then FULL when the money or battery is used.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Locale;

final class ChargerEndpoints {
    private ChargerEndpoints() {
    }

    static void routes(ApiServer server) {
        server.route("GET", "wallet/charger/status", ApiServer.Access.MEMBER, ChargerEndpoints::status);
        server.route("GET", "wallet/charger/stationStatus", ApiServer.Access.MEMBER, ChargerEndpoints::stationStatus);
        server.route("POST", "wallet/charger", ApiServer.Access.MEMBER, ChargerEndpoints::transaction);
        server.route("POST", "wallet/charger/generateQrPromptpay", ApiServer.Access.MEMBER, ChargerEndpoints::promptpay);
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
        WalletState.Session s = new WalletState.Session();
        s.memberId = m.id;
        s.machineCode = code;
        s.refId = w.nextRef("CH");
        s.amount = amount;
        s.startMillis = w.now();
        s.payment = w.record(m, "charger", "processing", "ชาร์จไฟฟ้า " + st.name, amount.doubleValue(), st.code, null);
        s.payment.billReference1 = st.code;
        s.payment.billReference2 = s.refId;
        w.putSession(s);
        System.out.println("[apistub] charging " + code + " for member " + m.id + ", prepaid " + amount);
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("resultCode", ApiReply.SUCCESS);
        return ApiReply.json(200, r);
    }

    /** Ends the member's session: the used cost stays paid, the rest goes back to the wallet as a refund. */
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
        pay.transactionEndDate = WalletState.dateText(w.now());
        WalletState.detail(pay, "station", "สถานี", st.name);
        WalletState.detail(pay, "unit", "พลังงาน", String.format(Locale.US, "%.2f kWh", energy));
        WalletState.detail(pay, "prepaid", "ชำระล่วงหน้า", WalletState.money(s.amount.doubleValue()));
        if (refund.signum() > 0) {
            synchronized (m) {
                m.walletBalance = WalletState.balance(m).add(refund);
            }
            WalletState.Transaction r = w.record(m, "refund", "successful", "คืนเงินค่าชาร์จ " + st.name,
                    refund.doubleValue(), st.code, null);
            r.billReference1 = st.code;
            r.billReference2 = s.refId;
        }
        System.out.println("[apistub] stopped " + s.machineCode + ": " + cost + " baht, refund " + refund);
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("resultCode", ApiReply.SUCCESS);
        return ApiReply.json(200, r);
    }

    /** A PromptPay payload for the amount (GeneratorQrResponse.result is the QR text). */
    static ApiReply promptpay(ApiRequest request, State state) {
        WalletState w = state.area(WalletState.class);
        JsonObject body = request.jsonBody();
        BigDecimal amount = body == null ? null : WalletEndpoints.amount(body);
        String code = WalletEndpoints.option(body, "Code");
        if (amount == null || code == null || w.station(code) == null) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "ข้อมูลไม่ถูกต้อง");
        }
        String ref = w.nextRef("PP");
        String payload = "00020101021230570016A00000067701011201150107536000315080214" + ref
                + "5303764" + String.format(Locale.US, "54%02d%s", amount.setScale(2).toPlainString().length(),
                amount.setScale(2).toPlainString()) + "5802TH6304";
        return ApiReply.ok(payload);
    }
}
