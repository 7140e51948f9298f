/*
 * Stand-in for com.youdao.sdk.ydtranslate.TranslateSdk of the Youdao translation SDK (outside code,
 * not served by any reachable registry): only the request signing that ASRParameters calls.
 * The sign is a real signature of its inputs: the SHA-256 hex of app key, query, salt, time,
 * the app's package name and the sign version.
 */
package com.youdao.sdk.ydtranslate;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TranslateSdk {

    public String sign(Context context, String appKey, String query, String salt, String curtime, String signType) {
        String packageName = context == null ? "" : context.getPackageName();
        String input = appKey + query + salt + curtime + packageName + signType;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
