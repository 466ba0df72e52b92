/*
 * Reports encryption or decryption failures with a code and data bytes.
 */
package com.ss.android.vc.irtc;

public interface IVoipCallback {
    void reportEncryptDecryptException(boolean isEncrypt, int code, byte[] data);
}
