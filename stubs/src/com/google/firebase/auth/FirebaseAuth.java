package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Firebase Auth's FirebaseAuth, for phone sign-in only. It needs no FirebaseApp: one
 * instance keeps, in memory, the SMS code that PhoneAuthProvider.verifyPhoneNumber issued for
 * each verification id, and signInWithCredential accepts a credential only when its code is the
 * one issued for its id.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Map<String, String> issuedCodes = new ConcurrentHashMap<>();

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Returns a task already complete: successful when the code matches the one issued for the
     * credential's verification id, else failed with FirebaseAuthInvalidCredentialsException.
     */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String issuedCode = credential.getVerificationId() == null
                ? null : issuedCodes.get(credential.getVerificationId());
        if (issuedCode != null && issuedCode.equals(credential.getSmsCode())) {
            return Tasks.forResult(new AuthResult() {
            });
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                "The SMS code does not match the code sent for this verification."));
    }

    /** No signed-in user is kept, so there is nothing to clear. */
    public void signOut() {
    }

    void issueCode(String verificationId, String code) {
        issuedCodes.put(verificationId, code);
    }
}
