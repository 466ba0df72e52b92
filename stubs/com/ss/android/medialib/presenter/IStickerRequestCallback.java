package com.ss.android.medialib.presenter;

/**
 * Stand-in for the native video SDK's (medialib) sticker request callback: the native effect
 * engine asks the host for a sticker's resources through it.
 */
public interface IStickerRequestCallback {
    void onStickerRequest(int stickerId, String resPath);
}
