/*
 * Exercises the three tabs of the message template screen against the stub store's template list,
 * adding, editing and deleting one template on each and checking both the list and the store.
 * enter fills in and confirms the latest dialog. row binds a fresh holder to a position so that
 * its buttons can be clicked without a layout. templates reads the store under its lock.
 */
package app.checkmd.provider.doctor.fragments.mymessagetemplate;

import static app.checkmd.provider.TestSupport.lastToast;
import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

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

/** The accept, reject and cancel message templates. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageTemplateTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private DocHomeActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.logIn(context, server, "5550000001");
        activity = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        AppUtils.loadFragment(activity, R.id.fragment_my_message_templates, new Bundle(), false);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<JsonObject> templates(int status) {
        synchronized (server.store()) {
            // Keeps the templates of one appointment_status and deep-copies each one, so later
            // server changes cannot alter the list under test.
            return server.store().templates.stream().filter(t -> t.get("appointment_status").getAsInt() == status)
                    .map(JsonObject::deepCopy).collect(Collectors.toList());
        }
    }

    private RecyclerView list() {
        // Looked up on each call, because a tab switch replaces the fragment in
        // fragment_container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .requireView().findViewById(R.id.rvMessageTempList);
    }

    private void enter(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etMsgText)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's work and any toast run before the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder row(int position) {
        RecyclerView rv = list();
        // Creates a holder of view type 0 and binds it to the position, so clicks reach the
        // adapter's listeners for that item even when no row is laid out.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void templatesAreAddedEditedAndDeletedOnEachTab() {
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // The template status for each tab, in tab order: tab 0 holds status 2, tab 1 status 4 and
        // tab 2 status 3.
        int[] statuses = {2, 4, 3};
        for (int tab = 0; tab < 3; tab++) {
            int status = statuses[tab];
            int before = templates(status).size();
            tabs.getTabAt(tab).select();
            ShadowLooper.idleMainLooper();
            // Waits until the list matches the store's count before acting, so the added row can
            // be told apart.
            waitUntil(() -> list().getAdapter().getItemCount() == before);

            list().getRootView().findViewById(R.id.fabAdd).performClick();
            enter("New template " + status);
            waitUntil(() -> list().getAdapter().getItemCount() == before + 1);
            assertEquals(context.getString(R.string.msg_template_added_successfully), lastToast());
            // The new template is expected last in store order, at index before.
            assertEquals("New template " + status, templates(status).get(before).get("message").getAsString());

            row(before).itemView.findViewById(R.id.ivEditMsg).performClick();
            enter("Edited template " + status);
            // Waits for the update toast as well, because an edit leaves the count unchanged.
            waitUntil(() -> context.getString(R.string.msg_template_updated_successfully).equals(lastToast())
                    && list().getAdapter().getItemCount() == before + 1);
            assertEquals("Edited template " + status, templates(status).get(before).get("message").getAsString());

            row(before).itemView.findViewById(R.id.ivDeleteMsg).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Both the store and the list must be back to their starting count.
            waitUntil(() -> templates(status).size() == before && list().getAdapter().getItemCount() == before);
        }
    }

    @Test
    public void emptyTextIsRefused() {
        // The default tab shows two templates; the store check at the end shows it is status 2's
        // tab.
        waitUntil(() -> list().getAdapter().getItemCount() == 2);
        list().getRootView().findViewById(R.id.fabAdd).performClick();
        // Whitespace-only text gets the same refusal as empty text.
        enter("   ");
        assertEquals(context.getString(R.string.message_field_cannot_be_empty), lastToast());
        row(0).itemView.findViewById(R.id.ivEditMsg).performClick();
        enter("");
        assertEquals(context.getString(R.string.message_field_cannot_be_empty), lastToast());
        // Neither refusal changed the store.
        assertEquals(2, templates(2).size());
    }
}
