/*
 * Monthly calendar response whose Data carries appointment_dates as a list of date strings that
 * starts empty. It declares no constructor, unlike the sibling responses that take a throwable
 * code.
 */
package app.checkmd.provider.doctor.models;

import java.util.ArrayList;

public class CalendarViewMonthlyResp {
    public int status;
    public String message;
    public Data data;

    public static class Data {
        public ArrayList<String> appointment_dates=new ArrayList<>();
    }

    /**
     * Patient and appointment fields for one entry; patient_id is a String here, while doctor_id
     * and cancelled_by are boxed Integers that may be null.
     */
    public static class PatientData {
        public Integer id;
        public String patient_id;
        public Integer cancelled_by;
        public Integer doctor_id;
        public String patient_name;
        public String first_name;
        public String user_profile;
        public String last_name;
        public String email;
        public String mobile_code;
        public String mobile;
        public String city;
        public String zipcode;
        public String insurance;
        public String specialist;
        public String insurance_other;
        public String clinic_number;
        public Integer user_type_id;
        public String schedule_date;
        public String schedule_time;
        public Integer status;
    }
}
