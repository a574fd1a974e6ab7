/*
 * Holds an appointment list response, with status and message at the top level and a Data object
 * whose appointments list starts empty rather than null. AppointmentData uses boxed Integer
 * fields, so absent numbers stay null, and unboxing one into an int throws NullPointerException.
 */
package app.checkmd.provider.doctor.models;

import java.util.ArrayList;

public class AppointmentResp {
    public int mThrowable;
    public int status;
    public String message;
    public Data data;

    public static class Data {
       public ArrayList<AppointmentData> appointments= new ArrayList<>();
    }

    /**
     * This is the only declared constructor, so code creating this type must supply the throwable
     * code.
     */
    public AppointmentResp(int throwable) {
        mThrowable = throwable;
    }

    public static class AppointmentData {
        public Integer id;
        public String appointment_id;
        public Integer doctor_id;
        public Integer patient_id;
        public String patient_name;
        public String first_name;
        public String last_name;
        public String mobile_code;
        public String mobile;
        public String schedule_date;
        public String schedule_time;
        public Integer duration;
        public String from_date;
        public String to_date;
        public Integer status;
        public Integer is_reschedule;
        public Integer reschedule_by;
        public String old_date;
        public String old_time;
        public String created_at;
        public String cancelled_reason;
        public String cancelled_user_name;
        public Integer procedure_id;
        public String procedure_name;
    }

}
