/*
 * Builds a lowercase hex MD5 signature from a JSON object's text followed by SOURCE_SECRET,
 * encoded as UTF-8.
 */
package com.mivenix.kct.hepler;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the statistics reports (header actToken): the MD5 of the report's JSON with the source key.
 */
public class InnerBuryingPointHelper {
    private static final String SOURCE_SECRET = "YOUR_SOURCE_SECRET";

    public static String genSignature(JSONObject params) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((params.toString() + SOURCE_SECRET).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits and formats it as unsigned, so byte -1 gives
                // "ff" and byte 10 gives "0a". The 16-byte digest therefore becomes 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is turned into an unchecked one, so callers do not have to
            // declare it.
            throw new IllegalStateException(e);
        }
    }
}
