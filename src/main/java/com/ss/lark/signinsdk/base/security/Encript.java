package com.ss.lark.signinsdk.base.security;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encrypts and decrypts strings with one key set loaded once, at construction.
 */
public class Encript {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private AesCbcWithIntegrityUtils.SecretKeys mKeys; // local cache of the mKeys


    public Encript(Context context) {
        mContext = context;
        // Null when key loading throws GeneralSecurityException. Encrypt and decrypt then depend
        // on their catch blocks to fall back.
        mKeys = generateAesKey(context);
    }

    /**
     * Hashes the preference key with SHA-256 and Base64 encodes the digest.
     */
    public String hashPrefKey(String prefKey) {
        // When a patch handles this call, its result is returned and the body is skipped. Every
        // method here opens with the same check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prefKey}, this, changeQuickRedirect, false, 35634);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String ALGORITHM = "SHA-256";
        // Both catches return null rather than throwing, so callers must handle a null result.
        try {
            MessageDigest md = MessageDigest.getInstance(ALGORITHM);
            byte[] bytes = prefKey.getBytes("UTF-8");
            md.update(bytes, 0, bytes.length);
            byte[] digest = md.digest();
            // Equal input always gives equal output, so the result works as a stable lookup key. A
            // 32-byte digest becomes 44 Base64 characters, and NO_WRAP keeps them free of
            // newlines.
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // this should never happen in practice
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Encrypt the value. Returns null if encryption fails.
     */
    public String encrypt(String cleartext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cleartext}, this, changeQuickRedirect, false, 35635);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null and empty input are returned unchanged, never encrypted.
        if (TextUtils.isEmpty(cleartext)) return cleartext;

        // Any failure leaves null as the result, so the cleartext is never passed back as if encrypted.
        String result = null;
        try {
            result = AesCbcWithIntegrityUtils.encrypt(cleartext, mKeys).toString();  // encrypt
        } catch (GeneralSecurityException e) {
            Log.w("ContentValues", "encrypt", e);
        } catch (UnsupportedEncodingException e) {
            Log.w("ContentValues", "encrypt", e);
        } catch (Exception e) {
            Log.w("ContentValues", "encrypt", e);
        }
        return result;
    }

    /**
     * Decrypt the value. Uses the default value if decryption fails.
     *
     * @param cyphertext the encrypted text
     * @param defaultVal the value to return if decryption fails
     * @return the decrypted string, or the defaultVal if decryption fails
     */
    public String decrypt(String cyphertext, String defaultVal) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cyphertext, defaultVal}, this, changeQuickRedirect, false, 35636);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null or empty input is returned as is, not defaultVal, so null in gives null out.
        if (TextUtils.isEmpty(cyphertext)) return cyphertext;

        // Any parse or decryption failure below yields defaultVal.
        String result = defaultVal;
        try {
            AesCbcWithIntegrityUtils.CipherTextIvMac civ = new AesCbcWithIntegrityUtils.CipherTextIvMac(cyphertext);
            result = AesCbcWithIntegrityUtils.decryptString(civ, mKeys);  // decrypt
        } catch (GeneralSecurityException e) {
            Log.w("ContentValues", "decrypt", e);
        } catch (UnsupportedEncodingException e) {
            Log.w("ContentValues", "decrypt", e);
        } catch (Exception e) {
            Log.w("ContentValues", "decrypt", e);
        }
        return result;
    }

    public String decrypt(String cyphertext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cyphertext}, this, changeQuickRedirect, false, 35637);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A failure here yields "", the same as an empty stored value.
        return decrypt(cyphertext, "");
    }

    /**
     * Loads the AES keys through AesKeyPreferenceHelper.
     *
     * @return the AesCbcWithIntegrityUtils.SecretKeys, or null if they could not be obtained
     */
    private AesCbcWithIntegrityUtils.SecretKeys generateAesKey(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35638);
        if (proxyResult.isSupported) {
            return (AesCbcWithIntegrityUtils.SecretKeys) proxyResult.result;
        }
        // Only the constructor calls this, so keys are read once per instance.
        AesKeyPreferenceHelper aesKeyPreferenceHelper = new AesKeyPreferenceHelper(context);
        AesCbcWithIntegrityUtils.SecretKeys aesKey = null;
        try {
            aesKey = aesKeyPreferenceHelper.getAesKey();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return aesKey;
    }
}
