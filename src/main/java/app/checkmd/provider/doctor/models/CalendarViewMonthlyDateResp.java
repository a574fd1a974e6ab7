/*
 * Response for calendar dates split by appointment state: Data holds one AppointmentDate object
 * with a string per state, not a list as in CalendarViewMonthlyResp, and mThrowable is set only
 * through the constructor.
 */
package app.checkmd.provider.doctor.models;

public class CalendarViewMonthlyDateResp {
    public int mThrowable;
    public int status;
    public String message;
    public Data data;

    public CalendarViewMonthlyDateResp(int throwable) {
        mThrowable = throwable;
    }

    public static class Data {
        public AppointmentDate appointment_dates;
    }

    public static class AppointmentDate {
        public String pending;
        public String confirm;
        public String reject;
        public String cancel;
        public String completed;
        public String accept;
        public String reschedule;
    }
}
