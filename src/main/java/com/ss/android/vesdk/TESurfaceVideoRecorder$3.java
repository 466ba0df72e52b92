/*
 * SurfaceHolder callback, added by setSurfaceView, that forwards the display surface's lifecycle
 * to its owner. Creation hands the holder's Surface to onSurfaceCreated, which marks the surface
 * ready and tries startPreview. Destruction calls onSurfaceDestroyed. Redraw requests and format
 * or size changes are only logged.
 */
package com.ss.android.vesdk;

import android.view.SurfaceHolder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TESurfaceVideoRecorder$3 implements SurfaceHolder.Callback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned by setSurfaceView before the callback is added to the holder; the create and
     * destroy callbacks dereference it.
     */
    TESurfaceVideoRecorder owner;

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 33570).isSupported) {
            return;
        }
        VELogUtil.logDebug("TESurfaceVideoRecorder", "surfaceRedrawNeeded...");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 33571).isSupported) {
            return;
        }
        // A ready display surface is one of the three conditions that startPreview waits for.
        owner.onSurfaceCreated(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(format), new Integer(width), new Integer(height)}, this,
                changeQuickRedirect, false, 33572).isSupported) {
            return;
        }
        VELogUtil.logDebug("TESurfaceVideoRecorder", "surfaceChanged: pixel format = " + format + ", size [" + width + " , " + height + "]");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 33573).isSupported) {
            return;
        }
        owner.onSurfaceDestroyed();
    }
}
