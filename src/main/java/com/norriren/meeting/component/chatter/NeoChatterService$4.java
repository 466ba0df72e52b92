/*
 * Adapts a map-of-chatters callback into a single-chatter callback by picking out the entry for
 * chatterId. A found entry goes to the wrapped callback's onSuccess, while a missing entry and any
 * upstream error go to its onError. Both fields must be set before either method fires.
 */
package com.norriren.meeting.component.chatter;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.entity.chatter.Chatter;

import java.util.Map;

public class NeoChatterService$4 implements IGetDataCallback<Map<String, Chatter>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    String chatterId;
    IGetDataCallback<Chatter> callback;

    @Override
    public void onSuccess(Map<String, Chatter> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 8448).isSupported) {
            return;
        }
        // An absent key and a key mapped to null both end in the "Can't find target chatter!"
        // error.
        Chatter chatter = map.get(this.chatterId);
        if (chatter != null) {
            this.callback.onSuccess(chatter);
        } else {
            this.callback.onError(new ErrorResult("Can't find target chatter!"));
        }
    }

    @Override
    public void onError(@NonNull ErrorResult errorResult) {
        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 8449).isSupported) {
            return;
        }
        this.callback.onError(errorResult);
    }
}
