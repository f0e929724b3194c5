/* Stand-in for the outside sign-in service (not served): plain; no account is signed in unless a test's own call sets one (Auth.setTestAccount). */
package com.google.android.gms.common;

/** Why a connection to the service failed. */
public class ConnectionResult {
}
