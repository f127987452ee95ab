/*
 * Builds the query parameters for API calls. getBaseParams starts a sorted map with the user id,
 * which is empty when signed out, and the current time in milliseconds. Callers add their own
 * entries, then signParams returns a signed copy. TreeMap keeps the keys in natural String order,
 * and that is the order the signature text follows.
 */
package com.lanlatro.epark.publics.common.params;

import com.lanlatro.epark.account.UserSettings;
import com.synedex.ecarnetwork.http.config.HttpConfig;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数：公共参数与签名
 */
public class ParamsHelper {

    public static TreeMap<String, String> getBaseParams() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mebid", UserSettings.getInstance().getUserId());
        map.put("ts", String.valueOf(System.currentTimeMillis()));
        return map;
    }

    /**
     * The sign is the MD5 of "k1=v1&k2=v2&...&key=APP_KEY" over the entries in key order, leaving
     * out null values and any earlier sign.
     */
    public static TreeMap<String, String> signParams(TreeMap<String, String> map) {
        // The method works on a copy, so the caller's map stays unchanged.
        TreeMap<String, String> signed = new TreeMap<>(map);
        signed.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (entry.getValue() != null) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append("key=").append(HttpConfig.get().getAppKey());
        signed.put("sign", md5(text.toString()));
        return signed;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so -1 becomes ff rather than a
                // negative value. Each byte gives two lowercase hex digits, 32 in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
