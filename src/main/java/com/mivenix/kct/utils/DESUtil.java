/*
 * Encrypts and decrypts byte arrays with DES in CBC mode with PKCS5 padding. The key is built from
 * the first eight bytes of the password and the IV is taken from a constant. Both directions
 * return null instead of throwing on any failure, so callers must check the result.
 */
package com.mivenix.kct.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtil {

    public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";
    public static final String IV_Parameter_Spec = "SHANGWEI";

    public static byte[] encrypt(byte[] data, String password) {
        try {
            // DES needs an IV of exactly 8 bytes. The constant's bytes come from the platform
            // default charset.
            IvParameterSpec zeroIv = new IvParameterSpec(IV_Parameter_Spec.getBytes());
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(Cipher.ENCRYPT_MODE, generateKey(password), zeroIv);
            // Padding always adds at least one byte and rounds the output up to a multiple of 8:
            // 10 input bytes give 16, and 8 input bytes also give 16.
            return cipher.doFinal(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decrypt(byte[] data, String password) {

        try {
            IvParameterSpec zeroIv = new IvParameterSpec(IV_Parameter_Spec.getBytes());
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(Cipher.DECRYPT_MODE, generateKey(password), zeroIv);
            // Returns null when the data length is not a multiple of 8 or the padding does not
            // check out, as happens with a wrong password.
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static SecretKey generateKey(String password) {
        try {
            // DESKeySpec reads only the first 8 password bytes and throws when there are fewer.
            // For "abc" (3 bytes) this method returns null, cipher.init then throws, and the
            // caller returns null. Passwords that share their first 8 bytes give the same key.
            DESKeySpec keySpec = new DESKeySpec(password.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            return key;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }

}
