/*
 * Contract that supplies an access key and a login call. The login call takes a context, token,
 * device ID, optional invite code and mobile code domain, plus an expiry observer and an
 * access-token listener from IStoreService.
 */
package com.norriren.meeting.neologin;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ss.android.lark.store.service.IStoreService;

public interface INeoLoginDependency {
    String getAccessKey();

    void login(Context context, String accessToken, String deviceId, @Nullable String inviteCode, String mobileCodeDomain, IStoreService.StoreValidObserver expiredCallback, IStoreService.ISetAccessTokenListener callback);

}
