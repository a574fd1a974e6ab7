/*
 * Tests the doctor's reviews screen against a StubServer. Setup logs in, waits for subscription
 * state 0 and opens a list of two reviews. The tests then check the header rating, a refused empty
 * reply and a stored reply, deleting a review, and deleting a reply. The row helper finds a list
 * row by the text in one of its views. review reads a record from the server store under its lock
 * and returns null once the record is gone, which the deletion tests wait for.
 */
package app.checkmd.provider.doctor.fragments;

import static app.checkmd.provider.TestSupport.lastToast;
import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** Reviews with the overall rating, a reply, deleting a review and a reply. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private DocHomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.logIn(context, server, "5550000001");
        home = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        // Replying is gated on the subscription state the home screen last fetched.
        TestSupport.awaitSubscriptionState(0);
        // The reviews fragment is loaded by id, and setup waits until both review rows are
        // present.
        AppUtils.loadFragment(home, R.id.fragment_my_reviews_and_ratings, new Bundle(), false);
        ShadowLooper.idleMainLooper();
        RecyclerView list = current().requireView().findViewById(R.id.rvReviews);
        waitUntil(() -> rows(list) == 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment current() {
        return TestSupport.currentScreen(home);
    }

    private static int rows(RecyclerView list) {
        // Each call idles the main looper 100 ms before counting. Inside a waitUntil poll, this
        // moves pending adapter updates forward.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list.getAdapter().getItemCount();
    }

    /** The shown row of the list with this id whose text view textId reads text. */
    private View row(int listId, int textId, String text) {
        RecyclerView list = current().requireView().findViewById(listId);
        // RecyclerView binds only the rows in view, so each position is scrolled to and given a
        // frame before its holder is read.
        for (int i = 0; i < rows(list); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            if (text.equals(((TextView) v.findViewById(textId)).getText().toString())) return v;
        }
        // If no row shows the text, the helper fails the test with the text that was looked for.
        throw new AssertionError(text + " not listed");
    }

    private JsonObject review(int id) {
        synchronized (server.store()) {
            // The record is returned as it is, without a copy. A missing id gives null.
            return server.store().reviews.stream().filter(v -> v.get("id").getAsInt() == id).findFirst().orElse(null);
        }
    }

    private void openReplies(String reviewer) {
        row(R.id.rvReviews, R.id.tvReviewerName, reviewer).findViewById(R.id.tvReply).performClick();
        // Tapping Reply on a review opens ReplyReviewFragment.
        waitUntil(() -> current() instanceof ReplyReviewFragment);
    }

    @Test
    public void reviewsAreListedWithTheOverallRating() {
        // The title view shows the overall rating "4.5", and the count view shows "2" for the two
        // reviews.
        assertEquals("4.5", ((TextView) current().requireView().findViewById(R.id.tvReviewsTitle)).getText().toString());
        assertEquals("2", ((TextView) current().requireView().findViewById(R.id.tvRatingCount)).getText().toString());
    }

    @Test
    public void aReplyIsStoredAndShownAndAnEmptyOneRefused() {
        openReplies("Emma Wilson");
        // Opening the replies sets is_read to 1 on review 2 in the store.
        waitUntil(() -> review(2).get("is_read").getAsInt() == 1);
        // Sending with an empty field is refused with a toast, and nothing reaches the server.
        home.findViewById(R.id.ivSendReview).performClick();
        assertEquals(context.getString(R.string.Please_type_in_your_reply_before_submitting), lastToast());

        ((EditText) home.findViewById(R.id.etReview)).setText("Thank you, Emma.");
        home.findViewById(R.id.ivSendReview).performClick();

        RecyclerView replies = current().requireView().findViewById(R.id.rvRatingReplyList);
        // The reply list must grow to one row that shows the sent text.
        waitUntil(() -> rows(replies) == 1);
        row(R.id.rvRatingReplyList, R.id.tvPatReviews, "Thank you, Emma.");
        // The reply is stored as review 4, linked to review 2 through review_parent_id.
        JsonObject reply = review(4);
        assertEquals(2, reply.get("review_parent_id").getAsInt());
        assertEquals("Thank you, Emma.", reply.get("reviews").getAsString());
    }

    @Test
    public void deletingAReviewRemovesIt() {
        // Delete on a review opens a dialog with its own fbDelete button rather than an
        // AlertDialog button.
        row(R.id.rvReviews, R.id.tvReviewerName, "Emma Wilson").findViewById(R.id.tvDelete).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.fbDelete).performClick();

        // The review must leave the store and the list must fall from two rows to one.
        waitUntil(() -> review(2) == null && rows(current().requireView().findViewById(R.id.rvReviews)) == 1);
    }

    @Test
    public void deletingMyReplyRemovesIt() {
        openReplies("Ava Johnson");
        RecyclerView replies = current().requireView().findViewById(R.id.rvRatingReplyList);
        waitUntil(() -> rows(replies) == 1);
        // A reply's delete is confirmed with the AlertDialog's positive button.
        row(R.id.rvRatingReplyList, R.id.tvPatReviews, "Thank you for your kind words!").findViewById(R.id.tvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Only the reply, review 3, is removed, and the review it answered, review 1, stays.
        waitUntil(() -> review(3) == null);
        assertNotNull(review(1));
        // With the only reply gone, tvNoReviews becomes visible.
        waitUntil(() -> current().requireView().findViewById(R.id.tvNoReviews).getVisibility() == View.VISIBLE);
    }
}
