/* Stand-in for the outside sign-in service (not served): plain; no account is signed in unless a test's own call sets one (Auth.setTestAccount). */
package com.google.android.gms.auth.api.signin;

/** Which account data a sign-in asks for. */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions base) {
        }

        /** Asks for the account's e-mail too. */
        public Builder requestEmail() {
            return this;
        }

        /**
         * A fresh options object comes back with base and requestEmail dropped, unlike the real
         * builder, which keeps both.
         */
        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
