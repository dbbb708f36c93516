/*
 * Hashes bytes or a string with SHA-256 and converts a hex string into a byte array.
 */
package com.mivenix.kct.ui.user;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BytesUtil {
    private static final String ALGORITHM_SHA256 = "SHA-256";

    /**
     * 计算sha-256值
     */
    static byte[] sha256(String rawString, String charset)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // charset names the encoding used to turn the string into bytes before hashing; an unknown
        // name throws UnsupportedEncodingException.
        return sha256(rawString.getBytes(charset));
    }

    static byte[] sha256(byte[] origBytes) throws NoSuchAlgorithmException {
        // Each call creates a new MessageDigest, so calls do not share digest state.
        final MessageDigest md = MessageDigest.getInstance(ALGORITHM_SHA256);
        md.reset();
        md.update(origBytes);

        return md.digest();
    }

    public static byte[] hexToBytes(String hex) {
        return hexToBytes(hex.toCharArray());
    }

    /**
     * 十六进制字符串转字节数组
     */
    public static byte[] hexToBytes(final char[] bytes) {
        // Each pair of characters makes one byte, so an odd final character is ignored; for
        // example, "abc" gives one byte.
        byte[] rs = new byte[bytes.length / 2];
        for (int i = 0; i < rs.length; i++) {
            int bit0 = Character.digit(bytes[i * 2], 16);
            int bit1 = Character.digit(bytes[i * 2 + 1], 16);

            // 转换为有符号字节取值
            int actReal = (bit0 << 4) | bit1;
            // For "ff": 15<<4 | 15 = 255, which is above 127 and becomes -1, the signed value of
            // that byte.
            if (actReal > 127) {
                actReal -= 256;
            }

            rs[i] = (byte) actReal;
        }

        return rs;
    }
}
