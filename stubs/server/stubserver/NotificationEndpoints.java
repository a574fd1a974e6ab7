package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.StubServer.reply;

/** The doctor's notifications: list, mark read, delete. */
final class NotificationEndpoints {
    private NotificationEndpoints() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // {user_id} -> notification_details[] newest first, with the sender's picture and, for
        // appointments, the appointment's date and global id | 204 none
        s.post("get-notification-list", r -> {
            List<JsonObject> mine = of(st, r.i("user_id", -1));
            if (mine.isEmpty()) return reply(204, "No notifications found.");
            JsonArray rows = new JsonArray();
            mine.stream().sorted(Comparator.comparing((JsonObject n) -> Store.str(n, "created_at")).reversed())
                    .forEach(n -> {
                        JsonObject o = n.deepCopy();
                        JsonObject from = st.user(Store.num(n, "sender_id", 0));
                        if (from != null) o.add("user_profile", from.get("user_profile"));
                        if (from != null) o.add("is_profile_public", from.get("is_profile_public"));
                        JsonObject a = "appointments".equals(Store.str(n, "join_table"))
                                ? st.appointment(Store.num(n, "join_table_id", 0)) : null;
                        if (a != null) o.add("schedule_date", a.get("schedule_date"));
                        if (a != null) o.add("appointment_id", a.get("appointment_global_id"));
                        rows.add(o);
                    });
            JsonObject o = reply(200, "Notifications fetched successfully.");
            o.add("notification_details", rows);
            return o;
        });

        // {user_id, notification_id} -> 200 marked read | 204 not found
        s.post("change-notification-read-status", r -> {
            int id = r.i("notification_id", -1);
            List<JsonObject> hit = of(st, r.i("user_id", -1)).stream().filter(n -> n.get("id").getAsInt() == id)
                    .collect(Collectors.toList());
            hit.forEach(n -> n.addProperty("is_read", 1));
            return hit.isEmpty() ? reply(204, "Notification not found.") : reply(200, "Notification marked as read.");
        });

        // {user_id, id} -> 200 deleted | 204 not found
        s.post("delete-notifications", r -> {
            int uid = r.i("user_id", -1), id = r.i("id", -1);
            boolean gone = st.notifications.removeIf(n -> Store.num(n, "reciever_id", 0) == uid && n.get("id").getAsInt() == id);
            return gone ? reply(200, "Notification deleted successfully.") : reply(204, "Notification not found.");
        });

        // {user_id} -> 200 all marked read | 204 none
        s.post("change-all-read-status", r -> {
            List<JsonObject> mine = of(st, r.i("user_id", -1));
            mine.forEach(n -> n.addProperty("is_read", 1));
            return mine.isEmpty() ? reply(204, "No notifications found.") : reply(200, "All notifications marked as read.");
        });

        // {user_id} -> 200 all deleted | 204 none
        s.post("delete-all-notifications", r -> {
            int uid = r.i("user_id", -1);
            boolean gone = st.notifications.removeIf(n -> Store.num(n, "reciever_id", 0) == uid);
            return gone ? reply(200, "All notifications deleted successfully.") : reply(204, "No notifications found.");
        });
    }

    private static List<JsonObject> of(Store st, int uid) {
        return st.notifications.stream().filter(n -> Store.num(n, "reciever_id", 0) == uid).collect(Collectors.toList());
    }
}
