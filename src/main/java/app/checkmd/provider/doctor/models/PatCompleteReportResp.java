/*
 * Response wrapping one Appointment_details under Data, with its ids, schedule date and time,
 * status and a completed_report string; both nested classes are inner and need an enclosing
 * instance.
 */
package app.checkmd.provider.doctor.models;

public class PatCompleteReportResp {
    public int status;
    public String message;
    public Data data;
    public class Data {
        public Appointment_details appointment_details;

    }

    public class Appointment_details {
        public int id;
        public int schedule_event_detail_id;
        public int doctor_id;
        public int patient_id;
        public String appointment_id;
        public String patient_nane;
        public String schedule_time;
        public String schedule_date;
        public int status;
        public String completed_report;

    }
}
