package com.ss.android.lark.image.impl.compress2;

/**
 * Listens to a picture compression. The image module keeps one; no callback is called on it yet.
 */
public interface OnCompressListener {
}
