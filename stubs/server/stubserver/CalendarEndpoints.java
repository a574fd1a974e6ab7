/*
 * Registers the calendar handlers on the StubServer. Both filter a doctor's appointments by the
 * set of statuses that statuses() picks for the tab name, and a tab name it does not know shows
 * every status. The month handler returns, for each status key, the sorted distinct dates in that
 * month joined by commas, and 204 when all of them are empty. The day handler returns rows built
 * by row, sorted by time, or 204 when there are none.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import static stubserver.StubServer.reply;

/** The appointment lists by day and the calendar's month of dates (All / Confirmed / Updates). */
final class CalendarEndpoints {
    private CalendarEndpoints() {
    }

    /** Statuses a list tab shows: "Confirmed" 7, "Updates" those waiting on someone, else all. */
    static Set<Integer> statuses(String tab) {
        if ("Confirmed".equalsIgnoreCase(tab)) return Set.of(7);
        if ("Updates".equalsIgnoreCase(tab)) return Set.of(1, 2, 6, 10, 11);
        return Set.of(1, 2, 3, 4, 6, 7, 8, 10, 11);
    }

    static void register(StubServer s) {
        Store st = s.store();

        // {doctor_id, date (any day of the month), status All|Confirmed|Updates} -> data.appointment_dates
        // {pending, accept, reschedule, confirm, completed, cancel, reject}: comma lists of yyyy-MM-dd
        s.post("get-monthly-status-wise-provider-appointments", r -> {
            LocalDate month = LocalDate.parse(r.str("date"), Store.DATE).withDayOfMonth(1);
            Set<Integer> shown = statuses(r.str("status"));
            List<JsonObject> mine = st.appointmentsOf(r.i("doctor_id", -1)).stream()
                    .filter(a -> LocalDate.parse(Store.str(a, "schedule_date")).withDayOfMonth(1).equals(month))
                    .collect(Collectors.toList());
            JsonObject dates = new JsonObject();
            String[] keys = {"pending", "accept", "cancel", "reject", "reschedule", "confirm", "completed"};
            int[] codes = {1, 2, 3, 4, 6, 7, 8};
            boolean any = false;
            for (int i = 0; i < keys.length; i++) {
                int code = codes[i];
                TreeSet<String> days = mine.stream().filter(a -> shown.contains(code) && a.get("status").getAsInt() == code)
                        .map(a -> Store.str(a, "schedule_date")).collect(Collectors.toCollection(TreeSet::new));
                dates.addProperty(keys[i], String.join(",", days));
                any |= !days.isEmpty();
            }
            if (!any) return reply(204, "No appointments in this month.");
            JsonObject data = new JsonObject();
            data.add("appointment_dates", dates);
            JsonObject o = reply(200, "Appointment dates fetched successfully.");
            o.add("data", data);
            return o;
        });

        // {doctor_id, date, status All|Confirmed|Updates} -> data.appointments[row] of that day | 204
        s.post("get-date-wise-status-provider-appointments", r -> {
            String date = r.str("date");
            Set<Integer> shown = statuses(r.str("status"));
            JsonArray rows = new JsonArray();
            st.appointmentsOf(r.i("doctor_id", -1)).stream()
                    .filter(a -> date != null && date.equals(Store.str(a, "schedule_date")) && shown.contains(a.get("status").getAsInt()))
                    .sorted(Comparator.comparing(a -> LocalTime.parse(Store.str(a, "schedule_time"), Store.TIME)))
                    .forEach(a -> rows.add(row(st, a)));
            if (rows.size() == 0) return reply(204, "No appointments found.");
            JsonObject data = new JsonObject();
            data.add("appointments", rows);
            JsonObject o = reply(200, "Appointments fetched successfully.");
            o.add("data", data);
            return o;
        });
    }

    /** One list row: the appointment (id, global appointment_id) with its patient's name and mobile. */
    static JsonObject row(Store st, JsonObject a) {
        JsonObject o = Store.pick(a, "id", "doctor_id", "patient_id", "procedure_id", "schedule_date", "schedule_time",
                "old_date", "old_time", "from_date", "to_date", "status", "cancelled_reason", "reschedule_by",
                "is_reschedule", "duration", "created_at");
        o.add("appointment_id", a.get("appointment_global_id"));
        JsonObject p = st.patient(a.get("patient_id").getAsInt());
        if (p != null) for (String k : new String[]{"first_name", "last_name", "mobile_code", "mobile"}) o.add(k, p.get(k));
        JsonObject proc = st.procedure(a.get("procedure_id").getAsInt());
        if (proc != null) o.add("procedure_name", proc.get("name"));
        int by = Store.num(a, "cancelled_by", 0);
        if (by > 0) o.addProperty("cancelled_user_name", st.name(by));
        return o;
    }
}
