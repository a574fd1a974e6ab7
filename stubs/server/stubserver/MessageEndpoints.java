package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.reply;

/** Message threads between a doctor and patients. */
final class MessageEndpoints {
    private MessageEndpoints() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // {user_id} -> message_details[] one per counterpart: its last message, the counterpart as
        // reciever_*, and the count of its messages the user has not read | 204 none
        s.post("get-messages-list", r -> {
            int uid = r.i("user_id", -1);
            Map<Integer, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject m : st.messages) {
                int from = m.get("sender_id").getAsInt(), to = m.get("reciever_id").getAsInt();
                if (from != uid && to != uid) continue;
                int other = from == uid ? to : from;
                JsonObject prev = last.get(other);
                if (prev == null || prev.get("id").getAsInt() < m.get("id").getAsInt()) last.put(other, m);
            }
            if (last.isEmpty()) return reply(204, "No messages found.");
            JsonArray rows = new JsonArray();
            last.forEach((other, m) -> {
                JsonObject o = Store.pick(m, "id", "sender_id", "content", "created_at", "is_read");
                o.addProperty("message_id", m.get("id").getAsInt());
                o.addProperty("reciever_id", other);
                o.addProperty("reciever_name", st.name(other));
                o.addProperty("sender_name", st.name(uid));
                JsonObject u = st.user(other);
                if (u != null) o.add("reciever_profile", u.get("user_profile"));
                if (u != null) o.add("reciever_profile_pic_settings", u.get("is_profile_public"));
                o.addProperty("un_read_message_count", st.messages.stream().filter(x -> x.get("sender_id").getAsInt() == other
                        && x.get("reciever_id").getAsInt() == uid && Store.num(x, "is_read", 0) == 0).count());
                rows.add(o);
            });
            JsonObject o = reply(200, "Messages fetched successfully.");
            o.add("message_details", rows);
            return o;
        });

        // {sender_id (the user), reciever_id (the counterpart)} -> the thread oldest first and the
        // counterpart's name as sender_first/last_name | 204 no messages
        s.post("view-messages-details", r -> {
            int me = r.i("sender_id", -1), other = r.i("reciever_id", -1);
            List<JsonObject> thread = st.messages.stream().filter(m -> {
                int from = m.get("sender_id").getAsInt(), to = m.get("reciever_id").getAsInt();
                return from == me && to == other || from == other && to == me;
            }).sorted(Comparator.comparing(m -> m.get("id").getAsInt())).collect(Collectors.toList());
            if (thread.isEmpty()) return reply(204, "No messages found.");
            JsonArray rows = new JsonArray();
            for (JsonObject m : thread) {
                JsonObject o = Store.pick(m, "sender_id", "reciever_id", "content", "is_read", "created_at");
                o.add("message_id", m.get("id"));
                JsonObject u = st.user(m.get("sender_id").getAsInt());
                if (u != null) o.add("senderuser_profile", u.get("user_profile"));
                if (u != null) o.add("sender_profile_pic_settings", u.get("is_profile_public"));
                rows.add(o);
            }
            JsonObject o = reply(200, "Messages fetched successfully.");
            JsonObject u = st.user(other);
            if (u != null) o.add("sender_first_name", u.get("first_name"));
            if (u != null) o.add("sender_last_name", u.get("last_name"));
            o.add("message_details", rows);
            return o;
        });

        // {from_id, to_id, content} -> 200 stored | 204 unknown user or empty content
        s.post("send-individual-messages", r -> {
            Integer to = r.integer("to_id");
            if (to == null || st.user(to) == null || r.str("content") == null || r.str("content").isEmpty())
                return reply(204, "Message could not be sent.");
            add(st, r.i("from_id", -1), to, r.str("content"));
            return reply(200, "Message sent successfully.");
        });

        // {from_id, to_id:[ids], content} -> one message to each id | 204 none valid or empty content
        s.post("send-group-messages", r -> {
            JsonElement ids = r.body.get("to_id");
            String content = r.str("content");
            if (ids == null || !ids.isJsonArray() || content == null || content.trim().isEmpty())
                return reply(204, "Message could not be sent.");
            int sent = 0;
            for (JsonElement e : ids.getAsJsonArray()) {
                if (st.user(e.getAsInt()) == null) continue;
                add(st, r.i("from_id", -1), e.getAsInt(), content);
                sent++;
            }
            return sent == 0 ? reply(204, "Message could not be sent.") : reply(200, "Message sent successfully.");
        });

        // {message_id} -> 200 marked read | 204 not found
        s.post("change-read-status", r -> {
            JsonObject m = Store.byId(st.messages, r.integer("message_id"));
            if (m == null) return reply(204, "Message not found.");
            m.addProperty("is_read", 1);
            return reply(200, "Message marked as read.");
        });
    }

    private static void add(Store st, int from, int to, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", Store.nextId(st.messages));
        m.addProperty("sender_id", from);
        m.addProperty("reciever_id", to);
        m.addProperty("content", content);
        m.addProperty("is_read", 0);
        m.addProperty("created_at", Store.nowIso());
        m.addProperty("updated_at", Store.nowIso());
        st.messages.add(m);
    }
}
