/*
 * Registers appointment handlers on the StubServer that read and edit the Store's appointment,
 * template and notification objects in place. The weekly dashboard handler returns seven days in a
 * row starting from the requested date, each with its rows sorted by time and built by homeRow. In
 * those rows, the id field holds the patient id and appointment_id holds the record id. Status
 * actions go through change, which answers 204 unless the appointment is in one of the allowed
 * statuses, and otherwise edits it and writes an unread notification for the patient.
 * cancel-appointments applies its own two-case rule before doing the same.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.StubServer.reply;

/** The home dashboard, the appointment actions and their message templates. */
final class AppointmentEndpoints {
    private AppointmentEndpoints() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // {doctor_id, date, status ""|All|Both|Confirmed|Pending|pending} -> data.appointments
        // [{date, appointments[row]}] for the 7 days from date
        s.post("get-week-based-appointment-details", r -> {
            int doctorId = r.i("doctor_id", -1);
            if (st.doctor(doctorId) == null) return reply(204, "No appointments found.");
            String filter = r.str("status") == null ? "" : r.str("status").trim().toLowerCase();
            Predicate<Integer> keep = filter.equals("confirmed") ? x -> x == 7
                    : filter.equals("pending") || filter.equals("requests") ? Store.PENDING::contains : x -> true;
            LocalDate from = LocalDate.parse(r.str("date"), Store.DATE);
            List<JsonObject> mine = st.appointmentsOf(doctorId);
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) {
                String date = from.plusDays(i).format(Store.DATE);
                JsonArray rows = new JsonArray();
                mine.stream().filter(a -> date.equals(Store.str(a, "schedule_date")) && keep.test(a.get("status").getAsInt()))
                        .sorted(Comparator.comparing(a -> LocalTime.parse(Store.str(a, "schedule_time"), Store.TIME)))
                        .forEach(a -> rows.add(homeRow(st, a)));
                JsonObject day = new JsonObject();
                day.addProperty("date", date);
                day.add("appointments", rows);
                days.add(day);
            }
            JsonObject data = new JsonObject();
            data.add("appointments", days);
            JsonObject o = reply(200, "Appointments fetched successfully.");
            o.add("data", data);
            return o;
        });

        // {appointment_id, message}: requested (1) -> accepted (2)
        s.post("send-accept-appointment-message", r -> change(st, r, Set.of(1), a -> {
            a.addProperty("status", 2);
            a.addProperty("accept_message", r.str("message"));
        }, "Appointment accepted successfully."));

        // {appointment_id}: reschedule pending (6) -> confirmed (7) on the proposed date and time
        s.post("accept-appointments", r -> change(st, r, Set.of(6), a -> {
            a.addProperty("status", 7);
            a.addProperty("is_reschedule", 0);
        }, "Rescheduled appointment accepted successfully."));

        // {appointment_id}: accepted (2) -> confirmed (7)
        s.post("confirm-appointments", r -> change(st, r, Set.of(2), a -> a.addProperty("status", 7),
                "Appointment confirmed successfully."));

        // {appointment_id, cancelled_reason, cancelled_by}: 1, 2 or 6 -> rejected (4)
        s.post("reject-appointments", r -> change(st, r, Set.of(1, 2, 6), a -> {
            a.addProperty("status", 4);
            a.addProperty("cancelled_reason", r.str("cancelled_reason"));
            a.addProperty("cancelled_by", r.integer("cancelled_by"));
        }, "Appointment rejected successfully."));

        // {appointment_id, cancelled_by, cancelled_reason[, cancel_requested_by]}: confirmed (7)
        // with a reason -> cancelled (3); cancellation requested (11) with an empty reason -> 3,
        // keeping the requester's reason and recording the requester as the canceller
        s.post("cancel-appointments", r -> {
            JsonObject a = st.appointment(r.integer("appointment_id"));
            if (a == null) return reply(204, "Appointment not found.");
            String reason = r.str("cancelled_reason") == null ? "" : r.str("cancelled_reason");
            int status = a.get("status").getAsInt();
            if (status == 11 && reason.isEmpty()) {
                Integer by = r.integer("cancel_requested_by");
                if (by != null) a.addProperty("cancelled_by", by);
            } else if (status == 7 && !reason.isEmpty()) {
                a.addProperty("cancelled_reason", reason);
                a.addProperty("cancelled_by", r.integer("cancelled_by"));
            } else {
                return reply(204, "This appointment cannot be cancelled in its current status.");
            }
            a.addProperty("status", 3);
            notifyPatient(st, a, "Appointment cancelled successfully.");
            return reply(200, "Appointment cancelled successfully.");
        });

        // {provider_id} -> data{acceptmessagedatails, rejectmessagedatails, cancelmessagedatails}
        // [{id, message, appointment_status}] | 204 none
        s.post("get-all-appointment-messages", r -> {
            int pid = r.i("provider_id", -1);
            List<JsonObject> mine = st.templates.stream().filter(t -> t.get("provider_id").getAsInt() == pid)
                    .collect(Collectors.toList());
            if (mine.isEmpty()) return reply(204, "No message templates found.");
            JsonObject data = new JsonObject();
            data.add("acceptmessagedatails", templates(mine, 2));
            data.add("rejectmessagedatails", templates(mine, 4));
            data.add("cancelmessagedatails", templates(mine, 3));
            JsonObject o = reply(200, "Message templates fetched successfully.");
            o.add("data", data);
            return o;
        });

        // {appointment_id} -> data.appointment_details{completed_report, patient_id} of a completed appointment
        s.post("get-complete-report-appointments", r -> {
            JsonObject a = st.appointment(r.integer("appointment_id"));
            if (a == null || a.get("status").getAsInt() != 8) return reply(204, "No report found for this appointment.");
            JsonObject details = new JsonObject();
            details.addProperty("completed_report", Store.str(a, "completed_report") == null ? "" : Store.str(a, "completed_report"));
            details.addProperty("patient_id", a.get("patient_id").getAsInt());
            JsonObject data = new JsonObject();
            data.add("appointment_details", details);
            JsonObject o = reply(200, "Report fetched successfully.");
            o.add("data", data);
            return o;
        });
    }

    /** Applies a status change when the appointment is in one of the allowed states; 204 otherwise. */
    static JsonObject change(Store st, StubServer.Req r, Set<Integer> allowed, java.util.function.Consumer<JsonObject> edit,
                             String ok) {
        JsonObject a = st.appointment(r.integer("appointment_id"));
        if (a == null) return reply(204, "Appointment not found.");
        if (!allowed.contains(a.get("status").getAsInt()))
            return reply(204, "This action is not allowed for the appointment in its current status.");
        edit.accept(a);
        notifyPatient(st, a, ok);
        return reply(200, ok);
    }

    /** Writes an unread notification of the appointment's new status for its patient. */
    static void notifyPatient(Store st, JsonObject a, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("id", Store.nextId(st.notifications));
        n.add("reciever_id", a.get("patient_id"));
        n.add("sender_id", a.get("doctor_id"));
        n.addProperty("subject", text);
        n.addProperty("notification_data", text + " (" + Store.str(a, "appointment_global_id") + ")");
        n.addProperty("join_table", "appointments");
        n.add("join_table_id", a.get("id"));
        n.add("appointment_status", a.get("status"));
        n.addProperty("is_read", 0);
        n.addProperty("is_cancelled", 0);
        n.addProperty("created_at", Store.nowIso());
        n.addProperty("updated_at", Store.nowIso());
        st.notifications.add(n);
    }

    /** One home dashboard row: the appointment with its patient's name and mobile (id = patient id). */
    static JsonObject homeRow(Store st, JsonObject a) {
        JsonObject p = st.patient(a.get("patient_id").getAsInt());
        JsonObject proc = st.procedure(a.get("procedure_id").getAsInt());
        JsonObject o = Store.pick(a, "procedure_id", "schedule_date", "schedule_time", "old_date", "old_time",
                "status", "cancelled_reason", "reschedule_by", "is_reschedule", "duration", "created_at",
                "appointment_global_id");
        o.addProperty("appointment_id", a.get("id").getAsInt());
        o.add("id", a.get("patient_id"));
        if (p != null) o.add("first_name", p.get("first_name"));
        if (p != null) o.add("last_name", p.get("last_name"));
        if (p != null) o.add("mobile_code", p.get("mobile_code"));
        if (p != null) o.add("mobile", p.get("mobile"));
        if (proc != null) o.add("procedure_name", proc.get("name"));
        int by = Store.num(a, "cancelled_by", 0);
        if (by > 0) o.addProperty("cancelled_user_name", st.name(by));
        return o;
    }

    private static JsonArray templates(List<JsonObject> l, int aptStatus) {
        JsonArray arr = new JsonArray();
        for (JsonObject t : l)
            if (t.get("appointment_status").getAsInt() == aptStatus) arr.add(Store.pick(t, "id", "message", "appointment_status"));
        return arr;
    }
}
