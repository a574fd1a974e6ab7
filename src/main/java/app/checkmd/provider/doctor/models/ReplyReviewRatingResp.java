/*
 * Response listing reply entries under Data.review_details, each carrying a review_parent_id.
 * status is a boxed Integer, so it can be null, and review_details has no initializer.
 * Review_details is nested inside the inner Data, so constructing it needs a Data instance.
 */
package app.checkmd.provider.doctor.models;

import java.util.List;

public class ReplyReviewRatingResp {
    public Integer status;
    public String message;
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        public List<Review_details> review_details;

        public List<Review_details> getReview_details() {
            return review_details;
        }

        public void setReview_details(List<Review_details> review_details) {
            this.review_details = review_details;
        }

        public class Review_details {
            public int id;
            public int reviewer_id;
            public int doctor_user_id;
            public int review_parent_id;
            public int status;
            public String review_comment;
            public String reviewer_name;
            public int is_reply_post_reply;
            public String created_at;
            public String updated_at;

        }
    }
}
