/*
 * Handles a compressed image File: it optionally reports how long compression took, then reads the
 * bitmap dimensions and passes the file and dimensions to the stored callback as an ImageFileInfo.
 * startTime must hold a System.currentTimeMillis value taken before compression, or the reported
 * duration is meaningless.
 */
package com.ss.android.lark.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.image.impl.PerfCompressPicMonitor;
import com.ss.android.lark.image.service.ImageFileInfo;
import com.ss.android.lark.utils.BitmapUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Objects;

public class ImageModule$8 implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    IGetDataCallback callback;
    String originalPath;
    boolean skipMonitor;
    long startTime;

    @Override
    public void accept(Object obj) throws Exception {
        onCompressed((File) obj);
    }

    public void onCompressed(File file) throws Exception {
        if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 12949).isSupported) {
            boolean reportTiming = false;
            String path = file.getPath();
            if (!this.skipMonitor) {
                // Timing is reported only when compression produced a different path; a returned
                // path equal to originalPath is treated as no compression and nothing is reported,
                // and skipMonitor true suppresses the report in every case.
                reportTiming = !Objects.equals(this.originalPath, path);
            }
            if (reportTiming) {
                PerfCompressPicMonitor.reportCompressSuccess(System.currentTimeMillis() - this.startTime, this.originalPath, path);
            }
            int[] bitmapWidthAndHeightConsiderDirection = BitmapUtils.getBitmapWidthAndHeightConsiderDirection(file.getPath());
            this.callback.onSuccess(new ImageFileInfo(file, bitmapWidthAndHeightConsiderDirection));
        }
    }
}
