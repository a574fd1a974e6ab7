/*
 * Result of the get-complete-report-details call. The top level holds status, message,
 * user_profile, the is_profile_public int and the last visited date and time strings. data wraps
 * an appointment_details list, initialised empty in its declaration. Each entry holds the
 * appointment, doctor, patient and schedule ids, procedure, status, completed_report,
 * cancelled_by, schedule date and time, and timestamps.
 */
package app.checkmd.provider.common.model;

import java.util.ArrayList;

public class PatDocCompleteReportsResp {

    public int status;
    public String message;
    public String user_profile;
    public Data data;
    public int is_profile_public;

    public static class Data {

        public ArrayList<Appointment_details> appointment_details = new ArrayList<>();

    }


    public static class Appointment_details {

        public int id;
        public String appointment_id;
        public String is_reschedule;
        public int doctor_id;
        public int patient_id;
        public int schedule_event_detail_id;
        public String procedure_name;
        public int status;
        public String completed_report;
        public String cancelled_by;
        public String schedule_date;
        public String schedule_time;
        public String created_at;
        public String updated_at;
        public String patient_nane;

    }

    public String last_visited_date;
    public String last_visited_time;
}
