/*
 * Result of the view-messages-details call: status, message and sender names, plus a
 * message_details list that starts empty and whose entries hold ids, names, profile settings, a
 * read flag, content and created_at.
 */
package app.checkmd.provider.common.model;

import java.util.ArrayList;

public class DocPatChatResp {

    public String message, sender_first_name, sender_last_name;
    public int status;

    public ArrayList<Message_details> message_details = new ArrayList<>();

    public int mThrowable;

    public DocPatChatResp(int code) {
        this.mThrowable = code;
    }

    public static class Message_details {
        public int message_id, sender_id, reciever_id, sender_profile_pic_settings, reciever_profile_pic_settings, is_read, is_profile_public;

        public String content, sender_name, reciever_name, senderuser_profile, reciever_user_profile, created_at;

    }
}
