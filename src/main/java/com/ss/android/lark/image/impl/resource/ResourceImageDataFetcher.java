/*
 * Loads a ResourceImage from a local file. loadData strips an avatar prefix from the key and
 * raises the image to at least 240 on each side. It then asks the module dependency to resolve the
 * key to a path and hands a FileInputStream to the callback. cancel only sets a flag, and loadData
 * checks it once, before resolving. cleanup closes the stream that loadData opened. Every failure,
 * whether a null path or any exception, is reported through onLoadFailed.
 */
package com.ss.android.lark.image.impl.resource;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.image.ImageModule;
import com.ss.android.lark.image.api.DataFetcher;
import com.ss.android.lark.image.resource.ResourceImage;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.storage.io.ClosableUtils;

import java.io.FileInputStream;
import java.io.InputStream;

public class ResourceImageDataFetcher implements DataFetcher<InputStream> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by loadData and closed in cleanup; it stays null if loading fails before the file is
     * opened.
     */
    private InputStream stream;
    /**
     * Volatile so that a cancel from another thread is seen by loadData.
     */
    private volatile boolean cancelled;
    private ResourceImage image;

    public ResourceImageDataFetcher(ResourceImage model) {
        this.image = model;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        if (PatchProxy.proxy(new Object[]{priority, callback}, this, changeQuickRedirect, false, 13211).isSupported) {
            return;
        }
        Log.d("ResourceImageFetcher", "\u52a0\u8f7d\u56fe\u7247\uff1a" + image.getKey());
        try {
            String key = image.getKey();

            // Example: "lark.avatar/abc" becomes "abc"; keys without that prefix pass through
            // unchanged.
            if (key.startsWith("lark.avatar/")) {
                key = key.substring("lark.avatar/".length());
            }

            // Runs before the cancel check and key resolution, so the resolver sees the raised
            // size; it changes the ResourceImage object itself.
            ensureMinimumSize();

            // Cancellation is checked only here; a cancel arriving after this point still opens
            // the file and delivers it.
            if (cancelled) {
                callback.onLoadFailed(new Exception("\u8bf7\u6c42\u5df2\u53d6\u6d88\uff1a" + image));
                return;
            }
            String path = ImageModule.getDependency().resolveImageKey(key, image);
            if (path == null) {
                Log.e("ResourceImageFetcher", "\u52a0\u8f7d\u56fe\u7247\u5931\u8d25, key is:" + key + ", width is:" + image.getWidth() + ", height is:" + image.getHeight() + ", noop is:" + image.getGray());
                callback.onLoadFailed(new Exception("\u52a0\u8f7d\u56fe\u7247\u5931\u8d25\uff1a" + image + "\n\u63a5\u53e3\u8fd4\u56de\u4e3a\u7a7a"));
                return;
            }

            stream = new FileInputStream(path);
            callback.onDataReady(stream);
        } catch (Exception e) {
            Log.e("\u52a0\u8f7d\u56fe\u7247\u5931\u8d25:" + e);
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13212).isSupported) {
            return;
        }
        ClosableUtils.closeQuietly(stream);
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    private void ensureMinimumSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13213).isSupported) {
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();

        // Each side is raised on its own. Example: a 100x300 image becomes 240x300, and a 500x500
        // image is left as it is.
        if (width < 240) {
            image.setWidth(240);
        }
        if (height < 240) {
            image.setHeight(240);
        }
    }
}
