package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.StubServer.reply;

/**
 * The doctor's schedule slots ({@link Store#slots}): the day view, create / edit / delete, bulk
 * delete, availability, applying a template ({@link ScheduleTemplateEndpoints}) to a date range and
 * the weekly free slots. Slot making skips the doctor's week-off days (doctor "weekoff_days", "1, 3"
 * with 1 = Monday) and leaves (doctor "holidays", is_every_year 0 = every year).
 */
final class ScheduleEndpoints {
    private ScheduleEndpoints() {
    }

    /** "07:00 am", "07:00 PM" or "19:00". */
    private static final DateTimeFormatter AMPM = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("hh:mm a").toFormatter(Locale.US);
    /** Status shown for a booked slot: neither available (0) nor unavailable (12). */
    static final int BOOKED = 1;

    static void register(StubServer s) {
        Store st = s.store();

        // {doctor_id, date, is_provider (1: all slots; else the reschedule screen's view, see
        // RescheduleEndpoints.patientSlots), procedure_id (0 any), timezone}
        // -> data{date_tab[7 days from date], slot_timings[{schedule_timings[{procedure_name,
        // procedure_data[]}]}], provider_details} | 204 unknown doctor
        s.post("get-date-wise-schedule-timings-new-res", r -> {
            if (r.i("is_provider", 0) != 1) return RescheduleEndpoints.patientSlots(st, r);
            JsonObject d = st.doctor(r.integer("doctor_id"));
            if (d == null) return reply(204, "No slots found.");
            int id = d.get("id").getAsInt(), proc = r.i("procedure_id", 0);
            boolean provider = r.i("is_provider", 0) == 1;
            LocalDate date = LocalDate.parse(r.str("date"));
            JsonArray tabs = new JsonArray();
            for (int i = 0; i < 7; i++) {
                String day = date.plusDays(i).toString();
                JsonObject t = new JsonObject();
                t.addProperty("tab_date", day);
                t.addProperty("available_slots", of(st, id, day, day, x -> free(x) && !past(x)).size());
                tabs.add(t);
            }
            return slotsReply(st, d, tabs, groups(st, of(st, id, date.toString(), date.toString(),
                    x -> (proc == 0 || proc == num(x, "procedure_id")) && (provider || free(x) && !past(x))), provider));
        });

        // {doctor_id, date, is_provider} (no auth) -> data{slot_timings[7 days: {date "EEE dd MMM",
        // year, datevalue, available_slots, schedule_timings[]}]} of free slots | 204
        s.post("get-week-based-slots", r -> {
            JsonObject d = st.doctor(r.integer("doctor_id"));
            if (d == null) return reply(204, "No slots found.");
            LocalDate date = LocalDate.parse(r.str("date"));
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) {
                LocalDate day = date.plusDays(i);
                List<JsonObject> free = of(st, d.get("id").getAsInt(), day.toString(), day.toString(), x -> free(x) && !past(x));
                JsonObject t = new JsonObject();
                t.addProperty("date", day.format(DateTimeFormatter.ofPattern("EEE dd MMM", Locale.US)));
                t.addProperty("year", String.valueOf(day.getYear()));
                t.addProperty("datevalue", day.toString());
                t.addProperty("available_slots", free.size());
                t.add("schedule_timings", groups(st, free, false));
                days.add(t);
            }
            JsonObject data = new JsonObject();
            data.add("slot_timings", days);
            JsonObject o = reply(200, "Slots fetched successfully.");
            o.add("data", data);
            return o;
        });

        // Time range {start_date, end_date, start_time, end_time, doctor_id, [event_detail_id]}:
        // booked overlap -> message "You have booked slots in selected time", else availableslots =
        // free slots it would overwrite. Template {start_date, end_date, template_id, doctor_id}:
        // availableslots = slots overlapping the template's times on those days.
        s.post("check-slots-available", r -> {
            int doctor = r.i("doctor_id", 0);
            List<JsonObject> hit;
            if (r.integer("template_id") != null) {
                JsonObject t = ScheduleTemplateEndpoints.find(st, doctor, r.integer("template_id"));
                if (t == null) return reply(204, "Template not found.");
                hit = of(st, doctor, r.str("start_date"), r.str("end_date"), x -> {
                    for (JsonElement e : t.getAsJsonArray("slot_details"))
                        if (overlaps(x, time(str(e.getAsJsonObject(), "start_time")), time(str(e.getAsJsonObject(), "end_time"))))
                            return true;
                    return false;
                });
            } else {
                LocalTime from = time(r.str("start_time")), to = time(r.str("end_time"));
                int self = r.i("event_detail_id", 0);
                hit = of(st, doctor, r.str("start_date"), r.str("end_date"), x -> num(x, "id") != self && overlaps(x, from, to));
                if (hit.stream().anyMatch(x -> x.get("booked").getAsBoolean()))
                    return counted(reply(200, "You have booked slots in selected time"), hit.size());
            }
            return counted(reply(hit.isEmpty() ? 204 : 200, hit.isEmpty() ? "No slots in the selected time." : "Slots exist in the selected time."), hit.size());
        });

