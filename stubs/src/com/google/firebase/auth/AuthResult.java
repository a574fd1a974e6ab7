package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's AuthResult, the result type of a sign-in task. Callers only check
 * whether the task succeeded, so it has no members.
 */
public interface AuthResult {
}
