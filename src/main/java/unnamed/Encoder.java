package unnamed;

import android.util.Base64;

/** Encodes recorded audio for a recognition request (Base64, one line). */
public final class Encoder {
    private Encoder() {
    }

    public static String encode(byte[] data) {
        // NO_WRAP leaves out line breaks, so the result is a single line.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
