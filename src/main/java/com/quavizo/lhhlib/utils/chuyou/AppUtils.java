package com.quavizo.lhhlib.utils.chuyou;

import com.google.gson.Gson;
import com.quavizo.lhhlib.app.MyApplication;

import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Request signing and the install channel.
 */
public class AppUtils {

    private static final String SIGN_KEY = "lhhgame_sign";
    /**
     * Channel used when the APK carries none.
     */
    private static final String DEFAULT_CHANNEL = "8988888";
    private static final String CHANNEL_ENTRY = "META-INF/channel_";

    private static String channel;

    /**
     * MD5 (lowercase hex) of "k1=v1&k2=v2&...&key=SIGN_KEY", in the map's order; null values are
     * left out, as MapToString leaves them out of the request.
     */
    public static String getSignKey(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        sb.append("key=").append(SIGN_KEY);
        return md5(sb.toString());
    }

    public static String MapToString(Map<String, String> params) {
        return new Gson().toJson(params);
    }

    public static String getTgid() {
        return getChannelFromApk(DEFAULT_CHANNEL);
    }

    /**
     * Channel from a META-INF/channel_xxx entry of the installed APK, or def when there is none.
     */
    public static String getChannelFromApk(String def) {
        String ch = readChannel();
        return ch == null || ch.isEmpty() ? def : ch;
    }

    private static synchronized String readChannel() {
        if (channel != null) {
            return channel;
        }
        MyApplication app = MyApplication.getInstance();
        if (app == null) {
            return null;
        }
        channel = "";
        ZipFile zip = null;
        try {
            zip = new ZipFile(app.getApplicationInfo().sourceDir);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(CHANNEL_ENTRY)) {
                    channel = name.substring(CHANNEL_ENTRY.length());
                    break;
                }
            }
        } catch (Exception e) {
            // no APK to read (e.g. under test): no channel
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception ignored) {
                }
            }
        }
        return channel;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
