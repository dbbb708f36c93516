/*
 * Encrypts UTF-8 text with AES under a UTF-8 text key and returns the result Base64-encoded and
 * then percent-encoded.
 */
package com.tj.tjbase.http.safetyapi.aesutil;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密（AES/ECB/PKCS5Padding），结果为 Base64 文本，已作链接编码（Uri.encode），可直接放入链接。key 为 16/24/32 字节的文本
 */
public class AESUtils {

    public static String encrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // A key whose byte length is not 16, 24 or 32 fails here and surfaces as
            // IllegalArgumentException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 on one line; Uri.encode then escapes '+', '/' and '='.
            return android.net.Uri.encode(Base64.encodeToString(encrypted, Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
