/*
 * Holds the doctor's patient-list reply in three levels: the outer object carries status, message
 * and Data; Data carries the list of rows; and each Patient_Details row exposes public fields
 * alongside getter and setter pairs. No method checks or converts a value, and each accessor reads
 * or writes its own field exactly as it stands.
 */
package app.checkmd.provider.doctor.models;

import java.util.List;

/**
 * The doctor's patient list; the rows sit under data.patient_details.
 */
public class PatMyPatientListResp {
    /**
     * No code here decides which status values mean success.
     */
    public int status;
    public String message;
    /**
     * Stays null unless it is filled in, so callers must check it before reading
     * data.patient_details.
     */
    public Data data;

    public static class Data {
        /**
         * Unlike the lists in ManageScheduleSlotsResp, this list is not initialised, so it can be
         * null as well as empty.
         */
        public List<Patient_Details> patient_details;
    }

    /**
     * isSelected is local multi-select state; it is not part of the response.
     */
    public static class Patient_Details {
        /**
         * The int id and the String patient_id are kept as two separate fields; an unset id reads
         * 0.
         */
        public int id;
        public String last_name;
        public String first_name;
        /**
         * Date and time are kept as raw strings with no parsing here, so their format is whatever
         * the reply carries.
         */
        public String schedule_date;
        public String schedule_time;
        public String patient_id;
        public String user_profile;
        public String mobile;
        /**
         * Kept apart from mobile; nothing in this class joins the two.
         */
        public String mobile_code;
        /**
         * A 0/1-style int flag rather than a boolean; it reads 0 when unset.
         */
        public int is_profile_public;
        public String last_visited_date;
        public int status;
        public boolean isSelected;

        /**
         * Getters return each field as is, with no defaults, so an absent String comes back null.
         */
        public int getId() {
            return id;
        }

        /**
         * Setters overwrite the field without any checks.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getSchedule_date() {
            return schedule_date;
        }

        public void setSchedule_date(String schedule_date) {
            this.schedule_date = schedule_date;
        }

        public String getSchedule_time() {
            return schedule_time;
        }

        public void setSchedule_time(String schedule_time) {
            this.schedule_time = schedule_time;
        }

        public String getPatient_id() {
            return patient_id;
        }

        public void setPatient_id(String patient_id) {
            this.patient_id = patient_id;
        }

        public String getUser_profile() {
            return user_profile;
        }

        public void setUser_profile(String user_profile) {
            this.user_profile = user_profile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile_code() {
            return mobile_code;
        }

        public void setMobile_code(String mobile_code) {
            this.mobile_code = mobile_code;
        }

        public int getIs_profile_public() {
            return is_profile_public;
        }

        public void setIs_profile_public(int is_profile_public) {
            this.is_profile_public = is_profile_public;
        }

        public String getLast_visited_date() {
            return last_visited_date;
        }

        public void setLast_visited_date(String last_visited_date) {
            this.last_visited_date = last_visited_date;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * The isSelected/setSelected pair follows bean naming for a boolean property called
         * selected.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
