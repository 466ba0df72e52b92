/*
 * GET request for the identity-provider settings of one channel. The channel is sent as the
 * "channel" query parameter to a fixed passport path, and the reply data is typed as
 * IdPSettingResponse.
 */
package com.ss.lark.signinsdk.idp;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.lark.signinsdk.v2.http.base.BaseLoginHttpRequest;

public class IdPSettingRequest extends BaseLoginHttpRequest<IdPSettingResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public IdPSettingRequest(String channel) {
        // Both inherited request fields are set in the constructor, so every instance is ready to
        // send as soon as it is created.
        mHttpMethod = HttpMethod.GET;
        mQueryParams.put(IdpHttpConstants.TAG_CHANNEL, channel);
    }

    @Override
    public SparseArray<Class> onResponseDataClass() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35906);
        if (result.isSupported) {
            return (SparseArray) result.result;
        }
        // Anonymous SparseArray subclass whose initializer puts IdPSettingResponse at key 0; the
        // patch check above may return a different array instead.
        return new SparseArray<Class>() {{
            put(0, IdPSettingResponse.class);
        }};
    }

    @Override
    public String getPath() {
        return "/suite/passport/authentication/idp/settings";
    }
}
