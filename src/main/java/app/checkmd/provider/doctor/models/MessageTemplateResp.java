/*
 * Message template response whose Data splits MessageDetails into three lists named for accept,
 * cancel and reject, each starting empty. Data is an inner class while MessageDetails is static,
 * so only MessageDetails can be built without an enclosing response instance.
 */
package app.checkmd.provider.doctor.models;

import java.util.ArrayList;

public class MessageTemplateResp {

    public int mThrowable;
    public int status;
    public String message;
    public String schedule_date;
    public MessageTemplateResp.Data data;

    public MessageTemplateResp(int throwable) {
        mThrowable = throwable;
    }

    public class Data {
        public ArrayList<MessageDetails> acceptmessagedatails = new ArrayList<>();
        public ArrayList<MessageDetails> cancelmessagedatails = new ArrayList<>();
        public ArrayList<MessageDetails> rejectmessagedatails = new ArrayList<>();
    }

    public static class MessageDetails {
        public int id;
        public int provider_id;
        public String message;
        public String created_at;
        public String updated_at;
        public int status;
        public int appointment_status;
    }

}
