package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.UUID;

import static stubserver.StubServer.reply;

/**
 * Subscription plans, payment (client token, transaction), cancelling and billing history. No
 * payment service is behind this: a transaction is only as paid as the nonce the app sends, and
 * the app's drop-in stand-in never hands one out. The doctor record keeps subscription_id,
 * plan_id, current_plan, subscription_expiry_date, recurring, active_subscription, quote_recurring
 * (the recurring flag of the last plan request) and transactions (billing history, newest first).
 */
final class SubscriptionEndpoints {
    private SubscriptionEndpoints() {
    }

    /** Percent off a plan's price when it is bought with auto-renew on. */
    static final int RECURRING_DISCOUNT = 10;

    static void register(StubServer s) {
        Store st = s.store();

        // no body -> 200 token (a fresh one per call)
        s.post("get-client-token", r -> {
            JsonObject o = reply(200, "Client token generated.");
            o.addProperty("token", "client-" + UUID.randomUUID());
            return o;
        });

        // {user_type_id, recurring, user_id, plan_id, subscription_days_left} -> 200 data[{plan_id,
        // plan, amount}]; auto-renew takes RECURRING_DISCOUNT off, and a change away from the
        // current plan (plan_id) is credited with the unused days of that plan.
        s.post("get-subscription-plans", r -> {
            JsonObject d = st.doctor(r.integer("user_id"));
            if (d == null || st.plans.isEmpty()) return reply(204, "No plans found.");
            int recurring = r.i("recurring", 0);
            d.addProperty("quote_recurring", recurring);
            JsonObject current = plan(st, r.str("plan_id"));
            double credit = current == null ? 0 : current.get("amount").getAsDouble()
                    * r.i("subscription_days_left", 0) / (30.0 * current.get("months").getAsInt());
            JsonArray data = new JsonArray();
            for (JsonObject p : st.plans) {
                double price = p.get("amount").getAsDouble() * (recurring == 1 ? 100 - RECURRING_DISCOUNT : 100) / 100;
                if (current != null && p != current) price -= credit;
                JsonObject o = Store.pick(p, "plan_id", "plan");
                o.addProperty("amount", String.valueOf(Math.max(0, Math.round(price))));
                data.add(o);
            }
            JsonObject o = reply(200, "Plans fetched successfully.");
            o.add("data", data);
            return o;
        });

        // {nonce, payment_type, user_id, amount, plan_id, is_upgrade, subscription_id, is_renew,
        // price} -> 200 recorded; the same plan while active is extended, any other starts now |
        // 206 no nonce or unknown plan
        s.post("create-transaction", r -> {
            JsonObject d = st.doctor(r.integer("user_id"));
            JsonObject p = plan(st, r.str("plan_id"));
            String nonce = r.str("nonce");
            if (d == null || p == null || nonce == null || nonce.isEmpty())
                return reply(206, "Payment failed.");
            boolean extend = st.isSubscribed(d) == 1 && p.get("plan_id").getAsString().equals(Store.str(d, "plan_id"));
            LocalDateTime from = extend ? LocalDateTime.parse(Store.str(d, "subscription_expiry_date"), Store.DATETIME)
                    : LocalDateTime.now();
            if (!extend) d.addProperty("subscription_id", "sub_" + UUID.randomUUID().toString().substring(0, 8));
            d.addProperty("subscription_expiry_date", from.plusMonths(p.get("months").getAsInt()).format(Store.DATETIME));
            d.add("plan_id", p.get("plan_id"));
            d.add("current_plan", p.get("plan"));
            d.addProperty("recurring", Store.num(d, "quote_recurring", 0));
            d.addProperty("active_subscription", Store.num(d, "quote_recurring", 0));
            JsonObject t = new JsonObject();
            t.addProperty("id", transactions(d).size() + 1);
            t.addProperty("transaction_id", UUID.randomUUID().toString().substring(0, 8));
            t.add("subscription_id", d.get("subscription_id"));
            t.addProperty("amount", Math.round(Double.parseDouble(r.str("amount"))));
            t.addProperty("currencyIsoCode", "USD");
            t.addProperty("payment_status", 1);
            t.addProperty("payment_type", r.str("payment_type"));
            t.add("plan_name", p.get("plan"));
            t.add("plan_id", p.get("plan_id"));
            t.add("user_id", d.get("id"));
            t.addProperty("created_at", Store.nowIso());
            JsonArray all = new JsonArray();
            all.add(t);
            all.addAll(transactions(d));
            d.add("transactions", all);
            return reply(200, "Payment successful.");
        });

        // {user_id} -> 200 data[transactions, newest first]
        s.post("get-payment-history", r -> {
            JsonObject d = st.doctor(r.integer("user_id"));
            if (d == null) return reply(204, "Doctor not found.");
            JsonObject o = reply(200, "Payment history fetched successfully.");
            o.add("data", transactions(d));
            return o;
        });

        // {user_id, subscription_id, is_recurring, plan_name, user_type_id} -> 200 renewal stopped,
        // the plan runs to its end date | 204 no such renewing subscription
        s.post("cancel-subscription", r -> {
            JsonObject d = st.doctor(r.integer("user_id"));
            if (d == null || Store.num(d, "active_subscription", 0) != 1
                    || !String.valueOf(Store.str(d, "subscription_id")).equals(r.str("subscription_id")))
                return reply(204, "No renewing subscription found.");
            d.addProperty("active_subscription", 0);
            return reply(200, "Subscription cancelled.");
        });
    }

    private static JsonObject plan(Store st, String planId) {
        for (JsonObject p : st.plans) if (p.get("plan_id").getAsString().equals(planId)) return p;
        return null;
    }

    private static JsonArray transactions(JsonObject d) {
        if (!d.has("transactions")) d.add("transactions", new JsonArray());
        return d.getAsJsonArray("transactions");
    }
}
