package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.reply;

/**
 * The doctor's settings (get-/update-user-settings), kept on the doctor record itself with the
 * defaults and seeds of /stubserver/seed-settings.json; procedure_settings holds one row per
 * procedure of the doctor's specialities.
 */
final class SettingsEndpoints {
    private SettingsEndpoints() {
    }

    static final List<String> INT_KEYS = Arrays.asList("is_email_notification", "is_push_notification",
            "is_profile_public", "cancellation_settings", "is_cancellation");
    static final List<String> TEXT_KEYS = Arrays.asList("set_postfix", "weekoff_days", "cancellation_type");

    static JsonObject seed(String name) {
        try (InputStreamReader in = new InputStreamReader(SettingsEndpoints.class.getResourceAsStream(name),
                StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(StubServer s) {
        Store st = s.store();
        JsonObject seed = seed("/stubserver/seed-settings.json");
        for (JsonObject d : st.doctors) {
            JsonObject own = seed.getAsJsonObject("doctors").getAsJsonObject(d.get("id").getAsString());
            if (own != null) for (Map.Entry<String, JsonElement> e : own.entrySet())
                if (!e.getKey().equals("procedure_settings")) d.add(e.getKey(), e.getValue());
            settingsOf(st, d, seed.getAsJsonObject("defaults"), own == null ? null : own.getAsJsonObject("procedure_settings"));
        }

        // {user_id} -> data.user_details{flags, suffix, week-off days, cancellation rule, procedure_settings[]}
        s.post("get-user-settings", r -> {
            JsonObject d = st.doctor(r.integer("user_id"));
            if (d == null) return reply(204, "User not found.");
            JsonObject u = Store.pick(d, "first_name", "last_name", "is_profile_public", "is_hospital",
                    "is_provider_assigned_to_practice");
            for (String k : INT_KEYS) u.add(k, d.get(k));
            for (String k : TEXT_KEYS) u.add(k, d.get(k));
            u.add("procedure_settings", settingsOf(st, d, seed.getAsJsonObject("defaults"), null));
            JsonObject data = new JsonObject();
            data.add("user_details", u);
            JsonObject o = reply(200, "Settings fetched successfully.");
            o.add("data", data);
            return o;
        });

        // {user_id, any of the setting keys, procedure_details[{procedure_id, allow_count, allow_type, status}]}
        // -> only the keys sent change
        s.post("update-user-settings", r -> {
            JsonObject d = st.doctor(r.integer("user_id"));
            if (d == null) return reply(204, "User not found.");
            for (String k : INT_KEYS)
                if (r.str(k) != null && r.integer(k) == null) return reply(204, "Invalid value for " + k + ".");
            for (String k : INT_KEYS) if (r.str(k) != null) d.addProperty(k, r.integer(k));
            for (String k : TEXT_KEYS) if (r.str(k) != null) d.addProperty(k, r.str(k).trim());
            if (r.body.has("procedure_details")) {
                for (JsonElement e : r.body.getAsJsonArray("procedure_details")) {
                    JsonObject p = e.getAsJsonObject();
                    for (JsonElement row : d.getAsJsonArray("procedure_settings"))
                        if (row.getAsJsonObject().get("procedure_id").getAsInt() == p.get("procedure_id").getAsInt())
                            for (String k : new String[]{"allow_count", "allow_type", "status"})
                                if (p.has(k)) row.getAsJsonObject().add(k, p.get(k));
                }
            }
            return reply(200, "Settings updated successfully.");
        });
    }

    /** Fills the setting keys a doctor lacks (a newly registered one too); returns procedure_settings. */
    static JsonArray settingsOf(Store st, JsonObject d, JsonObject defaults, JsonObject procedureSeed) {
        for (Map.Entry<String, JsonElement> e : defaults.entrySet()) if (!d.has(e.getKey())) d.add(e.getKey(), e.getValue());
        if (!d.has("procedure_settings")) {
            JsonArray rows = new JsonArray();
            List<String> mine = Arrays.asList(String.valueOf(Store.str(d, "specialist")).split("\\s*,\\s*"));
            for (JsonObject sp : st.specialities) {
                if (!mine.contains(sp.get("name").getAsString())) continue;
                for (JsonObject p : st.procedures) {
                    if (p.get("specialty_id").getAsInt() != sp.get("id").getAsInt()) continue;
                    JsonObject row = new JsonObject();
                    row.add("procedure_id", p.get("id"));
                    row.add("procedure_name", p.get("name"));
                    row.addProperty("allow_count", 0);
                    row.addProperty("allow_type", "");
                    row.addProperty("status", 1);
                    if (procedureSeed != null) for (Map.Entry<String, JsonElement> e : procedureSeed.entrySet())
                        row.add(e.getKey(), e.getValue());
                    rows.add(row);
                }
            }
            d.add("procedure_settings", rows);
        }
        return d.getAsJsonArray("procedure_settings");
    }
}
