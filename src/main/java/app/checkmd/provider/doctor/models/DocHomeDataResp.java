/*
 * Home-screen response grouping appointments by date: Data.appointments lists Appointments, each
 * holding a date and an array of AppointmentsReps records. AppointmentsReps in turn declares its
 * own Appointments array, so the two types can nest inside each other. All nested classes are
 * inner and need an enclosing DocHomeDataResp instance to construct directly.
 */
package app.checkmd.provider.doctor.models;

import java.util.ArrayList;

public class DocHomeDataResp {

    public int mThrowable;
    /**
     * This is the only constructor, so every instance made in code carries the throwable code that
     * getThrowable returns.
     */
    public DocHomeDataResp(int throwable) {
            mThrowable = throwable;
    }

    public int getThrowable() {
        return mThrowable;
    }

    public int status;
    public String message;
    public DocHomeDataResp.Data data;
    public class Data {
        public ArrayList<Appointments> appointments = new ArrayList<>();
    }

    public class Appointments {
        /**
         * Private with accessors, unlike the public fields elsewhere in this file; the array stays
         * null until setAppointments is called.
         */
        private String date;
        private AppointmentsReps[] appointments;
        public String getDate ()
        {
            return date;
        }

        public void setDate (String date)
        {
            this.date = date;
        }

        public AppointmentsReps[] getAppointments ()
        {
            return appointments;
        }

        public void setAppointments (AppointmentsReps[] appointments)
        {
            this.appointments = appointments;
        }

        @Override
        public String toString()
        {
            // The array is concatenated as an object reference, so the output shows its type and
            // hash code, not its elements.
            return "ClassPojo [date = "+date+", appointments = "+appointments+"]";
        }
    }

    public class AppointmentsReps {
        public Integer id;
        public String appointment_global_id;
        public String gender;
        public String token;
        public String date;
        public Integer appointment_id;
        public Appointments[] appointments;
        public String patient_id;
        public String patient_name;
        public String schedule_date;
        /**
         * duration, status, is_reschedule and is_profile_public are primitive ints and read 0 when
         * unset, while the Integer fields read null.
         */
        public int duration;
        public String address;
        public String email;
        public String full_name;
        public String created_at;
        public String longitude;
        public String lattitude;
        public int status;
        public String insurance;
        public String updated_at;
        public String schedule_time;
        public String user_type_id;
        public String cancelled_reason;
        public String cancelled_user_name;
        public int is_reschedule;
        public Integer reschedule_by;
        public String old_date;
        public String old_time;
        public int is_profile_public;
        public String doctor_id;
        public String first_name;
        public String last_name;
        public String mobile_code;
        public String user_profile;
        public String mobile;
        public String is_forgot;
        public String cancelled_by;
        public String specialist;
        public String clinic_number;
        public Integer procedure_id;
        public String procedure_name;
    }
}
