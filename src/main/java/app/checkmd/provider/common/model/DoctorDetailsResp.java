/*
 * Holds status, message and a Data object with a doctor's contact, insurance, specialty,
 * experience, coordinates, address and rating as strings, and id, user type, gender and otp_status
 * as nullable Integers.
 */
package app.checkmd.provider.common.model;

public class DoctorDetailsResp {

    public int status;
    public String message;
    public Data data;

    public class Data {

        public String email;
        public String mobile;
        public String insurance;
        public String specialist;
        public String experience;
        public String lattitude;
        public String longitude;
        public String clinic_number;
        public String address;
        public String full_name;
        public Integer id;
        public String overall_rating;
        public Integer user_type_id;
        public Integer gender;
        public Integer otp_status;
    }
}
