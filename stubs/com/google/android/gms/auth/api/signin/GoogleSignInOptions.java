/* Stand-in for the outside sign-in service (not served): plain; no account is signed in unless a test's own call sets one (q4.a_2.setTestAccount). */
package com.google.android.gms.auth.api.signin;

/** Which account data a sign-in asks for. */
public class GoogleSignInOptions {
    /** The default sign-in options. */
    public static final GoogleSignInOptions n = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions base) {
        }

        /** Asks for the account's e-mail too. */
        public Builder b() {
            return this;
        }

        /** Builds the options. */
        public GoogleSignInOptions a() {
            return new GoogleSignInOptions();
        }
    }
}
