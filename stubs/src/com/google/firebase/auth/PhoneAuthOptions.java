package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Firebase Auth's PhoneAuthOptions: what PhoneAuthProvider.verifyPhoneNumber needs,
 * the auth instance that keeps the issued code, the phone number and the callbacks. The timeout
 * and the activity are accepted and not used: no SMS is read back automatically.
 */
public class PhoneAuthOptions {

    private final FirebaseAuth auth;
    private final String phoneNumber;
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    private PhoneAuthOptions(Builder builder) {
        auth = builder.auth;
        phoneNumber = builder.phoneNumber;
        callbacks = builder.callbacks;
    }

    public static Builder newBuilder(FirebaseAuth auth) {
        return new Builder(auth);
    }

    FirebaseAuth getAuth() {
        return auth;
    }

    String getPhoneNumber() {
        return phoneNumber;
    }

    PhoneAuthProvider.OnVerificationStateChangedCallbacks getCallbacks() {
        return callbacks;
    }

    public static final class Builder {

        private final FirebaseAuth auth;
        private String phoneNumber;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

        private Builder(FirebaseAuth auth) {
            this.auth = auth;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setTimeout(Long timeout, TimeUnit unit) {
            return this;
        }

        public Builder setActivity(Activity activity) {
            return this;
        }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public PhoneAuthOptions build() {
            return new PhoneAuthOptions(this);
        }
    }
}
