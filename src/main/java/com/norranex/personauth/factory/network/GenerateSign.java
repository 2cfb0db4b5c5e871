/*
 * Builds the signature string for FaceID calls from an API key, a secret and two times in seconds;
 * a random number makes each result differ.
 */
package com.norranex.personauth.factory.network;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * FaceID 接口签名：对 "a=apiKey&b=过期时间&c=当前时间&d=随机数" 做 HMAC-SHA1，
 * 摘要与原文拼接后 base64 编码（sign_version 为 hmac_sha1）
 */
public class GenerateSign {

    private GenerateSign() {
    }

    /**
     * @param currtTime  当前时间（秒）
     * @param expireTime 过期时间（秒）
     */
    public static String appSign(String apiKey, String secret, long currtTime, long expireTime) throws Exception {
        // A fresh SecureRandom per call supplies d, so two signatures made in the same second
        // still differ.
        int rdm = Math.abs(new SecureRandom().nextInt());
        String plainText = String.format("a=%s&b=%d&c=%d&d=%d", apiKey, expireTime, currtTime, rdm);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
        byte[] digest = mac.doFinal(plainText.getBytes("UTF-8"));
        byte[] plain = plainText.getBytes("UTF-8");
        // The 20-byte HMAC-SHA1 digest comes first and the UTF-8 plain text follows, so the
        // receiver can split at byte 20.
        byte[] signContent = new byte[digest.length + plain.length];
        System.arraycopy(digest, 0, signContent, 0, digest.length);
        System.arraycopy(plain, 0, signContent, digest.length, plain.length);
        return Base64.encodeToString(signContent, Base64.NO_WRAP);
    }
}
