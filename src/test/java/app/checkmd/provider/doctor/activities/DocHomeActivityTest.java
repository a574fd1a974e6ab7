/*
 * Exercises DocHomeActivity against a fresh StubServer, after TestSupport.logIn has saved a
 * session for a given mobile number. The tests cover the drawer counters and the bottom badge
 * filled from server data, and the destination each drawer and bottom item reaches. They also
 * cover the dialog shown to a not-yet-approved account, log-out from that dialog and from the
 * drawer, and the offline bottom sheet with its reload button. The sheet and its binding are
 * static fields of DocHomeActivity, so they are shared between activity instances and between
 * tests. Reads of the server store are made inside synchronized(server.store()) because the server
 * thread changes the same store.
 */
package app.checkmd.provider.doctor.activities;

import static app.checkmd.provider.TestSupport.nextStarted;
import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager2.widget.ViewPager2;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.activities.SplashActivity;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.doctor.adapters.DocHomePageAdapter;
import app.checkmd.provider.doctor.fragments.PatUpdateAppointmentFragment;

import com.google.android.material.navigation.NavigationView;

import java.util.List;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/**
 * The home activity: menu counters, the approval dialog, log-out, connectivity, and the drawer and
 * bottom navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class DocHomeActivityTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        DocHomeActivity.bottomSheetDialog = null; // static: would outlive the previous test's activity
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Passing null gives a plain launch; the approval test instead passes the intent that
     * SplashActivity started.
     */
    private DocHomeActivity open(Intent intent) {
        return Robolectric.buildActivity(DocHomeActivity.class, intent).setup().get();
    }

    private static Fragment current(DocHomeActivity a) {
        return TestSupport.currentScreen(a);
    }

    /**
     * Scans from the newest shown dialog backwards and returns the newest AlertDialog still on
     * screen, or null; dismissed dialogs and plain Dialogs are skipped.
     */
    private static AlertDialog dialog() {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) return (AlertDialog) shown.get(i);
        return null;
    }

    /**
     * Each drawer item's action view is its counter TextView; a counter that is not VISIBLE reads
     * as an empty string.
     */
    private static String counter(DocHomeActivity a, int item) {
        View v = ((NavigationView) a.findViewById(R.id.nvDrawer)).getMenu().findItem(item).getActionView();
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    @Test
    public void countersAndEveryDrawerAndBottomItemReachItsScreen() {
        TestSupport.logIn(context, server, "5550000001");
        DocHomeActivity a = open(null);
        // The counters are filled from a server reply, so the test waits for the notification
        // counter to read 3 before it reads the others.
        waitUntil(() -> counter(a, R.id.nav_item_notification).equals("3"));
        assertEquals("5", counter(a, R.id.nav_item_appointment));
        assertEquals("1", counter(a, R.id.nav_item_reviews));
        assertEquals("2", counter(a, R.id.menu_item_messages));
        // The bottom notification badge shows the same count of 3 as the drawer's notification
        // counter.
        assertEquals(3, a.activityHomeBinding.appBarNavDrawer.bottomNavigationView.getBadge(R.id.action_pat_notif).getNumber());
        assertEquals("Alice Morgan", a.navHeaderDocName.getText().toString());

        NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment);
        // Each pair is {drawer item id, expected destination id}; the home item comes last, so the
        // loop ends on fragment_doc_home.
        int[][] drawer = {{R.id.nav_item_appointment, R.id.fragment_appointment_type},
                {R.id.nav_item_notification, R.id.fragment_notifications},
                {R.id.nav_item_schedule, R.id.fragment_doc_manage_schedule},
                {R.id.nav_item_schedule_settings, R.id.fragment_schedule_settings},
                {R.id.nav_item_my_patient, R.id.fragment_doc_my_patient},
                {R.id.menu_item_messages, R.id.fragment_pat_doc_chat_inbox},
                {R.id.nav_item_reviews, R.id.fragment_my_reviews_and_ratings},
                {R.id.nav_item_subscribe, R.id.fragment_subscription_tab},
                {R.id.nav_item_setting, R.id.fragment_settings},
                {R.id.nav_item_help, R.id.fragment_help_center},
                {R.id.nav_item_home, R.id.fragment_doc_home}};
        for (int[] d : drawer) {
            ((NavigationView) a.findViewById(R.id.nvDrawer)).getMenu().performIdentifierAction(d[0], 0);
            // Idling lets the navigation transaction finish before the current destination is
            // read.
            ShadowLooper.idleMainLooper();
            assertEquals(d[1], nav.getCurrentDestination().getId());
        }
        int[][] bottom = {{R.id.action_pat_calendar, R.id.fragment_calendar},
                {R.id.action_pat_notif, R.id.fragment_notifications},
                {R.id.action_my_patient, R.id.fragment_doc_my_patient},
                {R.id.action_pat_home, R.id.fragment_doc_home}};
        for (int[] b : bottom) {
            // setSelectedItemId goes through the same selection listener as a tap on the item.
            a.activityHomeBinding.appBarNavDrawer.bottomNavigationView.setSelectedItemId(b[0]);
            ShadowLooper.idleMainLooper();
            assertEquals(b[1], nav.getCurrentDestination().getId());
        }
        // Tapping the drawer header must open the profile screen.
        a.findViewById(R.id.nav_header).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.fragment_doc_my_profile, nav.getCurrentDestination().getId());
    }

    @Test
    public void aCountOfTwoThousandIsShortInTheDrawerAndWholeOnTheBadge() {
        synchronized (server.store()) {
            // 2000 copies of the first notification raise the count from 3 to 2003; deepCopy makes
            // each one a separate JsonObject.
            for (int i = 0; i < 2000; i++) server.store().notifications.add(server.store().notifications.get(0).deepCopy());
        }
        TestSupport.logIn(context, server, "5550000001");
        DocHomeActivity a = open(null);
        // The drawer shows 2003 in shortened form as "2k", while the badge on the next line keeps
        // the full number.
        waitUntil(() -> counter(a, R.id.nav_item_notification).equals("2k"));
        assertEquals(2003, a.activityHomeBinding.appBarNavDrawer.bottomNavigationView.getBadge(R.id.action_pat_notif).getNumber());
    }

    @Test
    public void pendingAccountSeesTheApprovalDialogAndCanLogOut() {
        TestSupport.logIn(context, server, "5550000003");
        // SplashActivity picks the next screen itself; advancing the main looper's clock by two
        // seconds runs its posted work so that nextStarted(splash) has an intent to open.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        DocHomeActivity a = open(nextStarted(splash));

        waitUntil(() -> dialog() != null);
        TextView message = dialog().findViewById(R.id.tvMsgContent);
        assertTrue(message.getText().toString().startsWith("Your account is waiting for approval"));
        // The dialog's negative button logs out: the session is cleared and LoginActivity is
        // started.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(Session.getInstance(context).getIsLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void drawerLogOutEndsTheSessionOnTheServer() {
        TestSupport.logIn(context, server, "5550000001");
        // The raw token is captured before log-out because log-out clears the session.
        String token = Session.getInstance(context).getToken().substring("Bearer ".length());
        DocHomeActivity a = open(null);
        ((NavigationView) a.findViewById(R.id.nvDrawer)).getMenu().performIdentifierAction(R.id.logout, 0);

        assertFalse(Session.getInstance(context).getIsLogin());
        // The home screen may have restarted itself before the log-out; the log-in screen follows.
        String started;
        // Each call takes the next started intent, so any earlier restart intents are used up
        // until LoginActivity's appears.
        do {
            started = nextStarted(a).getComponent().getClassName();
        } while (!started.equals(LoginActivity.class.getName()));
        // The token is removed on the server after log-out returns, so the test polls until the
        // key is gone.
        waitUntil(() -> {
            synchronized (server.store()) {
                return !server.store().tokens.containsKey(token);
            }
        });
    }

    @Test
    public void lostConnectivityShowsTheSheetAndReloadRefreshesTheScreen() {
        TestSupport.logIn(context, server, "5550000001");
        DocHomeActivity a = open(null);
        waitUntil(() -> counter(a, R.id.nav_item_notification).equals("3"));
        Bundle args = new Bundle();
        // Builds the arguments the update-appointment screen reads: appointment 5, the server's
        // today date and a time.
        args.putInt(Constants.EXTRA_APT_ID, 5);
        args.putString(Constants.EXTRA_APT_DATE, server.store().today.toString());
        args.putString(Constants.EXTRA_APT_TIME, "09:30 AM");
        AppUtils.loadFragment(a, R.id.fragment_pat_update_appointment, args, false);
        waitUntil(() -> current(a) instanceof PatUpdateAppointmentFragment);
        TextView report = current(a).requireView().findViewById(R.id.tvPatReviews);
        // The report text is waited for and then blanked, so its reappearance later shows that the
        // screen fetched its data again.
        waitUntil(() -> report.getText().length() > 0);
        report.setText("");

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network infos are kept so the connection can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo(), wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI),
                mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // One disconnected info is used for the active network and for both the wifi and mobile
        // slots, so every check the app makes sees no connection.
        NetworkInfo off = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(off);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, off);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, off);
        // The broadcast makes the app's connectivity receiver look again at the connection state,
        // which is now offline.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(DocHomeActivity.bottomSheetDialog.isShowing());

        // Reload while still offline leaves the sheet showing.
        DocHomeActivity.internetCheckLayoutBinding.btReload.performClick();
        assertTrue(DocHomeActivity.bottomSheetDialog.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // Once the saved infos are restored, reload closes the sheet and keeps the same fragment,
        // which loads its report again.
        DocHomeActivity.internetCheckLayoutBinding.btReload.performClick();
        assertFalse(DocHomeActivity.bottomSheetDialog.isShowing());
        assertTrue(current(a) instanceof PatUpdateAppointmentFragment);
        waitUntil(() -> report.getText().toString().startsWith("Blood pressure normal"));
    }

    @Test
    public void reloadRefreshesTheHomeScreenTheAppOpensOn() {
        TestSupport.logIn(context, server, "5550000001");
        DocHomeActivity a = open(null);
        ViewPager2 pager = current(a).requireView().findViewById(R.id.vpLayout);
        // The home pager has one page per day, seven in all, once the server data has arrived.
        waitUntil(() -> pager.getAdapter().getItemCount() == 7);
        ((DocHomePageAdapter) pager.getAdapter()).tabDateArrayList.clear();
        pager.getAdapter().notifyDataSetChanged();
        a.showBottomSheetDialog(true);
        waitUntil(() -> pager.getAdapter().getItemCount() == 7);
    }

    @Test
    public void theOfflineSheetOfALaterHomeScreenShowsOnThatScreen() {
        TestSupport.logIn(context, server, "5550000001");
        org.robolectric.android.controller.ActivityController<DocHomeActivity> first =
                Robolectric.buildActivity(DocHomeActivity.class).setup();
        // The first instance shows the sheet, which is stored in the static field.
        first.get().showBottomSheetDialog(true);
        DocHomeActivity second = open(null);
        // The first instance is destroyed while the static sheet still refers to it.
        first.pause().stop().destroy();
        second.showBottomSheetDialog(false);
        assertTrue(DocHomeActivity.bottomSheetDialog.isShowing());
        // After the second instance calls showBottomSheetDialog, the sheet on screen must belong
        // to the second instance, not the destroyed one.
        assertEquals(second, DocHomeActivity.bottomSheetDialog.getOwnerActivity());
    }
}
