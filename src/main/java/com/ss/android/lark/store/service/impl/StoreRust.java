/*
 * Turns three entry points, checkStoreValid, createStore and saveAccessToken, into one
 * SET_ACCESS_TOKEN request; they differ only in what becomes the access key, which token is sent,
 * where the locale comes from and the is-from-server flag. init has to run first: before it,
 * localeTag gives null and resetSdkEnv does nothing. setMode decides whether later requests ask
 * for background mode. The reply reaches the caller through the SdkSender callback, which tells
 * the listener and the observer.
 */
package com.ss.android.lark.store.service.impl;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.SetAccessTokenRequest;
import com.ss.android.lark.pb.videoconference.v1.SetAccessTokenResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.store.dependency.IStoreModuleDependency;
import com.ss.android.lark.store.service.IStoreService;
import com.ss.android.lark.store.service.StoreContext;

import java.io.File;

/**
 * The store on the SDK side. init keeps the store context and makes its folders; a user's store
 * is opened by SET_ACCESS_TOKEN (access_key and access_token are required), and the answer's
 * is_valid goes to the StoreValidObserver. A failed call counts as not valid.
 */
public class StoreRust {
    private static final String TAG = "StoreRust";
    /** Mode under which the SDK keeps running in the background. */
    public static final int MODE_BACKGROUND = 1;

    private final IStoreModuleDependency dependency;
    /**
     * Null until init; localeTag and resetSdkEnv both check for that.
     */
    private volatile StoreContext storeContext;
    /**
     * Read each time a request is built, so a setMode call affects only requests sent after it.
     */
    private volatile int mode;

    public StoreRust(IStoreModuleDependency dependency) {
        this.dependency = dependency;
    }

    public void init(StoreContext storeContext) {
        this.storeContext = storeContext;
        for (String dir : new String[]{storeContext.getWorkDir(), storeContext.getLogDir(), storeContext.getRustLogDir()}) {
            // A folder is made only when its path is non-empty and not already a directory; a
            // failed mkdirs is just logged and init goes on.
            if (!TextUtils.isEmpty(dir) && !new File(dir).isDirectory() && !new File(dir).mkdirs()) {
                Log.e(TAG, "cannot make " + dir);
            }
        }
        Log.i(TAG, "init env " + storeContext.getEnv() + " version " + storeContext.getAppVersion());
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void resetSdkEnv(int env) {
        // Does nothing before init; afterwards it changes env on the shared StoreContext object
        // itself.
        if (storeContext != null) {
            storeContext.setEnv(env);
        }
    }

    public void checkStoreValid(Context context, String appId, String storeId, String userId, String accessToken,
                                IStoreService.StoreValidObserver observer, IStoreService.ISetAccessTokenListener listener,
                                boolean fromServer) {
        // A null storeId is sent as an empty access key, and the locale comes from the store
        // context.
        setAccessToken(storeId == null ? "" : storeId, accessToken, userId, localeTag(), fromServer, observer, listener);
    }

    /**
     * Without a device id the access key is empty: the SDK then keeps the device set by SET_DEVICE.
     */
    public void createStore(Context context, String userId, String sessionKey, String deviceId, String localeTag,
                            IStoreService.StoreValidObserver observer, IStoreService.ISetAccessTokenListener listener) {
        // Here the sessionKey goes out as the access token, the caller's own localeTag is used,
        // and the request is not marked as coming from the server.
        setAccessToken(deviceId == null ? "" : deviceId, sessionKey, userId, localeTag, false, observer, listener);
    }

    public void saveAccessToken(Context context, String accessKey, String accessToken, String userId, String sessionCookie,
                                IStoreService.StoreValidObserver observer, IStoreService.ISetAccessTokenListener listener) {
        // A null accessKey is sent as empty, and the request is marked as coming from the server.
        setAccessToken(accessKey == null ? "" : accessKey, accessToken, userId, localeTag(), true, observer, listener);
    }

    private String localeTag() {
        // Gives null before init, so the request then carries a null locale.
        return storeContext == null ? null : storeContext.getLanguage();
    }

    private void setAccessToken(String accessKey, String accessToken, final String userId, String localeTag, boolean fromServer,
                                final IStoreService.StoreValidObserver observer,
                                final IStoreService.ISetAccessTokenListener listener) {
        SetAccessTokenRequest.Builder request = new SetAccessTokenRequest.Builder()
                .setAccessKey(accessKey)
                .setAccessToken(accessToken)
                .setUserId(userId)
                .setLocaleIdentifier(localeTag)
                .setIsFromServer(fromServer)
                .setEnableBackgroundMode(mode == MODE_BACKGROUND);
        SdkSender.sendRequest(Command.SET_ACCESS_TOKEN, request, new IGetDataCallback<SetAccessTokenResponse>() {
            @Override
            public void onSuccess(SetAccessTokenResponse response) {
                // A missing is_valid counts as false, since Boolean.TRUE.equals is true only for a
                // non-null true.
                boolean valid = Boolean.TRUE.equals(response.is_valid);
                Log.i(TAG, "set access token " + userId + " valid " + valid);
                // The listener hears of every successful reply, valid or not, and always before
                // the observer.
                if (listener != null) {
                    listener.onSetAccessTokenSuccess();
                }
                if (observer != null) {
                    observer.onValidCallback(valid);
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                Log.e(TAG, "set access token failed: " + errorResult);
                // On failure only the observer is told, with false; the listener gets no call.
                if (observer != null) {
                    observer.onValidCallback(false);
                }
            }
        });
    }
}
