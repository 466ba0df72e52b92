/*
 * Opens SetPersonalIdentityActivity with the session, user ID and contact point packed into a
 * Bundle of extras, which the activity hands to its view.
 */
package com.ss.lark.signinsdk.v1.feature;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.util.NavigationUtils;

/***
 * 跳转到个性化信息页面的Launcher
 */
public class IdentityLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /***
     * 跳转个性化页面
     * @param context 上下文
     * @param key session
     * @param userId UserID
     * @param contactPoint 绑定的手机号或者邮箱
     */
    public static void identity(Context context, String key, String userId, String contactPoint) {
        if (PatchProxy.proxy(new Object[]{context, key, userId, contactPoint}, null, changeQuickRedirect, true, 36353).isSupported) {
            return;
        }
        // A null context or an empty session or user ID silently cancels the launch. contactPoint
        // is not checked, so it may arrive null or empty.
        if (context == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(userId)) return;
        Bundle arguments = new Bundle();
        // The extra keys must match the ones the view reads from the intent extras; renaming one
        // here alone would leave that value unset.
        arguments.putString("key_session", key);//服务返回的Session
        arguments.putString("key_contact_point", contactPoint);//用户输入的联系方式
        arguments.putString("key_user_id", userId);//UserID
        // key_type is always 1 when the screen is opened from this launcher.
        arguments.putInt("key_type", 1);
        NavigationUtils.startActivity(context, SetPersonalIdentityActivity.class, arguments);
    }
}
