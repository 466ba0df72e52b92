/*
 * Generates, serialises, parses and applies the key pair for these strings. generateKey or keys
 * yields a SecretKeys; encrypt produces a CipherTextIvMac whose toString is the stored form;
 * decryptString takes one parsed back from that form. Each encrypt draws a fresh random IV, so
 * equal plaintexts give different outputs.
 */
package com.ss.lark.signinsdk.base.security;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128-CBC with PKCS5 padding, then HMAC-SHA256 over iv+ciphertext (encrypt-then-MAC).
 * A cipher text travels as "base64(iv):base64(mac):base64(ciphertext)"; keys as
 * "base64(aesKey):base64(hmacKey)".
 */
public class AesCbcWithIntegrityUtils {
    private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String CIPHER = "AES";
    private static final String HMAC_ALGORITHM = "HmacSHA256";
    /**
     * Key sizes in bits: the AES key is 16 bytes and the HMAC key is 32 bytes. keys() checks both
     * sizes.
     */
    private static final int AES_KEY_LENGTH_BITS = 128;
    private static final int IV_LENGTH_BYTES = 16;
    private static final int HMAC_KEY_LENGTH_BITS = 256;
    /**
     * NO_WRAP keeps each Base64 part on one line with no line breaks, so the joined string stays a
     * single token that split(":") can cut.
     */
    private static final int BASE64_FLAGS = Base64.NO_WRAP;

    public static SecretKeys generateKey() throws GeneralSecurityException {
        KeyGenerator keyGen = KeyGenerator.getInstance(CIPHER);
        keyGen.init(AES_KEY_LENGTH_BITS, new SecureRandom());
        SecretKey confidentialityKey = keyGen.generateKey();
        // The HMAC key is taken from raw random bytes and wrapped in a SecretKeySpec, not made by
        // a KeyGenerator.
        byte[] integrityKeyBytes = new byte[HMAC_KEY_LENGTH_BITS / 8];
        new SecureRandom().nextBytes(integrityKeyBytes);
        return new SecretKeys(confidentialityKey, new SecretKeySpec(integrityKeyBytes, HMAC_ALGORITHM));
    }

    /**
     * Parses keys written by SecretKeys.toString().
     */
    public static SecretKeys keys(String keysStr) throws GeneralSecurityException {
        // The Base64 alphabet has no ':', so a valid string splits into exactly two parts. For
        // example, a 16-byte key encodes to 24 chars and a 32-byte key to 44, giving 69 chars in
        // all.
        String[] parts = keysStr.split(":");
        if (parts.length != 2) {
            throw new GeneralSecurityException("cannot parse keys");
        }
        byte[] confidentialityKey = Base64.decode(parts[0], BASE64_FLAGS);
        byte[] integrityKey = Base64.decode(parts[1], BASE64_FLAGS);
        // Rejects decoded keys of any other size, for example a 24-byte AES key. Base64.decode
        // itself throws IllegalArgumentException on text that is not Base64.
        if (confidentialityKey.length != AES_KEY_LENGTH_BITS / 8 || integrityKey.length != HMAC_KEY_LENGTH_BITS / 8) {
            throw new GeneralSecurityException("wrong key length");
        }
        return new SecretKeys(new SecretKeySpec(confidentialityKey, CIPHER), new SecretKeySpec(integrityKey, HMAC_ALGORITHM));
    }

    public static CipherTextIvMac encrypt(String plaintext, SecretKeys secretKeys)
            throws UnsupportedEncodingException, GeneralSecurityException {
        // A new 16-byte IV (the AES block size) for every call; it is stored in the output, so
        // decryption does not need it from elsewhere.
        byte[] iv = new byte[IV_LENGTH_BYTES];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeys.getConfidentialityKey(), new IvParameterSpec(iv));
        // PKCS5 padding always adds bytes: a 5-byte plaintext gives 16 bytes of ciphertext, and a
        // 16-byte plaintext gives 32.
        byte[] cipherText = cipher.doFinal(plaintext.getBytes("UTF-8"));
        // The MAC covers the IV as well as the ciphertext, so changing either one makes
        // decryptString fail.
        byte[] mac = generateMac(concat(iv, cipherText), secretKeys.getIntegrityKey());
        return new CipherTextIvMac(cipherText, iv, mac);
    }

    public static String decryptString(CipherTextIvMac civ, SecretKeys secretKeys)
            throws UnsupportedEncodingException, GeneralSecurityException {
        // The MAC is checked before any decryption, so tampered input or a wrong key ends in "MAC
        // check failed" without running the cipher.
        byte[] mac = generateMac(concat(civ.getIv(), civ.getCipherText()), secretKeys.getIntegrityKey());
        if (!MessageDigest.isEqual(mac, civ.getMac())) {
            throw new GeneralSecurityException("MAC check failed");
        }
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKeys.getConfidentialityKey(), new IvParameterSpec(civ.getIv()));
        return new String(cipher.doFinal(civ.getCipherText()), "UTF-8");
    }

    private static byte[] generateMac(byte[] data, SecretKey integrityKey) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(HMAC_ALGORITHM);
        mac.init(integrityKey);
        return mac.doFinal(data);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        // copyOf builds an array of the combined length with a's bytes first; b's bytes are then
        // copied in after them.
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    public static class SecretKeys {
        private final SecretKey confidentialityKey;
        private final SecretKey integrityKey;

        public SecretKeys(SecretKey confidentialityKey, SecretKey integrityKey) {
            this.confidentialityKey = confidentialityKey;
            this.integrityKey = integrityKey;
        }

        public SecretKey getConfidentialityKey() {
            return confidentialityKey;
        }

        public SecretKey getIntegrityKey() {
            return integrityKey;
        }

        @Override
        public String toString() {
            return Base64.encodeToString(confidentialityKey.getEncoded(), BASE64_FLAGS) + ":"
                    + Base64.encodeToString(integrityKey.getEncoded(), BASE64_FLAGS);
        }
    }

    public static class CipherTextIvMac {
        private final byte[] cipherText;
        private final byte[] iv;
        private final byte[] mac;

        public CipherTextIvMac(byte[] cipherText, byte[] iv, byte[] mac) {
            this.cipherText = cipherText;
            this.iv = iv;
            this.mac = mac;
        }

        /**
         * Parses "iv:mac:ciphertext" as toString() writes it.
         */
        public CipherTextIvMac(String base64IvAndCiphertext) {
            // Expects the iv:mac:ciphertext order written by toString; any other part count throws
            // IllegalArgumentException.
            String[] parts = base64IvAndCiphertext.split(":");
            if (parts.length != 3) {
                throw new IllegalArgumentException("cannot parse iv:mac:ciphertext");
            }
            // The string order (iv, mac, ciphertext) differs from the order of the byte-array
            // constructor's arguments (cipherText, iv, mac).
            iv = Base64.decode(parts[0], BASE64_FLAGS);
            mac = Base64.decode(parts[1], BASE64_FLAGS);
            cipherText = Base64.decode(parts[2], BASE64_FLAGS);
        }

        public byte[] getCipherText() {
            return cipherText;
        }

        public byte[] getIv() {
            return iv;
        }

        public byte[] getMac() {
            return mac;
        }

        @Override
        public String toString() {
            return Base64.encodeToString(iv, BASE64_FLAGS) + ":" + Base64.encodeToString(mac, BASE64_FLAGS) + ":"
                    + Base64.encodeToString(cipherText, BASE64_FLAGS);
        }
    }
}
