// Stand-in for the app's REST API server (not part of the app): the wallet area's endpoints.
// Deposit providers with the member's linked accounts (bank/getDepositProviders, DepositBankAvailable-
// DataResponse), top-up from a linked account (wallet/bankTopup, PaymentRequest3 -> ResultResponse with
// the member's profile), the link page of a bank (bank/getBankOddUrl -> bank/oddPage, whose form goes to
// bank/backURL), bank 005's registration (bank/reg_ref, bank/registrationRequest -> bank/registrationPage,
// whose form goes to the app's backUrl, bank/backURL), where bank/backURL links the account; the
// linked-account list and removal
// (bankaccounts/*, bank/unbindAccountFromBeWallet). State: WalletState.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

final class WalletEndpoints {
    private WalletEndpoints() {
    }

    static void routes(ApiServer server) {
        server.route("GET", "bank/getDepositProviders", ApiServer.Access.MEMBER, WalletEndpoints::depositProviders);
        server.route("POST", "wallet/bankTopup", ApiServer.Access.MEMBER, WalletEndpoints::bankTopup);
        server.route("GET", "bank/getBankOddUrl", ApiServer.Access.MEMBER, WalletEndpoints::bankOddUrl);
        server.route("GET", "bank/oddPage", ApiServer.Access.OPEN, WalletEndpoints::registrationPage);
        server.route("GET", "bank/reg_ref", ApiServer.Access.MEMBER, WalletEndpoints::registrationReference);
        server.route("POST", "bank/registrationRequest", ApiServer.Access.MEMBER, WalletEndpoints::registrationRequest);
        server.route("GET", "bank/registrationPage", ApiServer.Access.OPEN, WalletEndpoints::registrationPage);
        server.route("GET", "bank/backURL", ApiServer.Access.OPEN, WalletEndpoints::registrationBack);
        server.route("GET", "bankaccounts/findAllBankAccountByMemberAndAcctive", ApiServer.Access.MEMBER, WalletEndpoints::accounts);
        server.route("POST", "bankaccounts/updateBankAccountInActiveByIDAndMember", ApiServer.Access.MEMBER, WalletEndpoints::deactivate);
        server.route("POST", "bank/unbindAccountFromBeWallet", ApiServer.Access.MEMBER, WalletEndpoints::unbind);
    }

    static WalletState wallet(State state) {
        return state.area(WalletState.class);
    }

    static ApiReply depositProviders(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        WalletState w = wallet(state);
        JsonArray banks = new JsonArray();
        JsonArray nonBanks = new JsonArray();
        for (WalletState.Bank b : w.banks()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("code", b.code);
            o.addProperty("nameTh", b.nameTh);
            o.addProperty("nameEn", b.nameEn);
            o.addProperty("pathFile", b.pathFile);
            o.addProperty("manualUrl", b.manualUrl);
            if (b.nonBank) {
                nonBanks.add(o);
                continue;
            }
            JsonArray list = new JsonArray();
            for (WalletState.Account a : w.activeAccounts(m.id)) {
                if (!a.bankCode.equals(b.code)) continue;
                JsonObject ao = new JsonObject();
                ao.addProperty("customerAccount", a.customerAccount);
                ao.addProperty("maskCustomerAccount", WalletState.mask(a.customerAccount));
                ao.addProperty("customerName", a.customerName);
                list.add(ao);
            }
            o.add("accountList", list);
            banks.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("bank", banks);
        result.add("nonBank", nonBanks);
        return ApiReply.ok(result);
    }

    /** Value of the PaymentRequest option with this key, or null. */
    static String option(JsonObject body, String key) {
        if (body == null || !body.has("options") || !body.get("options").isJsonArray()) return null;
        for (JsonElement e : body.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("key") && key.equalsIgnoreCase(o.get("key").getAsString())) {
                return o.has("value") && !o.get("value").isJsonNull() ? o.get("value").getAsString() : null;
            }
        }
        return null;
    }

