/*
 * Captures the arguments of ImageModule.downloadImage as fields and replays them when the
 * scheduled executor asks for a value, so the download runs wherever that executor calls produce.
 */
package com.ss.android.lark.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.image.api.IRequestCreator;
import com.ss.android.lark.image.service.ListenerParams;
import com.ss.android.lark.utils.rxjava.RxScheduledExecutor;

import java.io.File;

public class ImageModule$10 implements RxScheduledExecutor.Producer {
    public static ChangeQuickRedirect changeQuickRedirect;
    IRequestCreator creator;
    String fileName;
    ListenerParams params;
    ImageModule module;
    String url;
    boolean useResource;
    String resourceKey;

    @Override
    public Object produce() {
        return produceImageFile();
    }

    public File produceImageFile() {
        // When PatchProxy reports the call as supported, its result is returned instead of
        // downloading; otherwise the File, possibly null, comes straight from downloadImage.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12934);
        return result.isSupported ? (File) result.result : this.module.downloadImage(this.creator, this.fileName, this.url, this.resourceKey, this.useResource, this.params);
    }
}
