package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a request's query string for the "s" field; the second element is the encoding type
 * sent as "et" (1: URL-safe Base64 of the UTF-8 text).
 */
public final class RequestEncoder {
    private RequestEncoder() {
    }

    public static String[] encode(String body) {
        // URL_SAFE uses - and _ and keeps = padding; NO_WRAP gives one line. Example: "a=1"
        // encodes to "YT0x".
        String encoded = Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP);
        return new String[]{encoded, "1"};
    }
}
