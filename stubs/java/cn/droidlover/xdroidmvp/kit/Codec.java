// Replacement of XDroidMvp's Codec (library not served by any registry), written from the app's
// callers: Base64 encoding (android.util.Base64, DEFAULT flags).
package cn.droidlover.xdroidmvp.kit;

import android.util.Base64;

public class Codec {
    public static class BASE64 {
        public static String encodeToString(byte[] data) {
            return Base64.encodeToString(data, Base64.DEFAULT);
        }
    }
}
