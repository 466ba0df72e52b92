/*
 * Request that looks up which login types exist for a contact, returning LoginTypeData. It
 * declares an empty passport token and maps one response code to an extra data class.
 */
package com.ss.lark.signinsdk.v2.featurec.network.request;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.v2.featurec.network.responese.LoginTypeData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.OpsiteAccountData;
import com.ss.lark.signinsdk.v2.http.base.BaseLoginHttpRequest;

/**
 * 获取当前账号存在的登录类型
 */
public class LoginTypeRequest extends BaseLoginHttpRequest<LoginTypeData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG_CONTACT = "contact";
    private static final String TAG_QUERY_SCOPE = "query_scope";

    public LoginTypeRequest(String contact) {
        // A null contact is passed through unchanged; otherwise leading and trailing spaces are
        // trimmed before sending.
        String contactNum = contact;
        if (contactNum != null) {
            contactNum = contact.trim();
        }
        mRequestBody.put(TAG_CONTACT, contactNum);
        mRequestBody.put(TAG_QUERY_SCOPE, "all");
        mCaptchaType = "login_type";
    }

    @Override
    public boolean emptyPassportToken() {
        return true;
    }

    @Override
    public String getPath() {
        return "/suite/passport/v3/login_type";
    }

    @Override
    public SparseArray<Class> onResponseDataClass() {
        // Patch proxy hook: if a patch supports this method, its result is returned instead of the
        // map below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38103);
        if (result.isSupported) {
            return (SparseArray<Class>) result.result;
        }

        // Builds a fresh map on each call that links response code 4205 to OpsiteAccountData.
        return new SparseArray<Class>() {
            {
                put(4205, OpsiteAccountData.class);
            }
        };
    }

}
