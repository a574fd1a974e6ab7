/*
 * Settings response for a provider: Data wraps one User_details with notification, booking and
 * cancellation flags, their type strings and counts, plus three lists that start empty.
 * defaultscheduletimings groups ProcedureData slots by procedure through ScheduleTempleteData,
 * procedure_settings holds per-procedure ProcedureSettings, and unavailableSlots reuses
 * ProcedureData as a flat list. Data, User_details and ProcedureData are static, while
 * ProcedureSettings and ScheduleTempleteData are inner and need an enclosing response to
 * construct.
 */
package app.checkmd.provider.doctor.models;

import java.util.ArrayList;

public class SettingsDetailsResp {

    public int mThrowable;
    /**
     * This is the only constructor, so code creating a response must pass the throwable code.
     */
    public SettingsDetailsResp(int throwable) {
        mThrowable = throwable;
    }

    public int status;
    public String message;
    public Data data;
    public static class Data {
        public User_details user_details;
    }

    public static class User_details {
        public String first_name;
        public String last_name;
        public int  is_profile_public;
        public int is_push_notification;
        public int  is_email_notification;
        public int is_hospital;
        public int is_book_appointment;
        public String bookappointment_type;
        public int bookappointment_settings;
        public String cancellation_type;
        public int cancellation_settings;
        public String set_postfix;
        /**
         * Held as one string rather than a list.
         */
        public String weekoff_days;
        public int is_cancellation;
        public int is_provider_assigned_to_practice;
        public ArrayList<ScheduleTempleteData> defaultscheduletimings = new ArrayList<>();
        public ArrayList<ProcedureSettings> procedure_settings = new ArrayList<>();
        /**
         * Uses the same ProcedureData type as the slots in defaultscheduletimings, so both share
         * start_time, end_time, duration and status fields.
         */
        public ArrayList<ProcedureData> unavailableSlots = new ArrayList<>();

    }

    public class ProcedureSettings {
        public int procedure_id;
        public int allow_count;
        public String allow_type;
        public String procedure_name;
        public int status;

        public int getProcedure_id() {
            return procedure_id;
        }

        public void setProcedure_id(int procedure_id) {
            this.procedure_id = procedure_id;
        }

        public int getAllow_count() {
            return allow_count;
        }

        public void setAllow_count(int allow_count) {
            this.allow_count = allow_count;
        }

        public String getProcedure_name() {
            return procedure_name;
        }

        public void setProcedure_name(String procedure_name) {
            this.procedure_name = procedure_name;
        }

        public String getAllow_type() {
            return allow_type;
        }

        public void setAllow_type(String allow_type) {
            this.allow_type = allow_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public class ScheduleTempleteData {
        public int procedure_id;
        public String procedure_name;
        public ArrayList<ProcedureData> procedure_data = new ArrayList<>();
    }

    public static class ProcedureData {
        public String start_time;
        public String end_time;
        public int id;
        public int procedure_id;
        public String procedure_name ;
        public int duration;
        public int status;
    }

}
