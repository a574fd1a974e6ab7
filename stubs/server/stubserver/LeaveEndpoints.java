package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.reply;

/**
 * A doctor's leaves (holidays), kept as the JsonArray "holidays" on the doctor record, and the
 * master holiday list. A leave whose dates are reversed or overlap another leave of the same
 * doctor is refused with 206.
 */
final class LeaveEndpoints {
    private LeaveEndpoints() {
    }

    static void register(StubServer s) {
        Store st = s.store();
        for (JsonElement e : SettingsEndpoints.seed("/stubserver/seed-settings.json").getAsJsonArray("holidays")) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            LocalDate start = st.today.plusDays(h.remove("day_offset").getAsInt());
            h.addProperty("start_date", start.format(Store.DATE));
            h.addProperty("end_date", start.plusDays(h.remove("days").getAsInt() - 1).format(Store.DATE));
            add(st, st.doctor(h.get("provider_id").getAsInt()), h);
        }

        // no body -> data.data[{note, start_date, end_date}]
        s.post("get-master-holidays", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject h : st.masterHolidays) list.add(Store.pick(h, "id", "note", "start_date", "end_date"));
            if (list.size() == 0) return reply(204, "No holidays found.");
            JsonObject data = new JsonObject();
            data.add("data", list);
            JsonObject o = reply(200, "Holidays fetched successfully.");
            o.add("data", data);
            return o;
        });

        // {provider_id} -> data[{id, provider_id, start_date, end_date, note, status, is_every_year, updated_at}] by start date
        s.post("get-provider-holidays", r -> {
            List<JsonObject> mine = new ArrayList<>();
            JsonObject d = st.doctor(r.integer("provider_id"));
            if (d != null) holidays(d).forEach(e -> mine.add(e.getAsJsonObject()));
            if (mine.isEmpty()) return reply(204, "No leaves added yet.");
            mine.sort(Comparator.comparing(h -> h.get("start_date").getAsString()));
            JsonArray data = new JsonArray();
            mine.forEach(data::add);
            JsonObject o = reply(200, "Leaves fetched successfully.");
            o.add("data", data);
            return o;
        });

        // {provider_id, start_date, end_date, is_every_year, note}
        s.post("create-provider-holidays", r -> {
            JsonObject d = st.doctor(r.integer("provider_id"));
            if (d == null) return reply(204, "Provider not found.");
            JsonObject h = leave(r.body);
            String refused = refused(d, h, -1);
            if (refused != null) return reply(206, refused);
            add(st, d, h);
            return reply(200, "Leave created successfully.");
        });

        // {holiday_list[{note, end_date, start_date, provider_id, is_every_year}]} -> all added or none
        s.post("create-many-provider-holidays", r -> {
            JsonArray list = r.body.getAsJsonArray("holiday_list");
            if (list == null || list.size() == 0) return reply(204, "No holidays selected.");
            List<JsonObject> added = new ArrayList<>();
            for (JsonElement e : list) {
                JsonObject d = st.doctor(Store.num(e.getAsJsonObject(), "provider_id", -1));
                JsonObject h = leave(e.getAsJsonObject());
                String refused = d == null ? "Provider not found." : refused(d, h, -1);
                if (refused != null) {
                    added.forEach(a -> holidays(st.doctor(a.get("provider_id").getAsInt())).remove(a));
                    return reply(206, refused);
                }
                added.add(add(st, d, h));
            }
            return reply(200, "Leaves created successfully.");
        });

        // {provider_id, id, start_date, end_date, is_every_year, note}
        s.post("update-provider-holidays", r -> {
            JsonObject d = st.doctor(r.integer("provider_id"));
            JsonObject old = d == null ? null : find(d, r.i("id", -1));
            if (old == null) return reply(204, "Leave not found.");
            JsonObject h = leave(r.body);
            String refused = refused(d, h, old.get("id").getAsInt());
            if (refused != null) return reply(206, refused);
            for (String k : new String[]{"start_date", "end_date", "is_every_year", "note"}) old.add(k, h.get(k));
            old.addProperty("updated_at", Store.nowIso());
            return reply(200, "Leave updated successfully.");
        });

        // {id} -> a leave of the calling doctor
        s.post("delete-provider-holidays", r -> {
            JsonObject d = st.doctor(r.userId);
            JsonObject h = d == null ? null : find(d, r.i("id", -1));
            if (h == null) return reply(204, "Leave not found.");
            holidays(d).remove(h);
            return reply(200, "Leave deleted successfully.");
        });
    }

    static JsonArray holidays(JsonObject d) {
        if (!d.has("holidays")) d.add("holidays", new JsonArray());
        return d.getAsJsonArray("holidays");
    }

    private static JsonObject find(JsonObject d, int id) {
        for (JsonElement e : holidays(d)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject leave(JsonObject src) {
        JsonObject h = Store.pick(src, "start_date", "end_date", "note");
        h.addProperty("is_every_year", Store.num(src, "is_every_year", 1));
        if (!h.has("note")) h.addProperty("note", "");
        return h;
    }

    /** Why the leave h cannot be saved for doctor d (ignoring the leave with id self), or null. */
    private static String refused(JsonObject d, JsonObject h, int self) {
        LocalDate start, end;
        try {
            start = LocalDate.parse(Store.str(h, "start_date"));
            end = LocalDate.parse(Store.str(h, "end_date"));
        } catch (RuntimeException e) {
            return "Invalid leave dates.";
        }
        if (end.isBefore(start)) return "The end date is before the start date.";
        for (JsonElement e : holidays(d)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() != self && !LocalDate.parse(Store.str(o, "start_date")).isAfter(end)
                    && !LocalDate.parse(Store.str(o, "end_date")).isBefore(start))
                return "The leave overlaps another leave from " + Store.str(o, "start_date") + " to " + Store.str(o, "end_date") + ".";
        }
        return null;
    }

    private static JsonObject add(Store st, JsonObject d, JsonObject h) {
        int id = 1;
        for (JsonObject doc : st.doctors)
            for (JsonElement e : holidays(doc)) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        h.addProperty("id", id);
        h.add("provider_id", d.get("id"));
        h.addProperty("status", 1);
        h.addProperty("updated_at", Store.nowIso());
        holidays(d).add(h);
        return h;
    }
}
