/* Stand-in for the outside sign-in service (not served): plain; no account is signed in unless a test's own call sets one (q4.a_2.setTestAccount). */
package q4;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;

import u4.b_2;

/** Entry points of the sign-in API. */
public class a_2 {
    /** The sign-in API, to add to a client. */
    public static final Object g = new Object();
    /** Sign-in calls. */
    public static final SignInApi j = new SignInApi();

    private static GoogleSignInAccount testAccount;

    /** Only a test's own call gives the stand-in an account to sign in with. */
    public static void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    public static class SignInApi {
        static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

        /** The Intent that starts the sign-in screen. */
        public Intent a(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN);
        }

        /**
         * Reads the sign-in screen's answer: the test's account, or a failed sign-in when none is
         * set or the screen came back without data (cancelled).
         */
        public b_2 b(Intent data) {
            return new b_2(data == null ? null : testAccount);
        }
    }
}
