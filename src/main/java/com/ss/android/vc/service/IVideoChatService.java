package com.ss.android.vc.service;

import android.content.Context;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.vc.dto.VideoChatSearchChatterResponse;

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

    /**
     * Chatters whose names match key, hits start..end of the result.
     */
    void searchVideoChatChatters(String key, String language, int start, int end,
                                 IGetDataCallback<VideoChatSearchChatterResponse> callback);
}
