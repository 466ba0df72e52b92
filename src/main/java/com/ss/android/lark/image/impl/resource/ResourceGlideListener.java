/*
 * Request listener for ResourceImage loads. It passes each outcome to an optional listener held in
 * ListenerParams. When caching is enabled, it also records successful loads with a
 * PerfLoadPicMonitor. Failures are additionally logged with the exception, model, target and
 * current thread. Both callbacks always return false.
 */
package com.ss.android.lark.image.impl.resource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.image.api.RequestListener;
import com.ss.android.lark.image.api.Target;
import com.ss.android.lark.image.impl.PerfLoadPicMonitor;
import com.ss.android.lark.image.resource.ResourceImage;
import com.ss.android.lark.image.service.ListenerParams;
import com.ss.android.lark.log.Log;

import java.util.Locale;

public class ResourceGlideListener<TranscodeType> implements RequestListener<ResourceImage, TranscodeType> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created only when caching is enabled and null otherwise, which is why onResourceReady checks
     * isCacheEnabled before using it.
     */
    private PerfLoadPicMonitor perfMonitor;
    private ListenerParams params;

    /**
     * 资源图片的回调
     */
    public ResourceGlideListener() {
        this(new ListenerParams(false, false));
    }

    public ResourceGlideListener(ListenerParams params) {
        this.params = params;

        // The preload flag is read once here, so the monitor keeps the value params had at
        // construction.
        if (this.params.isCacheEnabled()) {
            perfMonitor = new PerfLoadPicMonitor();
            perfMonitor.setPreload(this.params.isPreload());
        }
    }

    @Override
    public boolean onLoadFailed(Exception e, ResourceImage model, Target<TranscodeType> target, boolean isFirstResource) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13209);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        Log.e("\u52a0\u8f7d\u56fe\u7247\u5931\u8d25", e);
        // The listener is optional; a null one is skipped, and the logging below still runs either
        // way.
        if (params.getListener() != null) {
            params.getListener().onLoadError(e);
        }
        ImageLog.error(String.format(Locale.ROOT, "onException(%s, %s, %s, %s)", e, model, target, Boolean.valueOf(isFirstResource)));
        ImageLog.debug("Glide onException thread = " + Thread.currentThread());
        return false;
    }

    @Override
    public boolean onResourceReady(TranscodeType resource, ResourceImage model, Target<TranscodeType> target, boolean isFromMemoryCache, boolean isFirstResource) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resource, model, target, new Byte(isFromMemoryCache ? (byte) 1 : (byte) 0),
                new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13210);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (params.getListener() != null) {
            params.getListener().onLoadSuccess();
        }
        if (params.isCacheEnabled()) {
            // Reports the image identity with the width and height taken from params, not the size
            // of the loaded resource.
            perfMonitor.onLoadSuccess(model.getIdentity(), params.getWidth(), params.getHeight());
        }
        return false;
    }
}
