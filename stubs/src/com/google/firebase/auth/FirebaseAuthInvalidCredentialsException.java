package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException: the failure of a sign-in
 * whose SMS code does not match the code issued for its verification id.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
