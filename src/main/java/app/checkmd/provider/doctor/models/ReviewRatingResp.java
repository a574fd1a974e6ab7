/*
 * Review response with an overall rating string and a Data object holding two lists,
 * review_details and latest_review_details, both starting empty. Each Review_details holds its own
 * reply_details list, also starting empty, so reviews and their replies form two levels.
 * Review_details and Reply_details are inner classes nested three deep, so constructing one needs
 * the enclosing Data and Review_details instances.
 */
package app.checkmd.provider.doctor.models;

import java.util.ArrayList;
import java.util.List;

public class ReviewRatingResp {

    public int mThrowable;

    /**
     * This is the only constructor, so code creating a response must pass the throwable code that
     * getThrowable returns.
     */
    public ReviewRatingResp(int throwable) {
        mThrowable = throwable;
    }

    public int status;
    public String message;
    public String overall_rating;
    public ReviewRatingResp.Data data;

    public Data getData ()
    {
        return data;
    }

    public void setData (Data data)
    {
        this.data = data;
    }

    public int getThrowable() {
        return mThrowable;
    }
    public class Data {
        public List<Review_details> review_details=new ArrayList<>();
        public List<Review_details> latest_review_details=new ArrayList<>();

        public class Review_details {
            public int id;
            public int doctor_user_id;
            public int reiewer_id;
            public float rating;
            public String reviews;
            public String comments;
            public String reviewer_name;
            public List<Reply_details> reply_details=new ArrayList<>();
            public int status;
            public String created_at;
            public String updated_at;

            public class Reply_details {
                public int id;
                public float rating;
                public int reviewer_id;
                public int review_parent_id;
                public int doctor_user_id;
                public int is_reply_post_reply;
                public String reviews;
                public String reviewer_name;
                public int status;
                public String created_at;
                public String updated_at;

            }
        }
    }
}
