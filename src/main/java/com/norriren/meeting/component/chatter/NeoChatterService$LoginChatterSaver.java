/*
 * Stores a fetched chatter as the signed-in user's profile: on success the Chatter is serialized
 * to JSON and written to the global preferences under "chatter_info", replacing any earlier value;
 * on failure the userId and error message are logged instead. userId is used only in that log
 * line.
 */
package com.norriren.meeting.component.chatter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.norriren.meeting.utils.NeoFastJsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.util.share_preference.GlobalSP;

public class NeoChatterService$LoginChatterSaver implements IGetDataCallback<Chatter> {
    public static ChangeQuickRedirect changeQuickRedirect;
    String userId;

    @Override
    public void onSuccess(Chatter chatter) {
        // onSuccess makes no PatchProxy check of its own; the hook is consulted inside
        // saveChatter.
        saveChatter(chatter);
    }

    public void saveChatter(Chatter chatter) {
        if (PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 8441).isSupported) {
            return;
        }
        GlobalSP.getInstance().putString("chatter_info", NeoFastJsonUtils.toJsonString(chatter));
    }

    @Override
    public void onError(@NonNull ErrorResult errorResult) {
        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 8442).isSupported) {
            return;
        }
        Log.e("NeoChatterService", "get login user : " + this.userId + " error: " + errorResult.getErrorMsg());
    }
}
