/*
 * Returns the stored key pair when one exists; otherwise it generates a pair, saves its string
 * form and returns it, so later calls and later app runs reuse the same keys.
 */
package com.ss.lark.signinsdk.base.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.GeneralSecurityException;

/**
 * Keeps the AES keys of Encript in the app's private preferences; the first call makes them.
 */
public class AesKeyPreferenceHelper {
    private static final String PREF_NAME = "signin_sdk_aes_key";
    private static final String KEY_AES = "aes_keys";

    private final SharedPreferences mPreferences;

    public AesKeyPreferenceHelper(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two callers on this instance cannot both generate and store different key
     * pairs.
     */
    public synchronized AesCbcWithIntegrityUtils.SecretKeys getAesKey() throws GeneralSecurityException {
        String saved = mPreferences.getString(KEY_AES, null);
        if (!TextUtils.isEmpty(saved)) {
            // A saved string that does not parse throws here and stays stored as it is.
            return AesCbcWithIntegrityUtils.keys(saved);
        }
        AesCbcWithIntegrityUtils.SecretKeys keys = AesCbcWithIntegrityUtils.generateKey();
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // value for the next getString.
        mPreferences.edit().putString(KEY_AES, keys.toString()).apply();
        return keys;
    }
}
