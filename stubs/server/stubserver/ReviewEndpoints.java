package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static stubserver.StubServer.reply;

/**
 * Reviews of a doctor and the doctor's replies. A reply is a review record with review_parent_id
 * set and the doctor as reviewer.
 */
final class ReviewEndpoints {
    private ReviewEndpoints() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // {doctor_user_id} -> overall_rating (mean of the ratings, one decimal) and
        // data.review_details[] newest first, each with its replies | 204 none
        s.post("get-provider-rating-review-details", r -> {
            int uid = r.i("doctor_user_id", -1);
            List<JsonObject> mine = st.reviews.stream()
                    .filter(v -> Store.num(v, "doctor_user_id", 0) == uid && !v.has("review_parent_id"))
                    .sorted(Comparator.comparing((JsonObject v) -> Store.str(v, "created_at")).reversed())
                    .collect(Collectors.toList());
            if (mine.isEmpty()) return reply(204, "No reviews found.");
            JsonArray rows = new JsonArray();
            for (JsonObject v : mine) {
                JsonObject o = row(st, v);
                o.add("reiewer_id", v.get("reviewer_id"));
                JsonArray replies = new JsonArray();
                repliesTo(st, v.get("id").getAsInt()).forEach(x -> replies.add(row(st, x)));
                o.add("reply_details", replies);
                rows.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("review_details", rows);
            JsonObject o = reply(200, "Reviews fetched successfully.");
            o.addProperty("overall_rating", String.format(Locale.US, "%.1f",
                    mine.stream().mapToDouble(v -> v.get("rating").getAsDouble()).average().orElse(0)));
            o.add("data", data);
            return o;
        });

        // {reviewer_id: the review's id} -> 200 marked read | 204 not found
        s.post("change-review-read-status", r -> {
            JsonObject v = Store.byId(st.reviews, r.integer("reviewer_id"));
            if (v == null) return reply(204, "Review not found.");
            v.addProperty("is_read", 1);
            return reply(200, "Review marked as read.");
        });

        // {review_id} -> data.review_details[] the replies, oldest first, with review_comment | 204 none
        s.post("get-reply-reviews", r -> {
            List<JsonObject> replies = repliesTo(st, r.i("review_id", -1));
            if (replies.isEmpty()) return reply(204, "No replies found.");
            JsonArray rows = new JsonArray();
            for (JsonObject x : replies) {
                JsonObject o = row(st, x);
                o.add("review_comment", x.get("reviews"));
                rows.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("review_details", rows);
            JsonObject o = reply(200, "Replies fetched successfully.");
            o.add("data", data);
            return o;
        });

        // {review_parent_id, patient_id, doctor_id, review_comment} -> 200 reply stored | 204
        s.post("reply-reviews", r -> {
            JsonObject parent = Store.byId(st.reviews, r.integer("review_parent_id"));
            int doc = r.i("doctor_id", -1);
            String text = r.str("review_comment");
            if (parent == null || parent.has("review_parent_id") || Store.num(parent, "doctor_user_id", 0) != doc
                    || text == null || text.trim().isEmpty()) return reply(204, "Reply could not be saved.");
            JsonObject x = new JsonObject();
            x.addProperty("id", Store.nextId(st.reviews));
            x.add("review_parent_id", parent.get("id"));
            x.addProperty("doctor_user_id", doc);
            x.addProperty("reviewer_id", doc);
            x.addProperty("rating", 0);
            x.addProperty("reviews", text);
            x.addProperty("status", 2);
            x.addProperty("is_read", 1);
            x.addProperty("created_at", Store.nowIso());
            x.addProperty("updated_at", Store.nowIso());
            st.reviews.add(x);
            return reply(200, "Reply submitted successfully.");
        });

        // {review_id, user_id} -> 200 the doctor's review and its replies removed | 204
        s.post("delete-reviews", r -> {
            int id = r.i("review_id", -1), uid = r.i("user_id", -1);
            JsonObject v = Store.byId(st.reviews, id);
            if (v == null || v.has("review_parent_id") || Store.num(v, "doctor_user_id", 0) != uid)
                return reply(204, "Review not found.");
            st.reviews.removeIf(x -> x == v || Store.num(x, "review_parent_id", 0) == id);
            return reply(200, "Review deleted successfully.");
        });

        // {review_id, user_id} -> 200 the user's own reply removed | 204
        s.post("delete-reply-reviews", r -> {
            int id = r.i("review_id", -1), uid = r.i("user_id", -1);
            boolean gone = st.reviews.removeIf(x -> x.get("id").getAsInt() == id && x.has("review_parent_id")
                    && Store.num(x, "reviewer_id", 0) == uid);
            return gone ? reply(200, "Reply deleted successfully.") : reply(204, "Reply not found.");
        });
    }

    private static List<JsonObject> repliesTo(Store st, int reviewId) {
        return st.reviews.stream().filter(x -> Store.num(x, "review_parent_id", 0) == reviewId)
                .sorted(Comparator.comparing(x -> x.get("id").getAsInt())).collect(Collectors.toList());
    }

    /** A review or reply record with its reviewer's name. */
    private static JsonObject row(Store st, JsonObject v) {
        JsonObject o = v.deepCopy();
        o.addProperty("reviewer_name", st.name(Store.num(v, "reviewer_id", 0)));
        return o;
    }
}
