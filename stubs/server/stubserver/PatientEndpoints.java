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
import java.util.stream.Collectors;

import static stubserver.StubServer.reply;

/** The doctor's patients and a patient's visit history. */
final class PatientEndpoints {
    private PatientEndpoints() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // {doctor_id} -> data.patient_details[] for each patient with an appointment, latest
        // appointment first: the patient (id, names, mobile, picture, patient_id), that
        // appointment's date, time and status, and the last visit up to today or "" | 204 none
        s.post("get-my-patient-lists", r -> {
            List<JsonObject> mine = st.appointmentsOf(r.i("doctor_id", -1)).stream()
                    .sorted(Comparator.comparing(PatientEndpoints::when).reversed()).collect(Collectors.toList());
            Map<Integer, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject a : mine) latest.putIfAbsent(a.get("patient_id").getAsInt(), a);
            JsonArray rows = new JsonArray();
            latest.forEach((pid, a) -> {
                JsonObject p = st.patient(pid);
                if (p == null) return;
                JsonObject o = Store.pick(p, "id", "first_name", "last_name", "mobile", "mobile_code", "user_profile",
                        "is_profile_public");
                o.addProperty("patient_id", globalId(pid));
                o.add("schedule_date", a.get("schedule_date"));
                o.add("schedule_time", a.get("schedule_time"));
                o.add("status", a.get("status"));
                JsonObject visit = mine.stream().filter(x -> x.get("patient_id").getAsInt() == pid
                        && !when(x).toLocalDate().isAfter(st.today)).findFirst().orElse(null);
                o.addProperty("last_visited_date", visit == null ? "" : Store.str(visit, "schedule_date"));
                rows.add(o);
            });
            if (rows.size() == 0) return reply(204, "No patients found.");
            JsonObject data = new JsonObject();
            data.add("patient_details", rows);
            JsonObject o = reply(200, "Patients fetched successfully.");
            o.add("data", data);
            return o;
        });

        // {doctor_id, patient_id} -> the patient's picture and data.appointment_details[] of the
        // completed appointments with this doctor, latest first | 204 none
        s.post("get-complete-report-details", r -> {
            int pid = r.i("patient_id", -1);
            JsonObject p = st.patient(pid);
            JsonArray rows = new JsonArray();
            st.appointmentsOf(r.i("doctor_id", -1)).stream()
                    .filter(a -> a.get("patient_id").getAsInt() == pid && a.get("status").getAsInt() == 8)
                    .sorted(Comparator.comparing(PatientEndpoints::when).reversed()).forEach(a -> {
                        JsonObject o = Store.pick(a, "id", "doctor_id", "patient_id", "status", "completed_report",
                                "schedule_date", "schedule_time", "created_at");
                        o.add("appointment_id", a.get("appointment_global_id"));
                        JsonObject proc = st.procedure(Store.num(a, "procedure_id", 0));
                        if (proc != null) o.add("procedure_name", proc.get("name"));
                        rows.add(o);
                    });
            if (p == null || rows.size() == 0) return reply(204, "No history found.");
            JsonObject data = new JsonObject();
            data.add("appointment_details", rows);
            JsonObject o = reply(200, "History fetched successfully.");
            o.add("user_profile", p.get("user_profile"));
            o.add("is_profile_public", p.get("is_profile_public"));
            o.add("data", data);
            return o;
        });
    }

    /** A patient's global id as the app shows it, e.g. "PT1101". */
    static String globalId(int patientId) {
        return "PT" + (1000 + patientId);
    }

    private static LocalDateTime when(JsonObject a) {
        return LocalDate.parse(Store.str(a, "schedule_date"), Store.DATE)
                .atTime(LocalTime.parse(Store.str(a, "schedule_time"), Store.TIME));
    }
}
