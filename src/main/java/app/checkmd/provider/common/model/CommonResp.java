/*
 * Shared response type for many ApiList calls, holding status, message and several counters; its
 * constructor only stores a code in mThrowable.
 */
package app.checkmd.provider.common.model;

public class CommonResp {

    public int available_count, booked_count, unavailable_count, availableslots, notification_count;
    public String message, userprofile;
    public int status, mThrowable;

    public Data data;

    public CommonResp(int code) {
        this.mThrowable = code;
    }

    public class Data {
        public int appointmentscount, notificationcount, reviewscount, message_count;
    }


}
