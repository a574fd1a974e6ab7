/*
 * Holds the result of a mobile-number lookup: a message, a status, a response flag and an optional
 * Data with profile fields. Data can be passed between components as a Parcelable. Its constructor
 * and writeToParcel must handle the same fields in the same order: the thirteen strings first,
 * then user_type_id, id and is_profile_public. A field added to one side must be added at the same
 * position on the other, or every later field is read from the wrong bytes.
 */
package app.checkmd.provider.common.login;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckMobileExistResp {

    public String message;
    public int status;
    public int response_flag;

    public Data data ;

    public static class Data implements Parcelable {

        public Integer id ;
        public String full_name;
        public String first_name;
        public String last_name;
        public String mobile;
        public String specialist;
        public String degree;
        public String email;
        public String clinic_number;
        public String address;
        public String insurance;
        public String otp_status;
        public String device_token;
        public String user_profile;
        public Integer user_type_id;
        public Integer is_profile_public;

        /**
         * The only constructor reads the parcel. The integers come after all the strings, with id
         * second among them, exactly as writeToParcel wrote them.
         */
        protected Data(Parcel in) {
            full_name = in.readString();
            first_name = in.readString();
            last_name = in.readString();
            mobile = in.readString();
            specialist = in.readString();
            degree = in.readString();
            email = in.readString();
            clinic_number = in.readString();
            address = in.readString();
            insurance = in.readString();
            otp_status = in.readString();
            device_token = in.readString();
            user_profile = in.readString();
            // Each nullable Integer is stored as a presence byte; 0 means null and no int follows,
            // and anything else is followed by the value. This keeps null distinct from 0.
            if (in.readByte() == 0) {
                user_type_id = null;
            } else {
                user_type_id = in.readInt();
            }
            if (in.readByte() == 0) {
                id = null;
            } else {
                id = in.readInt();
            }
            if (in.readByte() == 0) {
                is_profile_public = null;
            } else {
                is_profile_public = in.readInt();
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in the order the Parcel constructor reads them. Each Integer gets a 0
         * byte when null, or a 1 byte and then its value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(full_name);
            dest.writeString(first_name);
            dest.writeString(last_name);
            dest.writeString(mobile);
            dest.writeString(specialist);
            dest.writeString(degree);
            dest.writeString(email);
            dest.writeString(clinic_number);
            dest.writeString(address);
            dest.writeString(insurance);
            dest.writeString(otp_status);
            dest.writeString(device_token);
            dest.writeString(user_profile);
            if (user_type_id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(user_type_id);
            }
            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(id);
            }
            if (is_profile_public == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(is_profile_public);
            }
        }

        /**
         * The Parcelable machinery looks up this field to rebuild Data objects and arrays from a
         * parcel.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
