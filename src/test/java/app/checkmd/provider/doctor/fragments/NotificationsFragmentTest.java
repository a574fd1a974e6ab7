/*
 * Checks the doctor's notification screen against a fresh local server per test: the unread
 * filter, opening a notification, relative ages, swipe deletion, the unread badge on the bottom
 * navigation, mark-all-read and clear-all. setUp logs in, waits for the home screen's badge to
 * reach 3 unread, then loads the notification fragment and waits for its five rows, so every test
 * starts from that state. rows and unreadBadge read the screen after idling the main looper, while
 * stored reads one notification from the server's store under its monitor. Menu actions and swipes
 * both end in a confirmation dialog that confirm accepts.
 */
package app.checkmd.provider.doctor.fragments;

import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.NotificationsAdapter;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Store;
import stubserver.StubServer;

/** The notification list, opening one, swipe-delete, mark all read, clear all. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private DocHomeActivity home;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.logIn(context, server, "5550000001");
        home = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        // Waiting on the badge before loading the screen makes sure the home screen has fetched
        // the unread count; 3 of the 5 notifications are unread.
        waitUntil(() -> unreadBadge() == 3);
        AppUtils.loadFragment(home, R.id.fragment_notifications, new Bundle(), false);
        ShadowLooper.idleMainLooper();
        // list stays bound to this instance of the screen; a test that reloads the screen must
        // fetch it again.
        list = current().requireView().findViewById(R.id.rvNotificationList);
        waitUntil(() -> rows() == 5);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment current() {
        return TestSupport.currentScreen(home);
    }

    private int rows() {
        ShadowLooper.idleMainLooper();
        return list.getAdapter().getItemCount();
    }

    private int unreadBadge() {
        BadgeDrawable badge = ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).getBadge(R.id.action_pat_notif);
        // getBadge gives null when no badge was created, which counts as 0 unread.
        return badge == null ? 0 : badge.getNumber();
    }

    private JsonObject stored(int id) {
        synchronized (server.store()) {
            return server.store().notifications.stream().filter(n -> n.get("id").getAsInt() == id).findFirst().orElse(null);
        }
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the notification screen's more-options popup and picks the item with this id. */
    private void chooseMoreOption(int itemId) {
        current().requireView().findViewById(R.id.ivnotityMoreOptions).performClick();
        TestSupport.choosePopupItem(itemId);
    }

    @Test
    public void unreadFilterThenOpeningAReviewNotificationMarksItReadAndOpensTheReviews() {
        ((android.widget.CompoundButton) current().requireView().findViewById(R.id.swReadNotify)).setChecked(true);
        waitUntil(() -> rows() == 3);

        NotificationsAdapter adapter = (NotificationsAdapter) list.getAdapter();
        int row = 0;
        while (adapter.getData().get(row).id != 4) row++;
        // findViewHolderForAdapterPosition returns null for positions that are not bound, so the
        // row is scrolled into view and laid out first.
        list.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvView).performClick();

        waitUntil(() -> current() instanceof MyReviewsAndRatingsFragment);
        // Opening the unread notification drops the badge from 3 to 2.
        waitUntil(() -> unreadBadge() == 2);
        assertEquals(1, stored(4).get("is_read").getAsInt());
    }

    @Test
    public void aNotificationFromTenMinutesAgoShowsItsAgeNotNow() {
        synchronized (server.store()) {
            // Sets the creation time to ten minutes before now in the store's own format; the
            // screen was already filled in setUp, so it is loaded again to pick this up.
            stored(1).addProperty("created_at", Store.iso(java.time.LocalDateTime.now().minusMinutes(10)));
        }
        AppUtils.loadFragment(home, R.id.fragment_notifications, new Bundle(), false);
        ShadowLooper.idleMainLooper();
        list = current().requireView().findViewById(R.id.rvNotificationList);
        waitUntil(() -> list.getAdapter() != null && rows() == 5);
        NotificationsAdapter adapter = (NotificationsAdapter) list.getAdapter();
        int row = 0;
        while (adapter.getData().get(row).id != 1) row++;
        list.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        TextView age = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ivNotifyTime);
        assertEquals("10 minutes ago", age.getText().toString());
    }

    /** Swipes the first row away and confirms; returns its notification's id. */
    private int swipeFirstRow() throws Exception {
        // The id is read before the swipe removes the row.
        int id = ((NotificationsAdapter) list.getAdapter()).getData().get(0).id;
        RecyclerView.ItemDecoration helper = null;
        // ItemTouchHelper attaches itself as an item decoration, so it is found among them; its
        // private mCallback is read by reflection and onSwiped called directly, skipping the drag
        // gesture.
        for (int i = 0; i < list.getItemDecorationCount(); i++)
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = list.getItemDecorationAt(i);
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // A swipe asks for confirmation before deleting.
        confirm();
        return id;
    }

    @Test
    public void swipingARowAndConfirmingDeletesThatNotification() throws Exception {
        int id = swipeFirstRow();
        waitUntil(() -> stored(id) == null && rows() == 4);
    }

    @Test
    public void theBadgeTakesACountOfTwoThousandOrMore() throws Exception {
        synchronized (server.store()) {
            // Adds 2000 copies of notification 1 with ids 100 to 2099.
            for (int i = 0; i < 2000; i++) {
                JsonObject n = stored(1).deepCopy();
                n.addProperty("id", 100 + i);
                server.store().notifications.add(n);
            }
        }
        // The swipe makes the screen refresh the badge, which must then show a number above 2000.
        swipeFirstRow();
        waitUntil(() -> unreadBadge() > 2000);
    }

    @Test
    public void markAllReadFromTheMenu() throws Exception {
        chooseMoreOption(R.id.menu_mark_all_read);
        // Mark-all-read asks for confirmation first.
        confirm();

        waitUntil(() -> unreadBadge() == 0);
        synchronized (server.store()) {
            assertTrue(server.store().notifications.stream().allMatch(n -> n.get("is_read").getAsInt() == 1));
        }
    }

    @Test
    public void clearAllFromTheMenu() throws Exception {
        chooseMoreOption(R.id.menu_delete_all);
        confirm();

        // The empty-state view shows once every notification is gone.
        waitUntil(() -> current().requireView().findViewById(R.id.tvNoDataFound).getVisibility() == View.VISIBLE);
        assertNull(stored(1));
        assertEquals(context.getString(R.string.delete_notifications_successfully), TestSupport.lastToast());
        synchronized (server.store()) {
            assertTrue(server.store().notifications.isEmpty());
        }
    }

    @Test
    public void aReconnectAfterLeavingForTheSubscriptionScreenReloadsNothingHere() {
        // Leaves the notification screen for the subscription screen before the connectivity
        // callback fires.
        AppUtils.loadFragment(home, R.id.fragment_subscription_tab, new Bundle(), true);
        ShadowLooper.idleMainLooper();
        // The connectivity callback reloads the screen that registered last, if it is still there.
        home.showBottomSheetDialog(true);
        ShadowLooper.idleMainLooper();
        // After the notification screen has been replaced, the activity must hold no click
        // listener.
        assertNull(home.clickListener);
    }
}
