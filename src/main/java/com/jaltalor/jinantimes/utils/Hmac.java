/*
 * Computes the request signature described below, making a new Mac object on each call and keeping
 * no state between calls.
 */
package com.jaltalor.jinantimes.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名：以登录token为密钥，对请求时间(毫秒)做 HmacSHA256，结果为小写十六进制；未登录(无token)时不签名，返回null
 */
public class Hmac {

    private static final Hmac INSTANCE = new Hmac();

    public static Hmac getInstance() {
        return INSTANCE;
    }

    public String stringToSign(String date, String token) {
        if (TextUtils.isEmpty(token)) return null;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(token.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // A null date throws inside the try, so it is caught below and the method returns
            // null, just as with no token.
            byte[] bytes = mac.doFinal(date.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF keeps negative bytes from sign-extending, so each byte becomes
                // exactly two hex digits: 32 HmacSHA256 bytes give 64 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
