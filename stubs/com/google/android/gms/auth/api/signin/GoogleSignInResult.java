/* Stand-in for the outside sign-in service (not served): plain; no account is signed in unless a test's own call sets one (Auth.setTestAccount). */
package com.google.android.gms.auth.api.signin;

/** The result of a sign-in. */
public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    /** The signed-in account, or null. */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    /** Whether the sign-in succeeded. */
    public boolean isSuccess() {
        return account != null;
    }
}
