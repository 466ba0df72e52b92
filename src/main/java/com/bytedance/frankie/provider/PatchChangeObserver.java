/*
 * Reacts to content change notifications by reading the current patch fetch records back from the
 * provider and passing them to the Frankie patch manager to apply; a hot patch can take over the
 * call first.
 */
package com.bytedance.frankie.provider;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.patch.model.PatchFetchInfo;
import com.bytedance.frankie.patch.sp.PatchSharePref;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PatchChangeObserver extends ContentObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PatchChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // If a Robust redirect handles this call it skips the body below; the boolean is passed to
        // it boxed as byte 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0), uri}, this, changeQuickRedirect, false, 5146).isSupported) {
            return;
        }
        // Reading and applying are guarded together, so any Throwable is logged here instead of
        // being thrown back to the Handler that delivers the notification.
        try {
            List<PatchFetchInfo> list = PatchSharePref.queryFromProvider(Frankie.getInstance().getApplication());
            Frankie.getInstance().getPatchManager().applyFetchInfos(list);
        } catch (Throwable e) {
            Log.e("Frankie", "PatchChangeObserver->onChaged failed:" + Log.getStackTraceString(e));
        }
    }
}
