/*
 * Exercises the doctor's chat inbox and a chat thread with patient 101 against a fresh local
 * server per test. setUp logs in with mobile 5550000001, builds DocHomeActivity and waits for the
 * subscription state before any chat screen opens; open then loads a destination fragment into the
 * activity and returns it once the main looper has committed the transaction. Assertions read the
 * server's message list under its monitor, matching sender id 1, the receiver under the store's
 * "reciever_id" key, and the exact content.
 */
package app.checkmd.provider.doctor.fragments;

import static app.checkmd.provider.TestSupport.lastToast;
import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.doctor.activities.DocHomeActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The message inbox with its search, and a thread with a patient. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private DocHomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.logIn(context, server, "5550000001");
        home = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        // The chat screen gates sending on the subscription state the home screen last fetched.
        TestSupport.awaitSubscriptionState(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment open(int destination, Bundle args) {
        AppUtils.loadFragment(home, destination, args, false);
        // Idling commits the fragment transaction so currentScreen returns the new screen.
        ShadowLooper.idleMainLooper();
        return TestSupport.currentScreen(home);
    }

    private static int rows(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        // Idling first lets posted adapter updates land before counting; fails if the list has no
        // adapter yet.
        return list.getAdapter().getItemCount();
    }

    /** Opens the thread with Emma Wilson (101): three seeded messages, the last one unread. */
    private RecyclerView openThreadWithEmma() {
        Bundle args = new Bundle();
        args.putInt(Constants.EXTRA_PAT_DOC_USERID, 101);
        args.putString(Constants.EXTRA_PAT_NAME, "Wilson, Emma");
        RecyclerView list = open(R.id.fragment_doc_pat_chat_msg, args).requireView().findViewById(R.id.rvMsgList);
        // The thread is ready only when all three seeded messages are listed.
        waitUntil(() -> rows(list) == 3);
        return list;
    }

    private long storedFromAliceTo(int patient, String content) {
        synchronized (server.store()) {
            // Counts rather than tests for presence, so a message stored twice would give 2.
            return server.store().messages.stream().filter(m -> m.get("sender_id").getAsInt() == 1
                    && m.get("reciever_id").getAsInt() == patient && content.equals(m.get("content").getAsString())).count();
        }
    }

    private void send(String text) {
        ((EditText) home.findViewById(R.id.etMsgContent)).setText(text);
        home.findViewById(R.id.ivSendMsg).performClick();
    }

    @Test
    public void inboxListsOneThreadPerPatientAndSearchesByName() {
        RecyclerView list = open(R.id.fragment_pat_doc_chat_inbox, new Bundle()).requireView().findViewById(R.id.rvChatInboxList);
        // Three threads before searching.
        waitUntil(() -> rows(list) == 3);

        ((EditText) home.findViewById(R.id.etSearchDoc)).setText("liam");
        waitUntil(() -> rows(list) == 1);
    }

    @Test
    public void sendingStoresTheMessageAndShowsItInTheThread() {
        RecyclerView list = openThreadWithEmma();
        // Opening the thread marks the third stored message, the unread one, as read; waiting for
        // that keeps it from overlapping the send below.
        waitUntil(() -> {
            synchronized (server.store()) {
                return server.store().messages.get(2).get("is_read").getAsInt() == 1;
            }
        });

        send("See you at ten.");

        waitUntil(() -> rows(list) == 4);
        assertEquals(1, storedFromAliceTo(101, "See you at ten."));
        // The input field is emptied after a successful send.
        assertEquals("", ((EditText) home.findViewById(R.id.etMsgContent)).getText().toString());
    }

    @Test
    public void anEmptyMessageIsRefused() {
        openThreadWithEmma();
        send("");
        // The empty text is refused at once: the toast is read straight after the click.
        assertEquals(context.getString(R.string.field_cannot_be_empty), lastToast());
        synchronized (server.store()) {
            // Six messages are seeded across all threads, so an unchanged count means nothing was
            // stored.
            assertEquals(6, server.store().messages.size());
        }
    }

    @Test
    public void aSendTheServerRefusesReachesTheChatScreen() {
        openThreadWithEmma();
        synchronized (server.store()) {
            // Clearing the server's tokens makes it reject the current login on the next request.
            server.store().tokens.clear();
        }
        send("Hello?");
        // The refused send leads the app to start LoginActivity, and the message is not stored.
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(home).getComponent().getClassName());
        assertEquals(0, storedFromAliceTo(101, "Hello?"));
    }
}
