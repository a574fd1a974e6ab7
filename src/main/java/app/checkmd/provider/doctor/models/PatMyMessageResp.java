package app.checkmd.provider.doctor.models;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Message list response whose message_details list has no initializer and stays null until set;
 * RamComparator orders its Message_Details entries.
 */
public class PatMyMessageResp {

    public int mThrowable;
    public PatMyMessageResp(int throwable) {
        mThrowable = throwable;
    }

    public int status;
    public String message;
    public ArrayList<Message_Details> message_details;

    public class Message_Details {
        public int id;
        public int message_id;
        public int sender_id;
        public int reciever_id;
        public String content;
        public String created_at;
        public String sender_name;
        public int un_read_message_count;
        public int is_read;
        public String reciever_name;
        public int sender_profile_pic_settings;
        public int reciever_profile_pic_settings;
        public int is_profile_public;
        public String reciever_profile;
    }

    // Orders messages by id, newest first
    public static class RamComparator implements Comparator<Message_Details> {
        @Override
        public int compare(Message_Details o1, Message_Details o2) {

            // Compares with less-than rather than subtracting ids, so large ids cannot overflow
            // the result. For ids 3 and 7, compare returns 1, which places 7 before 3, and equal
            // ids return 0.
            if(o1.id== o2.id)
                return 0;
            else if(o1.id < o2.id)
                return 1;
            else
                return -1;
        }
    }
}
