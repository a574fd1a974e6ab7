package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.StubServer.reply;

/**
 * Schedule templates. A doctor's templates are kept on the doctor record under "schedule_templates":
 * [{id, provider_id, template_name, status 1, slot_details[{provider_id, procedure_id, status (1
 * available, 2 unavailable), duration, start_time "HH:mm", end_time}]}].
 */
final class ScheduleTemplateEndpoints {
    private ScheduleTemplateEndpoints() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // {provider_id} -> data[{id, provider_id, template_name, status}] | 204 none
        s.post("get-provider-schedule-template", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : templates(st, r.integer("provider_id")))
                data.add(Store.pick(e.getAsJsonObject(), "id", "provider_id", "template_name", "status"));
            if (data.size() == 0) return reply(204, "No templates found.");
            JsonObject o = reply(200, "Templates fetched successfully.");
            o.add("data", data);
            return o;
        });

        // {provider_id, template_id} -> data{template_id, provider_id, template_name,
        // procedure_type_details[{procedure_id, procedure_name, slot_details[]}]} | 204
        s.post("get-provider-template-details", r -> {
            JsonObject t = find(st, r.integer("provider_id"), r.integer("template_id"));
            if (t == null) return reply(204, "Template not found.");
            Map<Integer, JsonObject> byProc = new LinkedHashMap<>();
            for (JsonElement e : t.getAsJsonArray("slot_details")) {
                int pid = e.getAsJsonObject().get("procedure_id").getAsInt();
                JsonObject p = byProc.computeIfAbsent(pid, k -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("procedure_id", k);
                    JsonObject proc = st.procedure(k);
                    n.addProperty("procedure_name", proc == null ? "" : Store.str(proc, "name"));
                    n.add("slot_details", new JsonArray());
                    return n;
                });
                p.getAsJsonArray("slot_details").add(e.deepCopy());
            }
            JsonObject data = new JsonObject();
            data.add("template_id", t.get("id"));
            data.add("provider_id", t.get("provider_id"));
            data.add("template_name", t.get("template_name"));
            JsonArray details = new JsonArray();
            byProc.values().forEach(details::add);
            data.add("procedure_type_details", details);
            JsonObject o = reply(200, "Template details fetched successfully.");
            o.add("data", data);
            return o;
        });

        // Temp_Request {template_id (0), provider_id, template_name, slot_details[]} -> 200 |
        // 204 no slots / unknown doctor | 206 name already used
        s.post("create-multiple-schedule-template", r -> save(st, r, null));

        // Temp_Request with template_id -> 200 | 204 unknown template | 206 name already used
        s.post("edit-multiple-schedule-template", r -> {
            JsonObject t = find(st, r.integer("provider_id"), r.integer("template_id"));
            return t == null ? reply(204, "Template not found.") : save(st, r, t);
        });

        // {provider_id, template_id} -> 200 | 204
        s.post("delete-multiple-schedule-template", r -> {
            JsonObject t = find(st, r.integer("provider_id"), r.integer("template_id"));
            if (t == null) return reply(204, "Template not found.");
            templates(st, r.integer("provider_id")).remove(t);
            return reply(200, "Template deleted successfully.");
        });
    }

    /** The doctor's template list (created empty on first use); an empty unattached list for an unknown doctor. */
    static JsonArray templates(Store st, Integer providerId) {
        JsonObject d = st.doctor(providerId);
        if (d == null) return new JsonArray();
        if (!d.has("schedule_templates")) d.add("schedule_templates", new JsonArray());
        return d.getAsJsonArray("schedule_templates");
    }

    /** A template of the doctor by id, or null. */
    static JsonObject find(Store st, Integer providerId, Integer templateId) {
        for (JsonElement e : templates(st, providerId))
            if (templateId != null && e.getAsJsonObject().get("id").getAsInt() == templateId) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject save(Store st, StubServer.Req r, JsonObject t) {
        Integer provider = r.integer("provider_id");
        String name = r.str("template_name");
        JsonArray slots = r.body.getAsJsonArray("slot_details");
        if (st.doctor(provider) == null || slots == null || slots.size() == 0 || name == null || name.trim().isEmpty())
            return reply(204, "Template could not be saved.");
        JsonArray all = templates(st, provider);
        for (JsonElement e : all)
            if (e != t && Store.str(e.getAsJsonObject(), "template_name").equalsIgnoreCase(name.trim()))
                return reply(206, "A template with this name already exists.");
        boolean created = t == null;
        if (created) {
            int id = 0;
            for (JsonObject d : st.doctors)
                if (d.has("schedule_templates"))
                    for (JsonElement e : d.getAsJsonArray("schedule_templates"))
                        id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            t = new JsonObject();
            t.addProperty("id", id + 1);
            t.addProperty("provider_id", provider);
            t.addProperty("status", 1);
            all.add(t);
        }
        t.addProperty("template_name", name.trim());
        JsonArray copy = new JsonArray();
        for (JsonElement e : slots) {
            JsonObject sd = Store.pick(e.getAsJsonObject(), "procedure_id", "status", "duration", "start_time", "end_time");
            sd.addProperty("provider_id", provider);
            copy.add(sd);
        }
        t.add("slot_details", copy);
        return reply(200, created ? "Template created successfully." : "Template updated successfully.");
    }
}
