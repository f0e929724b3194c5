/*
 * Sets up the client side of a connection to the credentials service. The constructor stores a
 * copy of the options carrying a new random token. K and J return the action and descriptor
 * strings, F returns options.a(), and x turns the binder it receives into a CredentialsService.
 */
package auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Internal client for making credentials service connections.
 */
public final class CredentialsClient extends com.google.android.gms.common.internal.c_2 {

  /**
   * Built once in the constructor, and generateToken runs on every construction, so each client
   * instance carries its own token.
   */
  private final Auth.a_3 options;

  public CredentialsClient(Context context, Looper looper, c5.c_2 requestParams,
      Auth.a_3 options, GoogleApiClient.b_2 connectionCallbacks, GoogleApiClient.c_2 onFailedListener) {
    super(context, looper, 68, requestParams, connectionCallbacks, onFailedListener);

    // A null options argument falls back to the default Auth.a_3.f.
    Auth.a_3 opts = (options == null) ? Auth.a_3.f : options;
    Auth.a_3.a_4 optionsBuilder = new Auth.a_3.a_4(opts);

    // Copy the options with a freshly generated random token.
    this.options = optionsBuilder.a(RandomTokens.generateToken()).b();
  }

  @Override
  protected final String K() {
    return "com.google.android.gms.auth.api.credentials.service.START";
  }

  @Override
  protected final String J() {
    return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
  }

  @Override
  public final int m() {
    return 12800000;
  }

  @Override
  protected final Bundle F() {
    return options.a();
  }

  @Override
  protected final IInterface x(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }

    // The descriptor is the same string J returns. queryLocalInterface gives back the object
    // attached under it through attachInterface, as InterfaceStub's constructor does, when the
    // binder lives in this process. Any other binder is wrapped in a CredentialsServiceProxy.
    IInterface iface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
    if (iface instanceof CredentialsService) {
      return (CredentialsService) iface;
    } else {
      return new CredentialsServiceProxy(iBinder);
    }
  }
}
