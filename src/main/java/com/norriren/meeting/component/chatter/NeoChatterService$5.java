/*
 * Receives a map of chatters and merges every entry into targetChatters, forwarding errors to
 * callback when one is set. targetChatters must be assigned before onSuccess runs, and because
 * putAll overwrites, a later result replaces an earlier chatter with the same id.
 */
package com.norriren.meeting.component.chatter;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.entity.chatter.Chatter;

import java.util.Map;

public class NeoChatterService$5 implements IGetDataCallback<Map<String, Chatter>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    IGetDataCallback<Map<String, Chatter>> callback;
    Map targetChatters;

    @Override
    public void onSuccess(Map<String, Chatter> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 8450).isSupported) {
            return;
        }
        this.targetChatters.putAll(map);
    }

    @Override
    public void onError(@NonNull ErrorResult errorResult) {
        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 8451).isSupported) {
            return;
        }
        // The wrapped callback is optional; with none set, the error is dropped without any
        // report.
        IGetDataCallback<Map<String, Chatter>> targetCallback = this.callback;
        if (targetCallback != null) {
            targetCallback.onError(errorResult);
        }
    }
}
