/*
 * Pools render views for reuse by wrapping an ObjCache of Views. Its listener detaches each view
 * from its parent before the view is stored, and asks the VcRtcService singleton for a new render
 * view when the pool is empty. getRenderView and recycleRenderView pass straight to obtain and
 * recycle, so views come back oldest first, and views recycled beyond maxCount are discarded. The
 * float and share-screen fields are only read by their getters here and set to null by reset,
 * which also empties the pool.
 */
package com.ss.android.vc.meeting.newuiarch.view.cache;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.irtc.utils.RtcSdkUtils;
import com.ss.android.vc.meeting.bytertc.VcRtcService;

public class RenderViewPool {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View floatSurfaceView = null;
    private View shareScreenView = null;
    private ObjCache<View> objCache;

    public RenderViewPool(int maxCount) {
        objCache = new ObjCache<>(maxCount, new ObjCache.ICacheListener<View>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBeforeRecycle(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 32159).isSupported) {
                    return;
                }
                // Runs on each view accepted into the pool, before it is stored, so a pooled view
                // is held without its old parent.
                RtcSdkUtils.detachFromParent(view);
            }

            @Override
            public View newObject() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32160);
                return proxy.isSupported
                        ? (View) proxy.result
                        : VcRtcService.getInstance().createRenderView();
            }
        });
    }

    public View getFloatSurfaceView() {
        return floatSurfaceView;
    }

    public View getShareScreenView() {
        return shareScreenView;
    }

    public View getRenderView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32156);
        return proxy.isSupported ? (View) proxy.result : objCache.obtain();
    }

    public void recycleRenderView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 32157).isSupported) {
            return;
        }
        objCache.recycle(view);
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32158).isSupported) {
            return;
        }
        // Dropped views skip onBeforeRecycle; after this, getRenderView creates fresh views until
        // some are recycled again.
        objCache.clear();
        floatSurfaceView = null;
        shareScreenView = null;
    }
}
