/*
 * Opens the help center fragment inside the doctor home activity after logging in to a StubServer,
 * and checks the intents its rows start. Web rows open Custom Tabs views, contact rows dial, share
 * and compose mail, and Rate Us shows the app's own dialog leading to the store listing. click()
 * taps a view, drains the main looper and returns the intent the activity started next.
 */
package app.checkmd.provider.doctor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The help center's web pages, contact rows and rating. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private DocHomeActivity activity;
    private View screen;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.logIn(context, server, "5550000001");
        activity = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        // The fragment is loaded directly by id with an empty bundle, rather than reached through
        // the drawer.
        AppUtils.loadFragment(activity, R.id.fragment_help_center, new Bundle(), false);
        ShadowLooper.idleMainLooper();
        // The fragment's view is captured once, and all lookups use it. The loop below drains
        // intents started while the home activity was set up, so click() sees only those its tap
        // starts.
        screen = TestSupport.currentScreen(activity).requireView();
        while (Shadows.shadowOf(activity).getNextStartedActivity() != null) ;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns null when the tap starts nothing, so a test then fails on the first call it makes on
     * the intent.
     */
    private Intent click(int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void webRowsOpenTheirPagesInCustomTabs() {
        int[] rows = {R.id.tvAboutUs, R.id.tvFAQ, R.id.tvPrivacyPolicy};
        // Parallel to rows: index i of each array names the same row.
        String[] urls = {Constants.APP_ABOUT_US, Constants.APP_FAQ_URL, Constants.APP_PRIVACY_POLICY_URL};
        for (int i = 0; i < rows.length; i++) {
            Intent tab = click(rows[i]);
            assertEquals(Intent.ACTION_VIEW, tab.getAction());
            assertEquals(urls[i], tab.getDataString());
            // The session extra marks a Custom Tabs intent rather than a plain view intent.
            assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        }
    }

    @Test
    public void contactRowsCallShareAndWrite() {
        // The contact rows sit under Help and Support. The visibility check proves this tap opened
        // them before they are clicked.
        screen.findViewById(R.id.tvHelpAndSupport).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvCallUs).getVisibility());
        assertEquals("tel:" + Constants.CONTACT_US_CALL, click(R.id.tvCallUs).getDataString());
        assertEquals(Intent.ACTION_CHOOSER, click(R.id.tvShare).getAction());
        Intent mail = click(R.id.tvWriteToUs);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The recipient rides as the last "to" parameter of the mail URI.
        assertTrue(mail.getDataString().endsWith("&to=info@medapp.example"));
    }

    @Test
    public void rateUsFallsBackToTheAppsOwnDialog() {
        // No Play Store here: its review service cannot be bound.
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        // With the review service unbindable, the tap ends in the app's own AlertDialog. It
        // appears later than the tap, hence the wait.
        screen.findViewById(R.id.tvRateUs).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens the app's store listing, built from the package name.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
    }
}
