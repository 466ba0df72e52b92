/*
 * Receives a File from an Rx stream, reads its bitmap width and height through BitmapUtils and
 * hands the file with those dimensions to the stored callback as an ImageFileInfo.
 */
package com.ss.android.lark.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.image.service.ImageFileInfo;
import com.ss.android.lark.utils.BitmapUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

public class ImageModule$2 implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    IGetDataCallback callback;

    @Override
    public void accept(Object obj) throws Exception {
        notifyFileInfo((File) obj);
    }

    public void notifyFileInfo(File file) throws Exception {
        if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 12936).isSupported) {
            // The dimensions are read from the file path on the calling thread; any exception
            // thrown here leaves accept and goes to the Rx stream rather than to the callback.
            int[] bitmapWidthAndHeightConsiderDirection = BitmapUtils.getBitmapWidthAndHeightConsiderDirection(file.getPath());
            this.callback.onSuccess(new ImageFileInfo(file, bitmapWidthAndHeightConsiderDirection));
        }
    }
}
