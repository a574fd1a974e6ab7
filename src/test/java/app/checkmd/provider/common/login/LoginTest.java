/*
 * Drives the log-in flow under Robolectric against a StubServer that is started before each test
 * and stopped after it. A test types a mobile number into LoginActivity, reads the six-digit code
 * from the messages logged under the "StandInSms" tag, and types it into the six single-character
 * fields of OTPFragment. It then checks which activity starts next and what Session saved. The
 * helpers must run in order: enterNumber has to swap the container to OTPFragment before enterCode
 * can find its fields through current().
 */
package app.checkmd.provider.common.login;

import static app.checkmd.provider.TestSupport.lastToast;
import static app.checkmd.provider.TestSupport.nextStarted;
import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.activities.DocRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** Log in with the mobile number and the code from the phone sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StubServer server;
    /**
     * The Robolectric application is also what Session.getInstance is given, so the test reads the
     * same saved session that the app writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // setup() runs create, start and resume, so LoginFragment is already in the container when
        // a test begins.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks look up the fragment afresh each time because the container's content changes from
     * LoginFragment to OTPFragment.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void enterNumber(String number) {
        ((EditText) activity.findViewById(R.id.etMobileNumber)).setText(number);
        activity.findViewById(R.id.fbOTPVerify).performClick();
        // The click only queues work on the main looper; idling it runs the validation, the toast
        // and any fragment transaction before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Types the code that the stand-in "sent" (it writes it to the log) and taps verify. */
    private void enterCode(String code) {
        // Each box takes one digit, so code needs at least six characters or substring throws;
        // "482913" puts "4" in et1 and "3" in et6.
        int[] ids = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        for (int i = 0; i < 6; i++) {
            ((EditText) current().requireView().findViewById(ids[i])).setText(code.substring(i, i + 1));
        }
        // Both screens use the id fbOTPVerify, and here it is looked up under the OTP fragment's
        // view.
        current().requireView().findViewById(R.id.fbOTPVerify).performClick();
    }

    private String sentCode() {
        // A one-element array lets the lambda, which can capture only effectively final locals,
        // pass the value out.
        String[] code = new String[1];
        waitUntil(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StandInSms")) {
                // The last space-separated word of each message is kept, and later messages
                // overwrite earlier ones, so the newest logged code wins.
                code[0] = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
            // waitUntil repeats this scan until at least one message under the tag has been
            // logged.
            return code[0] != null;
        });
        return code[0];
    }

    @Test
    public void badNumbersAreRefused() {
        assertTrue(current() instanceof LoginFragment);
        enterNumber("");
        assertEquals(context.getString(R.string.please_enter_mobile), lastToast());
        // Nine digits, one short of the ten-digit numbers used elsewhere, produce a different
        // toast from the empty case.
        enterNumber("555000000");
        assertEquals(context.getString(R.string.feed_valid_mobile), lastToast());
        assertTrue(current() instanceof LoginFragment);
    }

    @Test
    public void knownDoctorLogsInWithTheSentCode() {
        enterNumber("5550000001");
        assertTrue(current() instanceof OTPFragment);
        String code = sentCode();

        enterCode(code);

        assertEquals(DocHomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        Session session = Session.getInstance(context);
        assertTrue(session.getIsLogin());
        assertEquals(1, session.getUserId());
        assertEquals("Alice Morgan", session.getName());
        synchronized (server.store()) {
            // The saved token starts with "Bearer "; with that stripped it must be a key in the
            // server's token map, mapped to user id 1. The store's lock is held because server
            // threads write to the same map.
            assertEquals(Integer.valueOf(1), server.store().tokens.get(session.getToken().substring("Bearer ".length())));
        }
    }

    @Test
    public void wrongCodeIsRefused() {
        enterNumber("5550000001");
        String code = sentCode();
        // The substitute code is picked so that it can never equal the code that was sent.
        enterCode(code.equals("000000") ? "111111" : "000000");
        // The refusal toast appears only after the server has answered, so the test waits for it
        // instead of asserting at once.
        waitUntil(() -> context.getString(R.string.wrong_otp).equals(lastToast()));
        assertTrue(!Session.getInstance(context).getIsLogin());
    }

    @Test
    public void unknownNumberGoesToRegistration() {
        // The server does not know this number, but it still sends a code, and verifying it leads
        // to registration instead of home.
        enterNumber("5559998888");
        enterCode(sentCode());
        assertEquals(DocRegisterActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
