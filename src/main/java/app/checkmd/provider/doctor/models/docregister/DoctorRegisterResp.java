/*
 * Registration response: an int status, a message and a nested record of the doctor's stored
 * profile fields.
 */
package app.checkmd.provider.doctor.models.docregister;

public class DoctorRegisterResp {
    /**
     * Primitive, so it is 0 when unset, while data can stay null.
     */
    public int status;
    public String message;
    public Data data;

    public static class Data {
        public Integer id;
        public String user_type_id;
        public String full_name;
        public String specialist;
        public String last_name;
        public String gender;
        public String experience;
        public String address;
        public String mobile;
        public String insurance;
        public String clinic_number;
        public String device_token;
        public String otp_status;
        public String user_profile;

    }
}
