/*
 * Notification list response that keeps notification_details at the top level rather than under a
 * data field, and the list starts empty. The constructor is the only one, so code creating a
 * response must pass the throwable code. Notification_details is inner and needs an enclosing
 * instance to construct.
 */
package app.checkmd.provider.doctor.models;

import java.util.ArrayList;

public class NotificationListResp {

    public int mThrowable;

    public NotificationListResp(int throwable) {
        mThrowable = throwable;
    }

    public int status;
    public String message;
    public ArrayList<Notification_details> notification_details = new ArrayList<>();

    public class Notification_details {
        public int id;
        public int sender_id;
        public int reciever_id;
        public String subject;
        public String schedule_date;
        public String appointment_id;
        public String created_at;
        public String updated_at;
        public int status;
        public String notification_data;
        public int is_read;
        public int join_table_id;
        public String join_table;
        public int is_cancelled;
        public int appointment_status;
        public String redirect_url;
        public int is_profile_public;
        public String user_profile;
        public String req_from_date;

    }
}
