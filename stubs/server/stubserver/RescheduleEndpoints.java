package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static stubserver.StubServer.reply;

/**
 * The doctor's slots by date, rescheduling an appointment to a free slot, asking the patient to
 * rebook within a date range, and completing an appointment. Slots live in {@link Store#slots}.
 */
final class RescheduleEndpoints {
    private RescheduleEndpoints() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // {doctor_id, date, procedure_id (0 any), is_provider (0: free slots only, 1: all), timezone}
        // -> data{date_tab[{tab_date, available_slots}] from the day before for 7 days,
        // slot_timings[{schedule_timings[{procedure_name, procedure_data[slot]}]}], provider_details}

        // {doctor_id, patient_id, from_date, to_date, procedure_id, ...} -> 206 with data{id,
        // appointment_id, schedule_date} when the patient holds a confirmed appointment with the
        // doctor in the range; 200 with schedule_date, the first day with a free slot; else 204
        s.post("check-available-slots", r -> {
            int doctorId = r.i("doctor_id", -1);
            String from = r.str("from_date"), to = r.str("to_date");
            JsonObject held = st.appointmentsOf(doctorId).stream()
                    .filter(a -> a.get("patient_id").getAsInt() == r.i("patient_id", -1) && a.get("status").getAsInt() == 7
                            && inRange(Store.str(a, "schedule_date"), from, to))
                    .findFirst().orElse(null);
            if (held != null) {
                JsonObject o = reply(206, "The patient already has a confirmed appointment on "
                        + Store.str(held, "schedule_date") + ".");
                JsonObject data = Store.pick(held, "id", "schedule_date");
                data.add("appointment_id", held.get("appointment_global_id"));
                o.add("data", data);
                return o;
            }
            List<JsonObject> free = free(st, doctorId, r.i("procedure_id", 0), from, to);
            if (free.isEmpty()) return reply(204, "No slots available in this date range.");
            JsonObject o = reply(200, "Slots are available in this date range.");
            o.add("schedule_date", free.get(0).get("date"));
            return o;
        });

        // {doctor_id, patient_id, from_date, to_date, procedure_id, global_appointment_id}: the
        // appointment waits (10) for the patient to rebook in the range and its slot is freed;
        // 204 when already requested
        s.post("request-appointments", r -> {
            String from = r.str("from_date"), to = r.str("to_date");
            JsonObject a = st.appointmentsOf(r.i("doctor_id", -1)).stream()
                    .filter(x -> x.get("patient_id").getAsInt() == r.i("patient_id", -1)
                            && Store.str(x, "appointment_global_id").equals(r.str("global_appointment_id")))
                    .findFirst().orElse(null);
            if (a == null) return reply(206, "Appointment not found.");
            if (a.get("status").getAsInt() == 10) return reply(204, "A request has already been sent for this appointment.");
            if (from == null || to == null || to.compareTo(from) < 0) return reply(206, "Invalid date range.");
            setBooked(st, a, false);
            a.addProperty("status", 10);
            a.addProperty("from_date", from);
            a.addProperty("to_date", to);
            return reply(200, "Appointment request sent successfully.");
        });

        // {appointment_id, doctor_id, schedule_date, schedule_time "hh:mm a", procedure_id, expiry_date}:
        // moves a 1, 2 or 6 appointment to a free slot, keeping the old date and time; it then waits
        // for the patient (6, rescheduled by the doctor)
        s.post("reschedule-appointments", r -> {
            JsonObject a = st.appointment(r.integer("appointment_id"));
            int doctorId = r.i("doctor_id", -1);
            if (a == null || a.get("doctor_id").getAsInt() != doctorId || !Set.of(1, 2, 6).contains(a.get("status").getAsInt()))
                return reply(204, "This appointment cannot be rescheduled.");
            String date = r.str("schedule_date"), expiry = r.str("expiry_date");
            if (expiry != null && !expiry.isEmpty() && date.compareTo(expiry) > 0)
                return reply(206, "The date is after your subscription ends.");
            String start = LocalTime.parse(r.str("schedule_time"), Store.TIME).toString();
            int proc = r.i("procedure_id", 0);
            JsonObject slot = free(st, doctorId, proc, date, date).stream()
                    .filter(t -> start.equals(Store.str(t, "start_time"))).findFirst().orElse(null);
            if (slot == null) return reply(206, "This slot is no longer available.");
            setBooked(st, a, false);
            slot.addProperty("booked", true);
            a.add("old_date", a.get("schedule_date"));
            a.add("old_time", a.get("schedule_time"));
            a.addProperty("schedule_date", date);
            a.addProperty("schedule_time", Store.time(start));
            a.add("procedure_id", slot.get("procedure_id"));
            a.add("duration", slot.get("duration"));
            a.addProperty("status", 6);
            a.addProperty("reschedule_by", doctorId);
            a.addProperty("is_reschedule", 1);
            return reply(200, "Appointment rescheduled successfully.");
        });

