/*
 * Second stage of an image upload: given an ImageFileInfo for a prepared image, it reports
 * progress 30, uploads the file with its width and height through
 * ImageModule.accessUploadImageFile, and on success returns the resulting key paired with the
 * caller's original path. Errors from either stage reach the stored callback unchanged. The fields
 * must be set before onSuccess runs; progressListener may be null.
 */
package com.ss.android.lark.image;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.OnUpdateProgressListener;
import com.ss.android.lark.image.service.EncryptImageData;
import com.ss.android.lark.image.service.ImageFileInfo;

import java.io.File;

public class ImageModule$7 implements IGetDataCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    IGetDataCallback callback;
    boolean encrypt;
    boolean isOriginal;
    OnUpdateProgressListener progressListener;
    ImageModule module;
    String originalPath;

    @Override
    public void onSuccess(Object obj) {
        onImageInfo((ImageFileInfo) obj);
    }

    public void onImageInfo(ImageFileInfo imageFileInfo) {
        if (!PatchProxy.proxy(new Object[]{imageFileInfo}, this, changeQuickRedirect, false, 12945).isSupported) {
            String path = imageFileInfo.getPath();
            // An empty path in the info falls back to originalPath, so the upload still has a file
            // to send when the info carries no path.
            if (TextUtils.isEmpty(path)) {
                path = this.originalPath;
            }
            File file = new File(path);
            int width = imageFileInfo.getWidth();
            int height = imageFileInfo.getHeight();
            if (this.progressListener != null) {
                // Progress is reported as 30 of 100 before the upload starts and 100 of 100 after
                // success; nothing further is reported on error.
                this.progressListener.onUpdateProgress(100L, 30);
            }
            // The decrypt flag is encrypt && !isOriginal: encrypt true with isOriginal false gives
            // true, encrypt true with isOriginal true gives false, and encrypt false always gives
            // false.
            ImageModule.accessUploadImageFile(this.module, file, width, height, this.encrypt, this.encrypt && !this.isOriginal, new IGetDataCallback<String>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String imageKey) {
                    if (!PatchProxy.proxy(new Object[]{imageKey}, this, changeQuickRedirect, false, 12947).isSupported) {
                        EncryptImageData encryptImageData = new EncryptImageData();
                        // originPath records the caller's path, not the possibly different path of
                        // the file that was uploaded.
                        encryptImageData.originPath = ImageModule$7.this.originalPath;
                        encryptImageData.imageKey = imageKey;
                        // The result callback fires before the final progress update, so a
                        // listener sees 100 only after the caller already has the key.
                        ImageModule$7.this.callback.onSuccess(encryptImageData);
                        if (ImageModule$7.this.progressListener != null) {
                            ImageModule$7.this.progressListener.onUpdateProgress(100L, 100);
                        }
                    }
                }

                @Override
                public void onError(@NonNull ErrorResult errorResult) {
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 12948).isSupported) {
                        ImageModule$7.this.callback.onError(errorResult);
                    }
                }
            });
        }
    }

    @Override
    public void onError(@NonNull ErrorResult errorResult) {
        if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 12946).isSupported) {
            this.callback.onError(errorResult);
        }
    }
}
