package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for Firebase Auth's PhoneAuthProvider. No SMS is sent: verifyPhoneNumber makes a
 * random 6-digit code for a fresh verification id, writes it to the Android log (tag StandInSms,
 * "SMS code for PHONE: CODE") where a person or a test reads it, keeps it in the FirebaseAuth
 * instance of the options, and calls onCodeSent on the main thread.
 */
public class PhoneAuthProvider {

    private static final String SMS_LOG_TAG = "StandInSms";
    private static final SecureRandom RANDOM = new SecureRandom();

    private PhoneAuthProvider() {
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        options.getAuth().issueCode(verificationId, code);
        Log.i(SMS_LOG_TAG, "SMS code for " + options.getPhoneNumber() + ": " + code);
        ForceResendingToken token = new ForceResendingToken();
        new Handler(Looper.getMainLooper()).post(
                () -> options.getCallbacks().onCodeSent(verificationId, token));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /**
     * What happens to a verification. This stand-in only ever calls onCodeSent: it reads no SMS
     * back, so onVerificationCompleted is never called, and nothing fails.
     */
    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    /** Handed to onCodeSent; callers only pass it along. */
    public static class ForceResendingToken {

        ForceResendingToken() {
        }
    }
}
