/*
 * Implements ClientFactory by exposing the wrapped h0_2 in the public final client field.
 */
package ads.client;

import com.google.android.gms.ads.internal.client.h0_2;

import api.ClientFactory;

public final class ClientHolder implements ClientFactory {
    public final h0_2 client;

    public ClientHolder(h0_2 client) {
        this.client = client;
    }
}
