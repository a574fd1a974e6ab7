package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.reply;

/** Login, logout, account deactivation and the drawer counters. */
final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // {mobile, user_type_id, player_id} -> 200 data{id, user_type_id, first_name, last_name,
        // user_profile} | 204/206 pending/rejected | 202 unknown number
        s.post("checkauthenticate", r -> {
            JsonObject d = st.doctorByMobile(r.str("mobile"));
            if (d == null) return reply(202, "This mobile number is not registered.");
            JsonObject gate = approvalGate(d);
            if (gate != null) return gate;
            JsonObject o = reply(200, "This mobile number is registered.");
            o.add("data", Store.pick(d, "id", "user_type_id", "first_name", "last_name", "user_profile"));
            return o;
        });

        // {mobile, user_type_id, player_id} -> 200 token | 204/206 | 401 unknown number
        s.post("authenticate", r -> {
            JsonObject d = st.doctorByMobile(r.str("mobile"));
            if (d == null) return reply(401, "This mobile number is not registered.");
            JsonObject gate = approvalGate(d);
            if (gate != null) return gate;
            int id = d.get("id").getAsInt();
            JsonObject o = reply(200, "Logged in successfully.");
            o.addProperty("token_type", "Bearer");
            o.addProperty("token", st.issueToken(id));
            o.addProperty("user_id", id);
            o.addProperty("is_subscribed", st.isSubscribed(d));
            o.addProperty("is_hospital", d.get("is_hospital").getAsInt());
            o.addProperty("enable_payment", st.settings.get("enable_payment").getAsInt());
            return o;
        });

        // {user_id, platform} -> revokes the token the request carries and every other token of
        // that user (the home screen refreshes its token, so one log-in may hold several)
        s.post("user-logout", r -> {
            if (r.token != null) st.tokens.remove(r.token);
            Integer user = r.integer("user_id");
            st.tokens.values().removeIf(id -> id.equals(user));
            return reply(200, "Logged out successfully.");
        });

        // {id, user_type_id} -> the account is made inactive: its mobile no longer logs in
        s.post("deactivate-user", r -> {
            JsonObject d = st.doctor(r.integer("id"));
            if (d == null || d.get("is_active").getAsInt() != 1) return reply(204, "User not found.");
            d.addProperty("is_active", 0);
            return reply(200, "Account deactivated successfully.");
        });

        // {user_id} -> data{appointmentscount, notificationcount, reviewscount, message_count}
        s.post("get-all-counts", r -> {
            int uid = r.i("user_id", -1);
            JsonObject data = new JsonObject();
            data.addProperty("appointmentscount", st.appointmentsOf(uid).stream()
                    .filter(a -> Store.PENDING.contains(a.get("status").getAsInt())).count());
            data.addProperty("notificationcount", st.notifications.stream()
                    .filter(n -> Store.num(n, "reciever_id", 0) == uid && Store.num(n, "is_read", 0) == 0).count());
            data.addProperty("reviewscount", st.reviews.stream()
                    .filter(v -> Store.num(v, "doctor_user_id", 0) == uid && !v.has("review_parent_id")
                            && Store.num(v, "is_read", 0) == 0).count());
            data.addProperty("message_count", st.messages.stream()
                    .filter(m -> Store.num(m, "reciever_id", 0) == uid && Store.num(m, "is_read", 0) == 0).count());
            JsonObject o = reply(200, "Counts fetched successfully.");
            o.add("data", data);
            return o;
        });
    }

    /** 204 (response_flag 1) for an account waiting for approval, 206 (flag 3) for a rejected one, else null. */
    static JsonObject approvalGate(JsonObject d) {
        String state = Store.str(d, "account_status");
        JsonObject o = null;
        if ("pending".equals(state)) {
            o = reply(204, "Your account is waiting for approval. You will be able to log in once it is approved.");
            o.addProperty("response_flag", 1);
        } else if ("rejected".equals(state)) {
            o = reply(206, "Your account request has been rejected. Please contact support.");
            o.addProperty("response_flag", 3);
        }
        return o;
    }
}
