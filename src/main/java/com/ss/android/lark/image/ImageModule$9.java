/*
 * Handles a compression failure from an Rx stream: it records the failure with
 * PerfCompressPicMonitor and passes the error to the stored callback.
 */
package com.ss.android.lark.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.image.impl.PerfCompressPicMonitor;

import io.reactivex.functions.Consumer;

public class ImageModule$9 implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    IGetDataCallback callback;

    @Override
    public void accept(Object obj) throws Exception {
        onCompressError((Throwable) obj);
    }

    public void onCompressError(Throwable th) throws Exception {
        if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 12950).isSupported) {
            PerfCompressPicMonitor.reportCompressFailed();
            // The Throwable is wrapped in a RuntimeException, so the ErrorResult keeps the
            // original failure as its cause.
            this.callback.onError(new ErrorResult(new RuntimeException(th)));
        }
    }
}
