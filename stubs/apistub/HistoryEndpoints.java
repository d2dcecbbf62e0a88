// Stand-in for the app's REST API server (not part of the app): the history area's endpoints.
// GET wallet/history?startTime=ddMMyyyy&endTime=ddMMyyyy&pageSize=n (WalletService.getHistory ->
// SummaryResponse with TransactionSummary): the member's recorded transactions (WalletState) whose
// time falls in the asked days, newest first, with the money in and out of the range.
package apistub;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

final class HistoryEndpoints {
    private HistoryEndpoints() {
    }

    static void routes(ApiServer server) {
        server.route("GET", "wallet/history", ApiServer.Access.MEMBER, HistoryEndpoints::history);
    }

    static ApiReply history(ApiRequest request, State state) {
        State.Member m = state.memberOf(request);
        WalletState w = state.area(WalletState.class);
        long from;
        long to;
        try {
            SimpleDateFormat day = new SimpleDateFormat("ddMMyyyy", Locale.US);
            day.setLenient(false);
            from = day.parse(request.query("startTime")).getTime();
            to = day.parse(request.query("endTime")).getTime() + 24L * 3600 * 1000 - 1;
        } catch (ParseException | NullPointerException e) {
            return ApiReply.error(400, ApiReply.BAD_REQUEST, "startTime and endTime must be ddMMyyyy");
        }
        List<WalletState.Transaction> list = w.transactions(m.id, from, to);
        int pageSize = 100;
        try {
            pageSize = Integer.parseInt(request.query("pageSize"));
        } catch (RuntimeException ignored) {
            // default page
        }
        if (list.size() > pageSize) {
            list = list.subList(0, pageSize);
        }
        double income = 0;
        double outcome = 0;
        for (WalletState.Transaction t : list) {
            if (!"successful".equals(t.status)) continue;
            if ("topup".equals(t.type) || "refund".equals(t.type) || "cashback".equals(t.type)) {
                income += t.amount;
            } else {
                outcome += t.amount;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("transactionCount", list.size());
        r.addProperty("income", income);
        r.addProperty("incomeStr", WalletState.money(income));
        r.addProperty("outcome", outcome);
        r.addProperty("outcomeStr", WalletState.money(outcome));
        if (!list.isEmpty()) {
            // an empty range has no "transaction" list (the app shows its no-data text then)
            r.add("transaction", WalletState.array(list));
        }
        return ApiReply.ok(r);
    }
}