        // {doctor_user_id, start_date, end_date, start_time, end_time, duration, procedure_id, status}
        // -> 200 | 204 nothing can be made (week-off days, leaves, booked slots in the way)
        s.post("create-schedule-timings", r -> {
            int doctor = r.i("doctor_user_id", 0);
            List<JsonObject> made = make(st, doctor, r.str("start_date"), r.str("end_date"), r.str("start_time"),
                    r.str("end_time"), r.i("duration", 0), r.i("procedure_id", 0), r.i("status", 0), -1);
            if (made.isEmpty()) return reply(204, "Slots could not be created.");
            place(st, made, nextEvent(st));
            return reply(200, "Slots created successfully.");
        });

        // {provider_id, event_id, event_detail_id, start_date, end_date, start_time, end_time,
        // duration, procedure_id, status} -> the slot is replaced by the slots of the new range | 204
        s.post("update-schedule-event", r -> {
            int doctor = r.i("provider_id", 0);
            JsonObject old = mine(st, doctor, r.i("event_detail_id", 0));
            if (old == null || old.get("booked").getAsBoolean()) return reply(204, "This slot cannot be edited.");
            List<JsonObject> made = make(st, doctor, r.str("start_date"), r.str("end_date"), r.str("start_time"),
                    r.str("end_time"), r.i("duration", 0), r.i("procedure_id", 0), r.i("status", 0), num(old, "id"));
            if (made.isEmpty()) return reply(204, "Slots could not be updated.");
            st.slots.remove(old);
            place(st, made, num(old, "event_id"));
            return reply(200, "Slots updated successfully.");
        });

        // {event_detail_id[ids]} -> deletes the caller's unbooked slots among them | 204 none
        s.post("delete-schedule-events", r -> {
            List<JsonObject> del = picked(st, r, "event_detail_id");
            st.slots.removeAll(del);
            return del.isEmpty() ? reply(204, "No slots deleted.") : reply(200, "Slots deleted successfully.");
        });

        // {provider_id, schedule_event_id[ids], status 0|12, ...} -> 200 | 204 none changed
        s.post("change-schedule-timings-status", r -> {
            int status = r.i("status", 0);
            if (status != 0 && status != 12) return reply(204, "Invalid status.");
            List<JsonObject> ch = picked(st, r, "schedule_event_id");
            ch.forEach(x -> x.addProperty("status", status));
            return ch.isEmpty() ? reply(204, "No slots changed.") : reply(200, "Slot availability changed successfully.");
        });

        // {provider_id, start_date, end_date} -> booked_count, available_count, unavailable_count
        s.post("get-bulk-delete-count", r -> {
            List<JsonObject> all = of(st, r.i("provider_id", 0), r.str("start_date"), r.str("end_date"), x -> true);
            JsonObject o = reply(200, "Slot counts fetched successfully.");
            o.addProperty("booked_count", all.stream().filter(x -> x.get("booked").getAsBoolean()).count());
            o.addProperty("available_count", all.stream().filter(ScheduleEndpoints::free).count());
            o.addProperty("unavailable_count", all.stream().filter(x -> !x.get("booked").getAsBoolean() && num(x, "status") == 12).count());
            return o;
        });

        // {provider_id, start_date, end_date} -> deletes the unbooked slots in the range | 204 none
        s.post("bulk-delete-schedule-timings", r -> {
            List<JsonObject> del = of(st, r.i("provider_id", 0), r.str("start_date"), r.str("end_date"), x -> !x.get("booked").getAsBoolean());
            st.slots.removeAll(del);
            return del.isEmpty() ? reply(204, "No slots to delete.") : reply(200, "Slots deleted successfully.");
        });

