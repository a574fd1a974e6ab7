/*
 * Robolectric tests that drive DocHomeActivity against a StubServer started fresh for each test.
 * Each test logs a doctor in by mobile number, opens the subscription tab and waits for the plan
 * list to show before it acts. Payments skip the real drop-in screen: the test takes the intent
 * the Pay button started for a result and hands back either a cancelled result or an OK result
 * built by PaidDropIn. What the screen shows is then checked against the server's store, which is
 * read only while holding the store's monitor (through store() and history()), the same lock the
 * held block in payWithNoPlanPickedIsRefused uses to keep the server from answering.
 */
package app.checkmd.provider.doctor.fragments.subscription;

import static app.checkmd.provider.TestSupport.lastToast;
import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.braintreepayments.api.dropin.DropInActivity;
import com.braintreepayments.api.dropin.PaidDropIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The subscription tab (plan and billing history), paying and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * A new server is started in setUp and stopped in tearDown, so no test sees another's payments
     * or cancellations.
     */
    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by open() or directly by the tests that build the home screen themselves; current(),
     * plan() and the other view helpers all read through it.
     */
    private DocHomeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The status dialog's Lottie animations name outside hosts: send them to a closed local
        // port, where Lottie fails softly as it does offline.
        int closed;
        // Binding port 0 makes the system pick a free port, and try-with-resources closes the
        // socket again, so connections to that port are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String anim = "http://127.0.0.1:" + closed + "/anim.json";
        // These are static fields, so each setUp sets them again before any activity in the test
        // is built.
        Constants.PAYMENT_LOADER_ANIM = anim;
        Constants.PAYMENT_SUCCESS_ANIM = anim;
        Constants.PAYMENT_FAILURE_ANIM = anim;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void trialDoctorSeesTheTrialStateAndThePlans() {
        open("5550000001");
        // The expected date is read back from the store and formatted with the same AppUtils
        // method the screen uses, so the check does not depend on the date format or time zone.
        String end = store(() -> server.store().doctor(1).get("trial_expiry_date").getAsString());
        assertEquals("Your free Trial ends on " + AppUtils.convertServerDateToLocalDateFormatNotifyRead(end),
                text(R.id.tvPlanAndDate));
        assertEquals("(25 Days left)", text(R.id.tvDaysLeft));
        // Each entry is the tvPlanDetails text of one laid-out row: the plan name, a newline, then
        // the price.
        assertEquals(List.of("Monthly\n$ 30", "Quarterly\n$ 80", "Yearly\n$ 300"), planRows());
    }

    @Test
    public void expiredTrialGetsTheSubscribePromptOnHomeWhichOpensThePlans() {
        // The home screen is built without loading the subscription tab, so the prompt this test
        // waits for comes from the home screen alone.
        TestSupport.logIn(context, server, "5550000002");
        activity = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        waitUntil(() -> dialogWith(R.id.tvMsgContent) != null);
        AlertDialog prompt = (AlertDialog) dialogWith(R.id.tvMsgContent);
        assertEquals(context.getString(R.string.subscribe_content3),
                ((TextView) prompt.findViewById(R.id.tvMsgContent)).getText().toString());

        // The positive button must lead to the plan list, which the test accepts once three plan
        // rows are laid out.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> planRows().size() == 3);
        assertTrue(text(R.id.tvPlanAndDate).startsWith("Your free Trial expired on "));
    }

    @Test
    public void autoRenewTogglePricesThePlans() {
        open("5550000001");
        toggleAutoRenew(); // shown on for the trial, priced without: off
        toggleAutoRenew(); // on
        // Each price is 10% below the price shown without auto-renew: 30 becomes 27, 80 becomes 72
        // and 300 becomes 270.
        assertEquals(List.of("Monthly\n$ 27", "Quarterly\n$ 72", "Yearly\n$ 270"), planRows());
    }

    @Test
    public void payingThroughTheDropInStandInIsCancelledAndRecordsNothing() {
        open("5550000001");
        plan().requireView().findViewById(R.id.btPayNow).performClick();
        // This takes the intent that the Pay button started for a result, which is then used to
        // build the drop-in screen itself.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        DropInActivity dropIn = Robolectric.buildActivity(DropInActivity.class, request.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) dropIn.findViewById(android.R.id.content)).getChildAt(0);
        // The second child of the drop-in screen's root layout is tapped; the test expects that
        // screen to finish with RESULT_CANCELED and no result intent data of its own.
        layout.getChildAt(1).performClick();
        assertTrue(dropIn.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dropIn).getResultCode());

        // Robolectric does not carry a result from one activity back to another by itself, so the
        // cancelled result is delivered by hand. The main looper is then idled so that any dialog
        // the result would post has had the chance to appear.
        shadowOf(activity).receiveResult(request.intent, shadowOf(dropIn).getResultCode(), shadowOf(dropIn).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertNull(dialogWith(R.id.tvStatus));
        assertEquals(0, history(1).size());
        assertEquals(0, store(() -> server.store().isSubscribed(server.store().doctor(1))).intValue());
    }

    @Test
    public void paidResultIsRecordedAndShownInTheBillingHistory() {
        open("5550000001");
        pay("nonce-1"); // the preselected second plan, Quarterly at 80

        // historyRows() counts rows only while SubscribeHistoryFragment is current, so this wait
        // also shows that a successful payment moves the screen to the billing history.
        waitUntil(() -> historyRows() > 0);
        JsonObject t = history(1).get(0).getAsJsonObject();
        assertEquals(80, t.get("amount").getAsInt());
        assertEquals("Quarterly", t.get("plan_name").getAsString());
        // "Visa" is the card type label given to PaidDropIn.result in pay(), so this checks that
        // the label reaches the stored transaction.
        assertEquals("Visa", t.get("payment_type").getAsString());
        assertEquals(1, store(() -> server.store().isSubscribed(server.store().doctor(1))).intValue());
        assertEquals("Payment Success", ((TextView) dialogWith(R.id.tvStatus).findViewById(R.id.tvStatus)).getText().toString());
        View row = ((RecyclerView) current().requireView().findViewById(R.id.rvSubscribeHistory)).getChildAt(0);
        assertEquals("Transaction ID: " + t.get("transaction_id").getAsString(),
                ((TextView) row.findViewById(R.id.tvTransID)).getText().toString());
        assertEquals("Plan: Quarterly", ((TextView) row.findViewById(R.id.tvPlanName)).getText().toString());
    }

    @Test
    public void paymentTheServerRefusesShowsTheFailureAndOffersRetry() {
        open("5550000001");
        pay(null); // a result without a nonce: create-transaction refuses it
        waitUntil(() -> dialogWith(R.id.tvStatus) != null && ((TextView) dialogWith(R.id.tvStatus)
                .findViewById(R.id.tvStatus)).getText().toString().equals("Payment failed, try again"));
        // The main looper's clock is advanced four seconds so that the delayed work closing the
        // failure dialog runs; after that, Pay reads Retry.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(dialogWith(R.id.tvStatus));
        assertEquals("Retry", text(R.id.btPayNow));
        assertEquals(0, history(1).size());
    }

    @Test
    public void payWithNoPlanPickedIsRefused() {
        TestSupport.logIn(context, server, "5550000001");
        activity = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        // Held, the server answers nothing yet: Pay is tapped before the plans have arrived.
        synchronized (server.store()) {
            AppUtils.loadFragment(activity, R.id.fragment_subscription_tab, new Bundle(), false);
            waitUntil(() -> plan() != null && plan().getView() != null);
            plan().requireView().findViewById(R.id.btPayNow).performClick();
        }
        assertEquals(context.getString(R.string.please_select_anyone_of_the_plan), lastToast());
        // Null means Pay never launched the drop-in.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void cancellingStopsTheRenewalAndThePlanRunsToItsEnd() {
        open("5550000001");
        toggleAutoRenew();
        toggleAutoRenew(); // on: the plan is bought with auto-renew
        pay("nonce-1");
        waitUntil(() -> historyRows() > 0);
        // The expiry is read before cancelling so the last assertion can show that cancelling
        // leaves the end date as it was.
        String end = store(() -> server.store().doctor(1).get("subscription_expiry_date").getAsString());
        String date = AppUtils.convertServerDateToLocalDateFormatNotifyRead(end);
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(0).select();
        waitUntil(() -> plan() != null && plan().getView() != null && text(R.id.tvPlanAndDate).contains("renews"));
        assertEquals("Your Quarterly plan renews on " + date, text(R.id.tvPlanAndDate));

        plan().requireView().findViewById(R.id.tvCancelSubs).performClick();
        waitUntil(() -> text(R.id.tvPlanAndDate).contains("ends on"));
        assertEquals(context.getString(R.string.subscription_cancelled_successfully), lastToast());
        assertEquals("Your Quarterly plan ends on " + date, text(R.id.tvPlanAndDate));
        // Once the renewal is stopped, the cancel link is hidden so the subscription cannot be
        // cancelled a second time.
        assertEquals(View.GONE, plan().requireView().findViewById(R.id.tvCancelSubs).getVisibility());
        assertEquals(0, store(() -> server.store().doctor(1).get("active_subscription").getAsInt()).intValue());
        assertEquals(end, store(() -> server.store().doctor(1).get("subscription_expiry_date").getAsString()));
    }

    @Test
    public void billingHistoryWithoutPaymentsSaysNoRecord() {
        open("5550000001");
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The wait needs the message text to be non-empty as well as the view to be visible, so
        // the assertion reads the text after it has been filled in.
        waitUntil(() -> current() instanceof SubscribeHistoryFragment && current().getView() != null
                && current().requireView().findViewById(R.id.tvNoDataFound).getVisibility() == View.VISIBLE
                && ((TextView) current().requireView().findViewById(R.id.tvNoDataFound)).length() > 0);
        assertEquals(context.getString(R.string.no_record_found),
                ((TextView) current().requireView().findViewById(R.id.tvNoDataFound)).getText().toString());
    }

    // ---- helpers ----

    private interface Read<T> {
        /**
         * Lets a lambda return a value read from the store while store() holds its lock.
         */
        T get();
    }

    private <T> T store(Read<T> read) {
        // Running the read under the store's monitor keeps it from overlapping a server handler
        // that holds the same lock while it changes the store.
        synchronized (server.store()) {
            return read.get();
        }
    }

    private JsonArray history(int doctorId) {
        return store(() -> {
            JsonObject d = server.store().doctor(doctorId);
            // A doctor with no transactions key gives an empty array, so an unpaid doctor reads as
            // size 0. deepCopy means the caller works on a copy taken under the lock, so later
            // changes by the server do not show up in it.
            return d.has("transactions") ? d.getAsJsonArray("transactions").deepCopy() : new JsonArray();
        });
    }

    private void open(String mobile) {
        // Logging in comes before building the activity, so the home screen starts as that doctor;
        // the three plan rows are what the tests take as the plans having arrived.
        TestSupport.logIn(context, server, mobile);
        activity = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        AppUtils.loadFragment(activity, R.id.fragment_subscription_tab, new Bundle(), false);
        waitUntil(() -> planRows().size() == 3);
    }

    /** Pays the picked plan: the drop-in hands back a card the test made. */
    private void pay(String nonce) {
        // No drop-in activity is built here. The OK result goes straight back with the given
        // nonce, and a null nonce is how a test gets the server to refuse create-transaction.
        plan().requireView().findViewById(R.id.btPayNow).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PaidDropIn.result(nonce, "Visa"));
    }

    /** A finger on the auto-renew switch (its listener acts only on pressed changes). */
    private void toggleAutoRenew() {
        CompoundButton sw = plan().requireView().findViewById(R.id.swRecurringPayment);
        RecyclerView rv = plan().requireView().findViewById(R.id.rvPlans);
        // Waiting for a different adapter instance, not just three rows, makes sure the rows read
        // afterwards are the repriced plans and not the old ones.
        RecyclerView.Adapter<?> before = rv.getAdapter();
        sw.setPressed(true);
        sw.performClick();
        sw.setPressed(false);
        waitUntil(() -> rv.getAdapter() != before && planRows().size() == 3);
    }

    /** The showing dialog that holds this view. */
    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private SubscriptionPlanFragment plan() {
        // Null while another fragment is current, so the waits can poll safely before the plan
        // list has loaded.
        return current() instanceof SubscriptionPlanFragment ? (SubscriptionPlanFragment) current() : null;
    }

    private String text(int id) {
        // Callers must make sure the plan fragment is current and has a view; otherwise this
        // throws.
        return ((TextView) plan().requireView().findViewById(id)).getText().toString();
    }

    private List<String> planRows() {
        List<String> rows = new ArrayList<>();
        // Returns an empty list until the plan view exists, so waitUntil can poll
        // planRows().size() from the start.
        if (plan() == null || plan().getView() == null) return rows;
        RecyclerView rv = plan().requireView().findViewById(R.id.rvPlans);
        // Only rows the RecyclerView has laid out as children are counted, not every item in its
        // adapter.
        for (int i = 0; i < rv.getChildCount(); i++)
            rows.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvPlanDetails)).getText().toString());
        return rows;
    }

    private int historyRows() {
        Fragment f = current();
        // Zero while another fragment is current or its view is not yet created, so a wait on it
        // keeps polling.
        if (!(f instanceof SubscribeHistoryFragment) || f.getView() == null) return 0;
        return ((RecyclerView) f.requireView().findViewById(R.id.rvSubscribeHistory)).getChildCount();
    }
}
