/* Stand-in for the outside sign-in service (not served): plain; no account is signed in unless a test's own call sets one (q4.a_2.setTestAccount). */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String displayName;
    private final String email;

    public GoogleSignInAccount(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    /** The display name. */
    public String y() {
        return displayName;
    }

    /** The e-mail address. */
    public String B() {
        return email;
    }
}
