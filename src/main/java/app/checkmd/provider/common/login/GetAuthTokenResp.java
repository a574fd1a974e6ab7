/*
 * Holds the token reply. IntroActivity reads status to choose the next screen, message for errors,
 * and token_type with token for the session.
 */
package app.checkmd.provider.common.login;

public class GetAuthTokenResp {

        public String message;
        public int status;
        public String token_type;
        public String token;
        public int user_id;
        public int is_subscribed;
        public int is_hospital;
        public int enable_payment;
        public int response_flag;
}
