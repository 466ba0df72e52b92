/*
 * Maps any upload failure from an Rx stream to a fixed error message on the stored callback.
 */
package com.ss.android.lark.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;

import io.reactivex.functions.Consumer;

public class ImageModule$5 implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    IGetDataCallback callback;

    @Override
    public void accept(Object obj) throws Exception {
        onUploadError((Throwable) obj);
    }

    public void onUploadError(Throwable th) throws Exception {
        // The Throwable is dropped, so callers see only the fixed message and lose its type and
        // cause.
        if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 12943).isSupported) {
            this.callback.onError(new ErrorResult("upload photos fail!"));
        }
    }
}
