/*
 * Produces the string a request sends as its form "data" field. AppTest.post feeds it the Gson
 * text of the signed parameter map.
 */
package com.quavizo.lhhlib.utils.chuyou;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request encoding: DES/ECB/PKCS5Padding over the UTF-8 text, then Base64 (NO_WRAP).
 */
public class Des {

    /**
     * Its ASCII bytes form the DES key, so it must give the eight bytes that DES expects.
     */
    private static final String KEY = "lhhgame8";

    public static String encode(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("US-ASCII"), "DES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // A checked failure (missing algorithm or charset, rejected key) becomes a runtime
            // failure, so callers never receive null.
            throw new IllegalStateException(e);
        }
    }
}
