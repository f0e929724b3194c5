/* Stand-in for the app store's in-app billing service (not served): it owns nothing and refuses
 * every purchase (unpaid), unless a test's own call sets a purchase. It signs each purchase with
 * its own key; it holds no key of the app's, so no signature it gives verifies with the app's
 * public key. */
package billing;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreBilling {
    /** Response codes of the billing service. */
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    /** Purchase tokens a test has paid for, by product id. */
    private static final Map<String, String> paid = new HashMap<>();
    /** Owned purchases by token: the store's purchase data JSON and its signature. */
    private static final Map<String, String[]> owned = new HashMap<>();
    /** The store's own signing key, made on the first purchase. */
    private static KeyPair storeKey;

    /** A test's own call: the next purchase of this product is paid, with this token. */
    public static synchronized void setPurchase(String sku, String token) {
        paid.put(sku, token);
    }

    public static synchronized void reset() {
        paid.clear();
        owned.clear();
    }

    /**
     * Buys a product: the purchase data JSON and the store's signature of it (Base64,
     * SHA1withRSA), or null when it is not paid.
     */
    public static synchronized String[] buy(String packageName, String sku, String developerPayload) {
        String token = paid.remove(sku);
        if (token == null) return null;
        try {
            String data = new JSONObject().put("packageName", packageName).put("productId", sku)
                    .put("purchaseToken", token).put("developerPayload", developerPayload).toString();
            String[] purchase = {data, sign(data)};
            owned.put(token, purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The purchase data JSON and signature of every owned product. */
    public static synchronized List<String[]> getPurchases() {
        return new ArrayList<>(owned.values());
    }

    /** Consumes an owned purchase so that it can be bought again. */
    public static synchronized int consume(String token) {
        return owned.remove(token) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }

    private static String sign(String data) {
        try {
            if (storeKey == null) storeKey = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(storeKey.getPrivate());
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
