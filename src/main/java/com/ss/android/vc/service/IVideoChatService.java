package com.ss.android.vc.service;

import android.content.Context;

/**
 * The video chat module as the host calls it.
 */
public interface IVideoChatService {
    void initInMainProcess(Context context);

    /**
     * Brings back a call or meeting that this device was in before the app restarted.
     */
    void checkStateRecovery();

    boolean isOngoing();

    /**
     * Another part of the app takes the camera.
     */
    void otherOpenCamera();
}
