/*
 * Supplies Glide with a reaction image as a file stream. loadData asks the reaction component's
 * resource provider for a local path for the key, opens that file and hands the stream to the
 * callback. An empty path, a missing file or a throw from the provider or from onDataReady all end
 * in onLoadFailed. The opened stream is kept in a field for cleanup to close, and cancel only sets
 * a flag that loadData checks before it starts.
 */
package com.ss.android.lark.reaction.loader.reaction;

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

public class ReactionResourceDataFetcher implements DataFetcher<InputStream> {

    /**
     * Only the key string is held, because the path lookup needs nothing else from the resource.
     */
    private String key;
    private final String tag = "ReactionResourceFetcher";
    /**
     * Volatile because cancel may come from a different thread. It is checked only at the start of
     * loadData, so a cancel after that point does not stop the load.
     */
    private volatile boolean canceled;
    private InputStream stream;

    public ReactionResourceDataFetcher(String key) {
        this.key = key;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        if (PatchProxy.proxy(new Object[]{priority, callback}, this, changeQuickRedirect, false, 14797).isSupported) {
            return;
        }
        Log.d(tag, "加载reaction：" + key);
        if (canceled) {
            callback.onLoadFailed(new Exception("请求已取消：" + key));
            return;
        }
        try {
            // Unlike the avatar lookup, the path depends on the key alone, with no size.
            String path = ReactionComponentManager.getInstance().getResourceProvider().getReactionPath(key);
            if (TextUtils.isEmpty(path)) {
                Log.e(tag, "加载reaction失败, key is:" + key);
                callback.onLoadFailed(new Exception("加载reaction失败, key is:" + key));
                return;
            }
            // The field is set only once the file has opened, so a failed open leaves it null for
            // cleanup.
            stream = new FileInputStream(path);

            callback.onDataReady(stream);
        } catch (Exception e) {
            // Covers FileNotFoundException from opening the path, and also exceptions from the
            // provider or from the callback.
            callback.onLoadFailed(e);
            e.printStackTrace();
        }
    }

    @Override
    public void cleanup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14798).isSupported) {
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
        if (PatchProxy.proxy(new Object[]{closeableArr}, this, changeQuickRedirect, false, 14799).isSupported) {
            return;
        }
        // A null or empty array closes nothing. A failed close is logged at debug level, and the
        // remaining entries are still closed.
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