        // {doctor_id, template_id, start_date, end_date} -> the template's slots on each working day
        // of the range (template status 1 available, 2 unavailable) | 204 template unknown or nothing made
        s.post("create-manage-schedule-timings", r -> {
            int doctor = r.i("doctor_id", 0);
            JsonObject t = ScheduleTemplateEndpoints.find(st, doctor, r.integer("template_id"));
            if (t == null) return reply(204, "Template not found.");
            List<JsonObject> made = new ArrayList<>();
            for (JsonElement e : t.getAsJsonArray("slot_details")) {
                JsonObject sd = e.getAsJsonObject();
                made.addAll(make(st, doctor, r.str("start_date"), r.str("end_date"), str(sd, "start_time"), str(sd, "end_time"),
                        num(sd, "duration"), num(sd, "procedure_id"), num(sd, "status") == 2 ? 12 : 0, -1));
            }
            if (made.isEmpty()) return reply(204, "No slots could be made from this template.");
            place(st, made, nextEvent(st));
            return reply(200, "Template applied successfully.");
        });
    }

    /**
     * The slots of a range cut into duration steps on each working day from start to end date;
     * none where a booked slot (other than the one with id self) is in the way.
     */
    static List<JsonObject> make(Store st, int doctorId, String startDate, String endDate, String startTime, String endTime,
                                 int duration, int procedureId, int status, int self) {
        List<JsonObject> made = new ArrayList<>();
        JsonObject d = st.doctor(doctorId);
        if (d == null || st.procedure(procedureId) == null || duration <= 0 || startDate == null || endDate == null) return made;
        LocalTime from = time(startTime), to = time(endTime);
        for (LocalDate day = LocalDate.parse(startDate); !day.isAfter(LocalDate.parse(endDate)); day = day.plusDays(1)) {
            if (off(d, day)) continue;
            String ds = day.toString();
            for (LocalTime t = from; !t.plusMinutes(duration).isAfter(to) && t.isBefore(t.plusMinutes(duration)); t = t.plusMinutes(duration)) {
                LocalTime a = t, b = t.plusMinutes(duration);
                if (!of(st, doctorId, ds, ds, x -> num(x, "id") != self && x.get("booked").getAsBoolean() && overlaps(x, a, b)).isEmpty())
                    continue;
                JsonObject n = new JsonObject();
                n.addProperty("doctor_id", doctorId);
                n.addProperty("procedure_id", procedureId);
                n.addProperty("date", ds);
                n.addProperty("start_time", a.toString());
                n.addProperty("end_time", b.toString());
                n.addProperty("duration", duration);
                n.addProperty("status", status);
                n.addProperty("booked", false);
                made.add(n);
            }
        }
        return made;
    }

    /** Adds new slots, overwriting the unbooked slots they overlap. */
    static void place(Store st, List<JsonObject> made, int eventId) {
        for (JsonObject n : made) {
            st.slots.removeIf(x -> !x.get("booked").getAsBoolean() && x.get("doctor_id").equals(n.get("doctor_id"))
                    && str(x, "date").equals(str(n, "date")) && overlaps(x, time(str(n, "start_time")), time(str(n, "end_time"))));
            n.addProperty("id", Store.nextId(st.slots));
            n.addProperty("event_id", eventId);
            st.slots.add(n);
        }
    }

    /** A week-off day or a day of leave. */
    static boolean off(JsonObject d, LocalDate day) {
        String w = str(d, "weekoff_days");
        if (w != null) for (String p : w.split("\\s*,\\s*"))
            if (p.trim().equals(String.valueOf(day.getDayOfWeek().getValue()))) return true;
        if (d.has("holidays")) for (JsonElement e : d.getAsJsonArray("holidays")) {
            JsonObject h = e.getAsJsonObject();
            LocalDate a = LocalDate.parse(str(h, "start_date")), b = LocalDate.parse(str(h, "end_date"));
            if (Store.num(h, "is_every_year", 1) == 0) {
                a = a.withYear(day.getYear());
                b = b.withYear(day.getYear());
            }
            if (!day.isBefore(a) && !day.isAfter(b)) return true;
        }
        return false;
    }

    /** The doctor's slots from one date to another matching a test, by date and start time. */
    static List<JsonObject> of(Store st, int doctorId, String from, String to, Predicate<JsonObject> p) {
        return st.slots.stream().filter(x -> num(x, "doctor_id") == doctorId && from != null && to != null
                        && str(x, "date").compareTo(from) >= 0 && str(x, "date").compareTo(to) <= 0 && p.test(x))
                .sorted(Comparator.comparing((JsonObject x) -> str(x, "date")).thenComparing(x -> str(x, "start_time")))
                .collect(Collectors.toList());
    }

    /** The caller's (token user's, or provider_id's) unbooked slots with the ids of a JSON array. */
    private static List<JsonObject> picked(Store st, StubServer.Req r, String key) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray ids = r.body.has(key) && r.body.get(key).isJsonArray() ? r.body.getAsJsonArray(key) : new JsonArray();
        Integer user = r.userId != null ? r.userId : r.integer("provider_id");
        for (JsonElement e : ids) {
            JsonObject x = mine(st, user == null ? 0 : user, e.getAsInt());
            if (x != null && !x.get("booked").getAsBoolean()) l.add(x);
        }
        return l;
    }

    private static JsonObject mine(Store st, int doctorId, int id) {
        JsonObject x = Store.byId(st.slots, id);
        return x != null && num(x, "doctor_id") == doctorId ? x : null;
    }

    /** [{procedure_id, procedure_name, procedure_data[slot]}] per procedure in order of first slot. */
    private static JsonArray groups(Store st, List<JsonObject> slots, boolean provider) {
        Map<Integer, JsonArray> by = new LinkedHashMap<>();
        for (JsonObject x : slots) by.computeIfAbsent(num(x, "procedure_id"), k -> new JsonArray()).add(view(st, x, provider));
        JsonArray a = new JsonArray();
        by.forEach((id, l) -> {
            JsonObject g = new JsonObject();
            g.addProperty("procedure_id", id);
            g.add("procedure_name", st.procedure(id).get("name"));
            g.add("procedure_data", l);
            a.add(g);
        });
        return a;
    }

    /** A slot as the app reads it: times "hh:mm AM", end_time one minute before the end. */
    private static JsonObject view(Store st, JsonObject x, boolean provider) {
        JsonObject o = Store.pick(x, "id", "event_id", "procedure_id");
        o.addProperty("status", provider && x.get("booked").getAsBoolean() ? BOOKED : num(x, "status"));
        o.addProperty("time", Store.time(str(x, "start_time")));
        o.add("start_date", x.get("date"));
        o.addProperty("start_time", Store.time(str(x, "start_time")));
        o.add("end_date", x.get("date"));
        o.addProperty("end_time", LocalTime.parse(str(x, "end_time")).minusMinutes(1).format(Store.TIME));
        o.addProperty("duration", String.valueOf(num(x, "duration")));
        o.add("procedure_name", st.procedure(num(x, "procedure_id")).get("name"));
        o.addProperty("is_past_date", past(x) ? 1 : 0);
        return o;
    }

    static boolean free(JsonObject x) {
        return num(x, "status") == 0 && !x.get("booked").getAsBoolean();
    }

    static boolean past(JsonObject x) {
        return LocalDateTime.of(LocalDate.parse(str(x, "date")), LocalTime.parse(str(x, "start_time"))).isBefore(LocalDateTime.now());
    }

    private static boolean overlaps(JsonObject x, LocalTime from, LocalTime to) {
        return LocalTime.parse(str(x, "start_time")).isBefore(to) && from.isBefore(LocalTime.parse(str(x, "end_time")));
    }

    /** "07:00 am" / "07:00 PM" / "19:00" to a time; midnight when absent or unreadable. */
    static LocalTime time(String s) {
        if (s == null) return LocalTime.MIDNIGHT;
        try {
            return s.trim().length() > 5 ? LocalTime.parse(s.trim(), AMPM) : LocalTime.parse(s.trim().length() == 4 ? "0" + s.trim() : s.trim());
        } catch (RuntimeException e) {
            return LocalTime.MIDNIGHT;
        }
    }

    private static int nextEvent(Store st) {
        return st.slots.stream().mapToInt(x -> num(x, "event_id")).max().orElse(0) + 1;
    }

    private static JsonObject counted(JsonObject o, int n) {
        o.addProperty("availableslots", n);
        return o;
    }

    private static int num(JsonObject o, String k) {
        return Store.num(o, k, 0);
    }

    private static String str(JsonObject o, String k) {
        return Store.str(o, k);
    }

    /** The answer of get-date-wise-schedule-timings-new-res: one day's slots, the tabs, the plan. */
    static JsonObject slotsReply(Store st, JsonObject doctor, JsonArray tabs, JsonArray scheduleTimings) {
        JsonObject day = new JsonObject();
        day.add("schedule_timings", scheduleTimings);
        JsonArray timings = new JsonArray();
        timings.add(day);
        JsonObject pd = new JsonObject();
        pd.addProperty("is_subscribed", st.isSubscribed(doctor));
        pd.add("expiry_date", doctor.get("subscription_expiry_date"));
        pd.add("trial_expiry_date", doctor.get("trial_expiry_date"));
        JsonObject data = new JsonObject();
        data.add("date_tab", tabs);
        data.add("slot_timings", timings);
        data.add("provider_details", pd);
        JsonObject o = reply(200, "Slots fetched successfully.");
        o.add("data", data);
        return o;
    }
}
