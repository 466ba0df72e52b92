package com.ss.android.lark.image.service;

/**
 * An uploaded image: the key the server gave it and the path of the original file on this device.
 */
public class EncryptImageData {
    public String originPath;
    public String imageKey;
}
