/* Stand-in for the outside sign-in service (not served): plain; no account is signed in unless a test's own call sets one (Auth.setTestAccount). */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

/** Entry points of the sign-in API. */
public class Auth {
    /** The sign-in API, to add to a client. */
    public static final Object GOOGLE_SIGN_IN_API = new Object();
    /** Sign-in calls. */
    public static final SignInApi GoogleSignInApi = new SignInApi();

    private static GoogleSignInAccount testAccount;

    /** Only a test's own call gives the stand-in an account to sign in with. */
    public static void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    public static class SignInApi {
        static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

        /** The Intent that starts the sign-in screen. */
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN);
        }

        /**
         * Reads the sign-in screen's answer: the test's account, or a failed sign-in when none is
         * set or the screen came back without data (cancelled).
         */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            // Any non-null data gives the test account, whatever the Intent holds; the real API
            // reads the account from the Intent.
            return new GoogleSignInResult(data == null ? null : testAccount);
        }
    }
}
