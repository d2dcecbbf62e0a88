// Stand-in for the app's REST API server, used when running the app under tests (not part of the app).
// The charger area's own state beside WalletState's stations and sessions: the card payments made on the
// payment gateway's page (wallet/kbank/paymentGateway) and the PromptPay QR orders
// (wallet/charger/generateQrPromptpay, paid by the payer's bank at promptpay/payment), each for one
// charger and amount.
package apistub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ChargerState {

    /** One payment for a charging session, made outside the wallet. */
    public static final class Order {
        public String ref;
        public String memberId;
        public String machineCode;
        public BigDecimal amount;
        /** "CreditCard" or "PromptPay". */
        public String method;
        /** "pending", then "paid" or "failed". */
        public String status = "pending";
        /** The card's last four digits once paid by card. */
        public String cardLast4;
        /** The PromptPay payload in the QR code. */
        public String payload;
    }

    private final Map<String, Order> orders = new ConcurrentHashMap<>();

    public Order add(String ref, String memberId, String machineCode, BigDecimal amount, String method) {
        Order o = new Order();
        o.ref = ref;
        o.memberId = memberId;
        o.machineCode = machineCode;
        o.amount = amount;
        o.method = method;
        orders.put(ref, o);
        return o;
    }

    public Order order(String ref) {
        return ref == null ? null : orders.get(ref);
    }

    /** The member's orders, in no particular order. */
    public List<Order> orders(String memberId) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.memberId.equals(memberId)) out.add(o);
        }
        return out;
    }
}
