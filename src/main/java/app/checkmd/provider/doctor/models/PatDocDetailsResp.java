/*
 * Details response for one provider, flattened into a single Data object with personal, clinic,
 * hospital, subscription and rating fields. The numeric fields are boxed Integers, so a missing
 * value reads null, and unboxing it into an int throws NullPointerException.
 */
package app.checkmd.provider.doctor.models;

public class PatDocDetailsResp {
    public int status;
    public String message;
    public Data data;

    public class Data {
        public Integer id;
        public Integer is_subscribed;
        public String address;
        public String email;
        public Integer is_profile_public;
        public String last_name;
        public String specialist;
        public Integer user_type_id;
        public String mobile;
        public String insurance;
        public String mobile_code;
        public String clinic_number;
        public Integer is_hospital;
        public String user_profile;
        public String lattitude;
        public String longitude;
        public String first_name;
        public String providers_id;
        public String provider_details;
        /**
         * expiry_date, trial_expiry_date and the latitude and longitude fields are held as
         * strings, so any date or number math needs parsing first.
         */
        public String expiry_date;
        public String provider_lattitude;
        public String provider_longitude;
        public String hospital_address;
        public String hospital_lattitude;
        public String hospital_longitude;
        public Integer review_count;
        public String overall_rating;
        public String payment_plan;
        public String trial_expiry_date;
        public String token;
        public String degree_details;
        public String hospital_name;
        public String clinic_number_code;
        public String hospital_mobile_code;
        public String hospital_mobile;
        public String hospitalclinic_number_code;
        public String hospitalclinic_number;
        public String timezone;
        public String country_code;
    }
}
