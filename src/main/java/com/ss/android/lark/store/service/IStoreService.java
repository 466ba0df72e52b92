package com.ss.android.lark.store.service;

import android.content.Context;

/**
 * The account store of the SDK: set up once, then opened for a user by handing the SDK the user's
 * access token (SET_ACCESS_TOKEN). The observer hears whether the SDK took the token as valid.
 */
public interface IStoreService {

    interface StoreValidObserver {
        void onValidCallback(boolean isValid);
    }

    interface ISetAccessTokenListener {
        void onSetAccessTokenSuccess();
    }

    void init(Context context, StoreContext storeContext);

    void setMode(int mode);

    void checkStoreValid(Context context, String appId, String storeId, String userId, String accessToken,
                         StoreValidObserver storeValidObserver, ISetAccessTokenListener accessTokenListener);

    void createStore(Context context, String userId, String sessionKey, String deviceId, String localeTag,
                     StoreValidObserver storeValidObserver, ISetAccessTokenListener accessTokenListener);

    void saveAccessToken(Context context, String accessKey, String accessToken, String userId, String sessionCookie,
                         StoreValidObserver storeValidObserver, ISetAccessTokenListener accessTokenListener);

    void resetSdkEnv(int env);
}