        // {appointment_id, completed_report}: confirmed (7) -> completed (8)
        s.post("complete-appointments", r -> AppointmentEndpoints.change(st, r, Set.of(7), a -> {
            a.addProperty("status", 8);
            a.addProperty("completed_report", r.str("completed_report"));
        }, "Appointment completed successfully."));
    }

    static boolean inRange(String day, String from, String to) {
        return day != null && from != null && to != null && day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
    }

    static boolean isPast(JsonObject t) {
        return LocalDateTime.of(LocalDate.parse(Store.str(t, "date")), LocalTime.parse(Store.str(t, "start_time")))
                .isBefore(LocalDateTime.now());
    }

    static boolean isFree(JsonObject t) {
        return t.get("status").getAsInt() == 0 && !t.get("booked").getAsBoolean();
    }

    /** The doctor's bookable slots from one day to another (procedure 0: any), by date and time. */
    static List<JsonObject> free(Store st, int doctorId, int proc, String from, String to) {
        return st.slots.stream().filter(t -> t.get("doctor_id").getAsInt() == doctorId && inRange(Store.str(t, "date"), from, to)
                        && (proc == 0 || t.get("procedure_id").getAsInt() == proc) && isFree(t) && !isPast(t))
                .sorted(Comparator.comparing((JsonObject t) -> Store.str(t, "date")).thenComparing(t -> Store.str(t, "start_time")))
                .collect(Collectors.toList());
    }

    /** Marks the slot the appointment sits in (same doctor, date and start) booked or free. */
    static void setBooked(Store st, JsonObject a, boolean booked) {
        String start = LocalTime.parse(Store.str(a, "schedule_time"), Store.TIME).toString();
        for (JsonObject t : st.slots)
            if (t.get("doctor_id").equals(a.get("doctor_id")) && Store.str(t, "date").equals(Store.str(a, "schedule_date"))
                    && start.equals(Store.str(t, "start_time"))) t.addProperty("booked", booked);
    }

    /** A slot as the app reads it; times as "hh:mm a". */
    static JsonObject slot(JsonObject t) {
        JsonObject o = Store.pick(t, "id", "event_id", "procedure_id", "status");
        o.addProperty("time", Store.time(Store.str(t, "start_time")));
        o.add("start_date", t.get("date"));
        o.addProperty("start_time", Store.time(Store.str(t, "start_time")));
        o.add("end_date", t.get("date"));
        o.addProperty("end_time", Store.time(Store.str(t, "end_time")));
        o.addProperty("duration", String.valueOf(t.get("duration").getAsInt()));
        o.addProperty("is_past_date", isPast(t) ? 1 : 0);
        return o;
    }

    /** get-date-wise-schedule-timings-new-res as the reschedule screen asks it (is_provider 0). */
    static JsonObject patientSlots(Store st, StubServer.Req r) {
        JsonObject doctor = st.doctor(r.integer("doctor_id"));
        if (doctor == null) return reply(204, "No slots found.");
        int doctorId = doctor.get("id").getAsInt(), proc = r.i("procedure_id", 0);
        LocalDate date = LocalDate.parse(r.str("date"), Store.DATE);
        JsonArray tabs = new JsonArray();
        for (int i = -1; i < 6; i++) {
            String day = date.plusDays(i).format(Store.DATE);
            JsonObject tab = new JsonObject();
            tab.addProperty("tab_date", day);
            tab.addProperty("available_slots", free(st, doctorId, proc, day, day).size());
            tabs.add(tab);
        }
        Map<Integer, JsonArray> byProcedure = new LinkedHashMap<>();
        st.slots.stream().filter(t -> t.get("doctor_id").getAsInt() == doctorId && date.format(Store.DATE).equals(Store.str(t, "date"))
                        && (proc == 0 || t.get("procedure_id").getAsInt() == proc) && (r.i("is_provider", 0) == 1 || isFree(t)))
                .sorted(Comparator.comparing(t -> Store.str(t, "start_time")))
                .forEach(t -> byProcedure.computeIfAbsent(t.get("procedure_id").getAsInt(), k -> new JsonArray()).add(slot(t)));
        JsonArray timings = new JsonArray();
        byProcedure.forEach((id, list) -> {
            JsonObject g = new JsonObject();
            g.add("procedure_name", st.procedure(id).get("name"));
            g.add("procedure_data", list);
            timings.add(g);
        });
        return ScheduleEndpoints.slotsReply(st, doctor, tabs, timings);
    }
}
