/*
 * Supplies Glide with an avatar image as a file stream. loadData asks the reaction component's
 * resource provider for a local path matching the resource's key, width and height, opens that
 * file and hands the stream to the callback. An empty path, a missing file or a throw from the
 * provider or from onDataReady all end in onLoadFailed. The opened stream is kept in a field so
 * cleanup can close it later, and cancel only sets a flag that loadData checks before it starts.
 */
package com.ss.android.lark.reaction.loader.avatar;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.reaction.api.ReactionComponentManager;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.InputStream;

public class AvatarResourceDataFetcher implements DataFetcher<InputStream> {

    private AvatarResource resource;
    private final String tag = "AvatarResourceFetcher";
    /**
     * Volatile because cancel may run on a different thread from loadData. It is read only at the
     * start of loadData, so a cancel that arrives after the path lookup does not stop the load.
     */
    private volatile boolean canceled;
    /**
     * Stays null when loadData fails before the file is opened; closeQuietly skips null entries,
     * so cleanup still works then.
     */
    private InputStream stream;

    public AvatarResourceDataFetcher(@NonNull AvatarResource resource) {
        this.resource = resource;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        if (PatchProxy.proxy(new Object[]{priority, callback}, this, changeQuickRedirect, false, 14788).isSupported) {
            return;
        }
        Log.d(tag, "加载头像:" + resource.key);
        if (canceled) {
            callback.onLoadFailed(new Exception("请求已取消：" + resource.key));
            return;
        }
        try {
            String path = ReactionComponentManager.getInstance().getResourceProvider()
                    .getAvatarPath(resource.key, resource.width, resource.height);
            // A null or empty path ends the load as a failure without opening anything or setting
            // the stream field.
            if (TextUtils.isEmpty(path)) {
                Log.e(tag, "加载头像失败，key is:" + resource.key);
                callback.onLoadFailed(new Exception("加载头像失败，key is:" + resource.key));
                return;
            }
            stream = new FileInputStream(path);

            callback.onDataReady(stream);
        } catch (Exception e) {
            callback.onLoadFailed(e);
            e.printStackTrace();
        }
    }

    @Override
    public void cleanup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14789).isSupported) {
            return;
        }
        closeQuietly(stream);
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    private final void closeQuietly(Closeable... closeableArr) {
        if (PatchProxy.proxy(new Object[]{closeableArr}, this, changeQuickRedirect, false, 14790).isSupported) {
            return;
        }
        // A null or empty array closes nothing. A close that throws is logged at debug level, and
        // the remaining entries are still closed.
        if (closeableArr != null && closeableArr.length > 0) {
            for (Closeable closeable : closeableArr) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (Throwable th) {
                        Log.d(tag, th.toString());
                    }
                }
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
