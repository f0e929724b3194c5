/* Stand-in for the outside sign-in service (not served): plain; no account is signed in unless a test's own call sets one (q4.a_2.setTestAccount). */
package u4;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** The result of a sign-in. */
public class b_2 {
    private final GoogleSignInAccount account;

    public b_2(GoogleSignInAccount account) {
        this.account = account;
    }

    /** The signed-in account, or null. */
    public GoogleSignInAccount a() {
        return account;
    }

    /** Whether the sign-in succeeded. */
    public boolean b() {
        return account != null;
    }
}
