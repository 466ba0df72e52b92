/*
 * TextureView listener, installed by setTextureView, that does for texture-backed views what the
 * SurfaceHolder callback does for SurfaceViews. An available SurfaceTexture is wrapped in a new
 * Surface and passed to onSurfaceCreated, and destruction calls onSurfaceDestroyed. Size changes
 * and per-frame updates are only logged.
 */
package com.ss.android.vesdk;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TESurfaceVideoRecorder$4 implements TextureView.SurfaceTextureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned by setTextureView before the listener is installed on the view.
     */
    TESurfaceVideoRecorder owner;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.proxy(new Object[]{surface, new Integer(width), new Integer(height)}, this, changeQuickRedirect,
                false, 33574).isSupported) {
            return;
        }
        VELogUtil.logDebug("TESurfaceVideoRecorder", "onSurfaceTextureAvailable");
        // A fresh Surface is built over the view's texture each time it becomes available.
        owner.onSurfaceCreated(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.proxy(new Object[]{surface, new Integer(width), new Integer(height)}, this, changeQuickRedirect,
                false, 33575).isSupported) {
            return;
        }
        VELogUtil.logDebug("TESurfaceVideoRecorder", "onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // If a patch handles the call, its Boolean result is returned in place of the default
        // true.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{surface}, this, changeQuickRedirect, false, 33576);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        VELogUtil.logDebug("TESurfaceVideoRecorder", "onSurfaceTextureDestroyed");
        owner.onSurfaceDestroyed();
        // Returning true tells the TextureView to release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (PatchProxy.proxy(new Object[]{surface}, this, changeQuickRedirect, false, 33577).isSupported) {
            return;
        }
        // This runs for each frame the view shows, so it logs once per frame.
        VELogUtil.logDebug("TESurfaceVideoRecorder", "onSurfaceTextureUpdated");
    }
}
