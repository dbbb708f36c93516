/*
 * Standard Base64 encoding without line breaks, via android.util.Base64.
 */
package com.tj.tjbase.http.safetyapi.binary;

public class Base64 {

    public static byte[] encodeBase64(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }
}
