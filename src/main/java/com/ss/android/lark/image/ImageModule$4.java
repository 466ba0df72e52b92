/*
 * Bridges a stream of image bytes to a callback of Image: each byte array is passed to
 * ImageModule.convertImageBytes through the package bridge accessConvertImageBytes, and a nested
 * callback relays that conversion's success or error to the stored callback unchanged. The module
 * field must be set before bytes arrive, since the bridge calls convertImageBytes on it.
 */
package com.ss.android.lark.image;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.image.entity.Image;

import io.reactivex.functions.Consumer;

public class ImageModule$4 implements Consumer<byte[]> {
    public static ChangeQuickRedirect changeQuickRedirect;
    IGetDataCallback callback;
    ImageModule module;

    @Override
    public void accept(byte[] bArr) throws Exception {
        handleImageBytes(bArr);
    }

    public void handleImageBytes(byte[] bArr) throws Exception {
        if (!PatchProxy.proxy(new Object[]{bArr}, this, changeQuickRedirect, false, 12940).isSupported) {
            // The nested callback reads the outer callback field through ImageModule$4.this, so it
            // uses the value held when conversion finishes, not when it starts.
            ImageModule.accessConvertImageBytes(this.module, bArr, new IGetDataCallback<Image>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Image image) {
                    if (!PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 12941).isSupported) {
                        ImageModule$4.this.callback.onSuccess(image);
                    }
                }

                @Override
                public void onError(@NonNull ErrorResult errorResult) {
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 12942).isSupported) {
                        ImageModule$4.this.callback.onError(errorResult);
                    }
                }
            });
        }
    }
}
