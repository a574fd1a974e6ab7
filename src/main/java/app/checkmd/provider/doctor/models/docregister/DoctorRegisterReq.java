/*
 * Registration request fields for a doctor: ids, names, contact numbers with their codes, clinic,
 * degree, specialty, insurance, an address with coordinates, a timezone, a device token and two
 * integer flags.
 */
package app.checkmd.provider.doctor.models.docregister;

public class DoctorRegisterReq {

    public Integer id;
    public Integer user_id;
    public String country_name;
    public String first_name;
    public String last_name;
    public String full_name;
    public String user_type_id;
    public String email;
    public String mobile;
    public String clinic_number;
    public String clinic_number_code;
    public String degree_details;
    public String specialist;
    public String insurance;
    public String address;
    public String lattitude;
    public String longitude;
    public String timezone;
    public String country_code;
    public String mobile_code;
    public String device_token;
    /**
     * Boxed Integer, so it stays null rather than 0 when unset.
     */
    public Integer otp_status;
    public Integer is_active;
}
