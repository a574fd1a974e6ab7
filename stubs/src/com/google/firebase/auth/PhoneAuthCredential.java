package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's PhoneAuthCredential: a verification id with the SMS code entered
 * for it. Made by PhoneAuthProvider.getCredential.
 */
public class PhoneAuthCredential {

    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    String getVerificationId() {
        return verificationId;
    }
}
