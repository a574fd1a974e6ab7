package stubserver;

import com.google.gson.JsonObject;

import java.util.Set;

import static stubserver.StubServer.reply;

/** Adding, editing and deleting the doctor's appointment message templates (Store.templates). */
final class MessageTemplateEndpoints {
    private MessageTemplateEndpoints() {
    }

    /** appointment_status of a template: 2 accept, 4 reject, 3 cancel. */
    static final Set<Integer> KINDS = Set.of(2, 3, 4);

    static void register(StubServer s) {
        Store st = s.store();

        // {provider_id, message, appointment_status}
        s.post("add-appointment-message", r -> {
            String msg = r.str("message");
            if (st.doctor(r.integer("provider_id")) == null || !KINDS.contains(r.i("appointment_status", -1)))
                return reply(204, "Invalid message template.");
            if (msg == null || msg.trim().isEmpty()) return reply(204, "The message field is required.");
            JsonObject t = new JsonObject();
            t.addProperty("id", Store.nextId(st.templates));
            t.addProperty("provider_id", r.integer("provider_id"));
            t.addProperty("appointment_status", r.integer("appointment_status"));
            t.addProperty("message", msg.trim());
            t.addProperty("status", 1);
            t.addProperty("created_at", Store.nowIso());
            t.addProperty("updated_at", Store.nowIso());
            st.templates.add(t);
            return reply(200, "Message template added successfully.");
        });

        // {provider_id, message, appointment_status, id}
        s.post("update-appointment-message", r -> {
            JsonObject t = own(st, r);
            String msg = r.str("message");
            if (t == null) return reply(204, "Message template not found.");
            if (msg == null || msg.trim().isEmpty()) return reply(204, "The message field is required.");
            t.addProperty("message", msg.trim());
            if (KINDS.contains(r.i("appointment_status", -1))) t.addProperty("appointment_status", r.integer("appointment_status"));
            t.addProperty("updated_at", Store.nowIso());
            return reply(200, "Message template updated successfully.");
        });

        // {provider_id, id}
        s.post("delete-appointment-message", r -> {
            JsonObject t = own(st, r);
            if (t == null) return reply(204, "Message template not found.");
            st.templates.remove(t);
            return reply(200, "Message template deleted successfully.");
        });
    }

    private static JsonObject own(Store st, StubServer.Req r) {
        JsonObject t = Store.byId(st.templates, r.integer("id"));
        return t != null && Store.num(t, "provider_id", -1) == r.i("provider_id", -2) ? t : null;
    }
}
