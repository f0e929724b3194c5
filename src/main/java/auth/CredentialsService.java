/*
 * Empty IInterface marker; CredentialsClient.x returns a local binder object directly only when it
 * has this type.
 */
package auth;

import android.os.IInterface;

public interface CredentialsService extends IInterface {
}
