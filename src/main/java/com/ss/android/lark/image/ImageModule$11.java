/*
 * Turns a downloaded File into a callback outcome: a null or missing file becomes an error with a
 * fixed message, and an existing file becomes a success.
 */
package com.ss.android.lark.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.utils.rxjava.RxScheduledExecutor;

import java.io.File;

public class ImageModule$11 implements RxScheduledExecutor.Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    IGetDataCallback callback;

    @Override
    public void consume(Object obj) {
        handleDownloadResult((File) obj);
    }

    public void handleDownloadResult(File file) {
        if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 12935).isSupported) {
            // exists() is checked as well as null, so a non-null File whose path is absent on disk
            // still reports failure.
            if (file == null || !file.exists()) {
                this.callback.onError(new ErrorResult("download image failed"));
            } else {
                this.callback.onSuccess(file);
            }
        }
    }
}
