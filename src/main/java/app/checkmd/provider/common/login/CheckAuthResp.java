/*
 * Holds a message, a status code and nested Data whose id, mobile, otp status and user type may be
 * null.
 */
package app.checkmd.provider.common.login;

public class CheckAuthResp {

    public String message;
    public int status;

    public Data data;

    public static class Data {

        public Integer id;
        public String mobile;
        public Integer otp_status;
        public Integer user_type_id;


    }
}