    static BigDecimal amount(JsonObject body) {
        try {
            return new BigDecimal(body.get("amount").getAsString().replace(",", ""));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static ApiReply bankTopup(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        WalletState w = wallet(state);
        JsonObject body = request.jsonBody();
        BigDecimal amount = body == null ? null : amount(body);
        if (amount == null || amount.compareTo(new BigDecimal("100")) < 0 || amount.scale() > 2) {
            return ApiReply.error(400, "3001", "เติมเงินขั้นต่ำ 100 บาทขึ้นไป");
        }
        WalletState.Account account = w.account(m.id, option(body, "accountNo"));
        if (account == null) {
            return ApiReply.error(400, "3002", "ไม่พบบัญชีธนาคารที่ผูกไว้");
        }
        if (!WalletState.otpSent(state, m, option(body, "refCode"), option(body, "otpCode"))) {
            return ApiReply.error(400, "3003", "รหัส OTP ไม่ถูกต้อง");
        }
        if (!WalletState.pinMatches(m, option(body, "password"))) {
            return ApiReply.error(400, "3004", "รหัส PIN ไม่ถูกต้อง");
        }
        synchronized (m) {
            m.walletBalance = WalletState.balance(m).add(amount);
        }
        WalletState.Bank bank = w.bank(account.bankCode);
        WalletState.Transaction t = w.record(m, "topup", "successful", "เติมเงินจาก " + bank.nameTh,
                amount.doubleValue(), bank.code, body.has("note") && !body.get("note").isJsonNull() ? body.get("note").getAsString() : null);
        t.billReference1 = WalletState.mask(account.customerAccount);
        WalletState.detail(t, "account", "จากบัญชี", bank.nameTh + " " + WalletState.mask(account.customerAccount));
        System.out.println("[apistub] top-up " + amount + " for member " + m.id + ", balance " + m.walletBalance);
        return ApiReply.ok(AuthEndpoints.profile(state, m));
    }

    /**
     * The bank's online direct-debit page: a page of this stand-in (bank/oddPage), the registration
     * form of a link of this bank to the member, which ends at bank/backURL as bank 005's does.
     */
    static ApiReply bankOddUrl(ApiRequest request, State state) {
        WalletState.Bank bank = wallet(state).bank(request.query("bankCode"));
        if (bank == null || bank.nonBank) {
            return ApiReply.error(404, ApiReply.NOT_FOUND, "ไม่พบธนาคาร");
        }
        WalletState.Registration r = wallet(state).newRegistration(state.memberOf(request).id, bank.code);
        r.backUrl = request.apiBase() + "bank/backURL";
        return ApiReply.ok(request.apiBase() + "bank/oddPage?reg_ref=" + r.refNo);
    }

    /** ReferenceResponse: a registration reference for the member whose phone usrId holds (CryptoHelper text). */
    static ApiReply registrationReference(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        if (!m.mobile.equals(AuthEndpoints.plain(request.query("usrId")))) {
            return ApiReply.error(400, "3005", "ข้อมูลผู้ใช้ไม่ถูกต้อง");
        }
        WalletState.Registration r = wallet(state).newRegistration(m.id, "005");
        JsonObject ref = new JsonObject();
        ref.addProperty("id", r.refNo.substring(3));
        ref.addProperty("rf_ref_no", r.refNo);
        ref.addProperty("rf_usr_id", r.usrId);
        JsonObject result = new JsonObject();
        result.add("reference", ref);
        return ApiReply.ok(result);
    }

    /** RegistrationResponse: PaymentRequest reg_ref/ref_1/backUrl -> the bank's registration page. */
    static ApiReply registrationRequest(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        JsonObject body = request.jsonBody();
        WalletState.Registration r = wallet(state).registration(AuthEndpoints.text(body, "reg_ref"));
        if (r == null || !r.memberId.equals(m.id) || !r.usrId.equals(AuthEndpoints.text(body, "ref_1"))) {
            return ApiReply.error(400, "3006", "ไม่พบรายการลงทะเบียน");
        }
        r.backUrl = AuthEndpoints.text(body, "backUrl");
        JsonObject regis = new JsonObject();
        regis.addProperty("id", r.refNo.substring(3));
        regis.addProperty("profile_id", m.id);
        regis.addProperty("terminal_id", "BEWALLET");
        regis.addProperty("reg_ref", r.refNo);
        regis.addProperty("backURL", r.backUrl);
        regis.addProperty("url", request.apiBase() + "bank/registrationPage?reg_ref=" + r.refNo);
        JsonObject result = new JsonObject();
        result.add("regisRequest", regis);
        return ApiReply.ok(result);
    }

    /** The bank's registration page (bank/registrationPage, bank/oddPage): the account to link, sent to the backUrl. */
    static ApiReply registrationPage(ApiRequest request, State state) {
        WalletState.Registration r = wallet(state).registration(request.query("reg_ref"));
        if (r == null || r.backUrl == null) {
            return ApiReply.page(404, ApiReply.html("Not found", "<p>No such registration.</p>"));
        }
        WalletState.Bank bank = wallet(state).bank(r.bankCode);
        return ApiReply.page(200, ApiReply.html(bank.nameEn, "<h2>" + bank.nameTh + "</h2>"
                + "<form method=\"get\" action=\"" + r.backUrl + "\">"
                + "<input type=\"hidden\" name=\"reg_ref\" value=\"" + r.refNo + "\">"
                + "<p>Account number <input name=\"accountNo\" inputmode=\"numeric\"></p>"
                + "<p><button type=\"submit\">Link to BeWallet</button></p></form>"));
    }

    /** The backUrl the registration page ends at: links the account to the member of the reference. */
    static ApiReply registrationBack(ApiRequest request, State state) {
        WalletState w = wallet(state);
        WalletState.Registration r = w.registration(request.query("reg_ref"));
        String number = request.query("accountNo");
        if (r == null || number == null || !number.matches("\\d{10}")) {
            return ApiReply.page(400, ApiReply.html("Not linked", "<p>The account could not be linked.</p>"));
        }
        synchronized (w) {
            if (r.linked == null) {
                State.Member m = state.memberById(r.memberId);
                r.linked = w.link(r.memberId, r.bankCode, number, m.firstName + " " + m.lastName);
            }
        }
        System.out.println("[apistub] bank " + r.bankCode + " account linked for member " + r.memberId);
        return ApiReply.page(200, ApiReply.html("Linked", "<p>Your account " + WalletState.mask(r.linked.customerAccount)
                + " is linked to BeWallet. Close this page to go back to the app.</p>"));
    }

    /** AccountListResponse: the member's active linked accounts. */
    static ApiReply accounts(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        WalletState w = wallet(state);
        JsonArray list = new JsonArray();
        for (WalletState.Account a : w.activeAccounts(m.id)) {
            WalletState.Bank b = w.bank(a.bankCode);
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("accountNo", a.customerAccount);
            o.addProperty("accountName", a.customerName);
            o.addProperty("bankCode", b.code);
            o.addProperty("bankName", b.nameTh);
            o.addProperty("bankNameEn", b.nameEn);
            o.addProperty("pathFile", b.pathFile);
            o.addProperty("maskAccountNo", WalletState.mask(a.customerAccount));
            list.add(o);
        }
        return ApiReply.ok(list);
    }

    static ApiReply deactivate(ApiRequest request, State state) {
        return remove(state, state.memberOf(request), request.query("bankAccountId"));
    }

    static ApiReply unbind(ApiRequest request, State state) {
        JsonObject body = request.jsonBody();
        String id = null;
        if (body != null) {
            for (String key : new String[] {"accountNo", "bankAccountId", "customerAccount", "id"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) {
                    id = body.get(key).getAsString();
                    break;
                }
            }
        }
        return remove(state, state.memberOf(request), id);
    }

    static ApiReply remove(State state, State.Member m, String id) {
        WalletState.Account a = id == null ? null : wallet(state).account(m.id, id);
        if (a == null) {
            return ApiReply.error(404, ApiReply.NOT_FOUND, "ไม่พบบัญชีธนาคาร");
        }
        synchronized (wallet(state)) {
            a.active = false;
        }
        return ApiReply.ok(true);
    }
}
