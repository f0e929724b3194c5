/* Stand-in for the game's server and file hosts (not to be had): the API on
 * api.beatmaker.example and the file hosts (cdn.example, content.example, assets.example ...).
 * install() routes http/https URLs on hosts ending in ".example" to this in-process server, with
 * no URL in the code changed; other hosts keep the JDK's own handler. File hosts serve
 * <files dir>/<url path> (404 when missing) and count the requests for each path. The API
 * answers from the server's own state: no coins, nothing bought and no paid presets unless a
 * test's own call sets them, and no purchase token known. The state lives in system properties,
 * so it is one for the whole JVM, across Robolectric's class loaders.
 *
 * API (GET, JSON answers, field values as strings):
 *   /authenticate/<accountId>       success "1", hash = userHash(accountId), coin_amount
 *   /get_balance/<userHash>         success "1", coin_amount
 *   /user_presets/<userHash>        success "1", presets (bought), not_free (paid presets)
 *   /verify_purchase?purchase_token=&user_hash=&item_name=N_coins
 *                                   success "1" and N coins credited for a token the server
 *                                   knows (each counts once; none here, as every purchase stops
 *                                   at the app's signature check), else "0"; coin_amount
 *   /buy_preset/<userHash>/<preset> success "1" bought for PRESET_PRICE coins, "-2" not enough
 *                                   coins, "-3" already bought; coin_amount
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class GameServer {
    /** What one preset costs in coins. */
    public static final int PRESET_PRICE = 100;

    private static final String INSTALLED = "gameserver.installed";
    private static final String STATE = "gameserver.state.";
    private static final String FILES = STATE + "files";
    private static final String COINS = STATE + "coins.";
    private static final String BOUGHT = STATE + "bought.";
    private static final String TOKEN = STATE + "token.";
    private static final String NOT_FREE = STATE + "notfree";
    private static final String REQUESTS = STATE + "requests.";

    /** Routes the .example hosts here; once per JVM, later calls do nothing. */
    public static void install() {
        Properties properties = System.getProperties();
        synchronized (properties) {
            if (properties.getProperty(INSTALLED) != null) return;
            try {
                // Made before the factory is set, so they carry the JDK's own handlers.
                final URL http = new URL("http://localhost/");
                final URL https = new URL("https://localhost/");
                URL.setURLStreamHandlerFactory(protocol -> protocol.equals("http") ? new Handler(http)
                        : protocol.equals("https") ? new Handler(https) : null);
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
            properties.setProperty(INSTALLED, "true");
        }
    }

    /** Forgets all state: no files dir, no coins, nothing bought, no tokens. */
    public static void reset() {
        Properties properties = System.getProperties();
        synchronized (properties) {
            for (String key : properties.stringPropertyNames()) {
                if (key.startsWith(STATE)) properties.remove(key);
            }
        }
    }

    /** The file hosts serve dir/<url path>. */
    public static void setFilesDir(File dir) {
        System.setProperty(FILES, dir.getAbsolutePath());
    }

    /** How many requests the file hosts have had for path. */
    public static int requests(String path) {
        return Integer.parseInt(System.getProperty(REQUESTS + path, "0"));
    }

    /** The hash that /authenticate gives an account. */
    public static String userHash(String accountId) {
        return UUID.nameUUIDFromBytes(accountId.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static void setCoins(String userHash, int coins) {
        System.setProperty(COINS + userHash, Integer.toString(coins));
    }

    public static int getCoins(String userHash) {
        return Integer.parseInt(System.getProperty(COINS + userHash, "0"));
    }

    public static void addPurchasedPreset(String userHash, String preset) {
        append(BOUGHT + userHash, preset);
    }

    /** A paid preset: /user_presets lists it under not_free for every user. */
    public static void addNotFreePreset(String preset) {
        append(NOT_FREE, preset);
    }

    private static void append(String key, String value) {
        synchronized (System.getProperties()) {
            List<String> values = list(System.getProperty(key));
            values.add(value);
            System.setProperty(key, String.join("\n", values));
        }
    }

    public static boolean hasPurchased(String userHash, String preset) {
        return purchasedPresets(userHash).contains(preset);
    }

    private static List<String> purchasedPresets(String userHash) {
        return list(System.getProperty(BOUGHT + userHash));
    }

    private static List<String> list(String joined) {
        return joined == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split("\n")));
    }

    /** One API call: its JSON answer, or null for an unknown path (404). */
    static String answer(String path, Map<String, String> query) throws JSONException {
        String[] parts = path.split("/");
        String call = parts.length > 1 ? parts[1] : "";
        JSONObject json = new JSONObject();
        synchronized (System.getProperties()) {
            if (call.equals("authenticate") && parts.length == 3) {
                String hash = userHash(parts[2]);
                json.put("success", "1").put("hash", hash).put("coin_amount", coins(hash));
            } else if (call.equals("get_balance") && parts.length == 3) {
                json.put("success", "1").put("coin_amount", coins(parts[2]));
            } else if (call.equals("user_presets") && parts.length == 3) {
                json.put("success", "1").put("presets", new JSONArray(purchasedPresets(parts[2])))
                        .put("not_free", new JSONArray(list(System.getProperty(NOT_FREE))));
            } else if (call.equals("verify_purchase") && parts.length == 2) {
                String hash = query.get("user_hash");
                String item = String.valueOf(query.get("item_name"));
                boolean valid = "unused".equals(System.getProperty(TOKEN + query.get("purchase_token")))
                        && item.matches("\\d+_coins");
                if (valid) {
                    System.setProperty(TOKEN + query.get("purchase_token"), "used");
                    setCoins(hash, getCoins(hash) + Integer.parseInt(item.substring(0, item.indexOf('_'))));
                }
                json.put("success", valid ? "1" : "0").put("coin_amount", coins(hash));
            } else if (call.equals("buy_preset") && parts.length == 4) {
                String hash = parts[2], preset = parts[3];
                String result;
                if (hasPurchased(hash, preset)) {
                    result = "-3";
                } else if (getCoins(hash) < PRESET_PRICE) {
                    result = "-2";
                } else {
                    setCoins(hash, getCoins(hash) - PRESET_PRICE);
                    addPurchasedPreset(hash, preset);
                    result = "1";
                }
                json.put("success", result).put("coin_amount", coins(hash));
            } else {
                return null;
            }
        }
        return json.toString();
    }

    private static String coins(String userHash) {
        return Integer.toString(getCoins(userHash));
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** http/https: .example hosts come here, others go to the JDK's handler. */
    static final class Handler extends URLStreamHandler {
        private final URL jdkBase;

        Handler(URL jdkBase) {
            this.jdkBase = jdkBase;
        }

        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            if (url.getHost().endsWith(".example")) return new Connection(url);
            // Same protocol as jdkBase, so the new URL takes jdkBase's (the JDK's) handler.
            return new URL(jdkBase, url.toExternalForm()).openConnection();
        }
    }

    /** A request to the stand-in, answered when it connects. */
    static final class Connection extends HttpURLConnection {
        private byte[] body;

        Connection(URL url) {
            super(url);
        }

        @Override
        public void connect() {
            if (connected) return;
            connected = true;
            body = null;
            try {
                if (url.getHost().equals("api.beatmaker.example")) {
                    Map<String, String> query = new HashMap<>();
                    if (url.getQuery() != null) {
                        for (String pair : url.getQuery().split("&")) {
                            int equals = pair.indexOf('=');
                            if (equals > 0) query.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
                        }
                    }
                    String json = answer(decode(url.getPath()), query);
                    if (json != null) body = json.getBytes(StandardCharsets.UTF_8);
                } else {
                    System.setProperty(REQUESTS + url.getPath(), Integer.toString(requests(url.getPath()) + 1));
                    String dir = System.getProperty(FILES);
                    File file = dir == null ? null : new File(dir, decode(url.getPath()));
                    if (file != null && file.isFile()) body = Files.readAllBytes(file.toPath());
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException(e);
            }
            responseCode = body != null ? HTTP_OK : HTTP_NOT_FOUND;
            responseMessage = body != null ? "OK" : "Not Found";
            if (body == null) body = responseMessage.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public int getResponseCode() {
            connect();
            return responseCode;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            connect();
            if (responseCode != HTTP_OK) throw new FileNotFoundException(url.toString());
            return new ByteArrayInputStream(body);
        }

        @Override
        public String getHeaderField(String name) {
            connect();
            // Only content-length is answered here; every other header, content-type included, is
            // null, unlike a JDK HTTP connection, which returns the response's headers.
            return "content-length".equalsIgnoreCase(name) ? Integer.toString(body.length) : null;
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
