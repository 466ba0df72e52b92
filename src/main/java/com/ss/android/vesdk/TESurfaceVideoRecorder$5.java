/*
 * GL callbacks from the native recorder that manage the camera texture's life. Creation allocates
 * a texture id and a SurfaceTexture on it, marks the recorder ready and tries startPreview. Each
 * draw first latches the newest camera frame with updateTexImage; after each draw, frames are
 * counted and a render rate is logged every 30 frames. Destruction deletes the texture and
 * releases the SurfaceTexture. The owner's fields are written here directly and read by
 * startPreview and startCamera.
 */
package com.ss.android.vesdk;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ttve.common.TETextureUtils;
import com.ss.android.ttve.nativePort.NativeCallbacks;

public class TESurfaceVideoRecorder$5 implements NativeCallbacks.IOpenGLCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    TESurfaceVideoRecorder owner;

    @Override
    public int onOpenGLCreate(int ret) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(ret)}, this, changeQuickRedirect, false,
                33578);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        VELogUtil.logInfo("TESurfaceVideoRecorder", "onOpenGLCreate: ret = " + ret);
        // startCamera returns -1 until this SurfaceTexture exists, so the camera cannot be
        // attached before this callback has run.
        owner.textureId = TETextureUtils.createTextureId();
        owner.surfaceTexture = new SurfaceTexture(owner.textureId);
        // recorderReady must be set before startPreview, which checks it together with the surface
        // and camera flags. The result of startPreview is ignored: if the surface or camera is not
        // ready yet, it only logs, and their own callbacks call it again later.
        owner.recorderReady = true;
        owner.startPreview();
        // Both stamps start at creation time, so the first FPS window is measured from here.
        owner.currentTimestamp = owner.lastTimestamp = System.currentTimeMillis();
        return 0;
    }

    @Override
    public int onOpenGLDestroy(int ret) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(ret)}, this, changeQuickRedirect, false,
                33581);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        VELogUtil.logInfo("TESurfaceVideoRecorder", "onOpenGLDestroy: ret = " + ret);
        owner.recorderReady = false;
        // An id of 0 means no texture exists, so the delete is skipped.
        if (owner.textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{owner.textureId}, 0);
        }
        // Zeroing the id keeps a later destroy from deleting the same texture again.
        owner.textureId = 0;
        owner.surfaceTexture.release();
        return 0;
    }

    @Override
    public int onOpenGLDrawBefore(int ret, double ts) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(ret), new Double(ts)}, this,
                changeQuickRedirect, false, 33579);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (owner.surfaceTexture == null) {
            VELogUtil.logDebug("TESurfaceVideoRecorder", "Invalid SurfaceTexture");
            // This code is returned while no SurfaceTexture exists yet. 0 means a frame was
            // latched, and -1 means updateTexImage threw.
            return -304;
        }
        try {
            owner.surfaceTexture.updateTexImage();
            return 0;
        } catch (RuntimeException e) {
            e.printStackTrace();
            VELogUtil.logError("TESurfaceVideoRecorder", e.getMessage());
            return -1;
        }
    }

    @Override
    public int onOpenGLDrawAfter(int ret, double ts) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(ret), new Double(ts)}, this,
                changeQuickRedirect, false, 33580);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ++owner.frameCount;
        // 每30帧统计一次渲染帧率
        if (owner.frameCount == 30) {
            owner.currentTimestamp = System.currentTimeMillis();
            // The constant 30000 is 30 frames times 1000 ms. For example, 30 frames drawn over
            // 1000 ms give 30000 / 1000 = 30 FPS, and over 1500 ms they give 20 FPS.
            VELogUtil.logDebug("TESurfaceVideoRecorder", "Render FPS = " + 30000.0F / (owner.currentTimestamp - owner.lastTimestamp));
            VELogUtil.logDebug("TESurfaceVideoRecorder", "Timestamp = " + owner.videoRecorder.getCurrentPosition());
            owner.lastTimestamp = owner.currentTimestamp;
            // Moving lastTimestamp forward and resetting the count starts the next 30-frame
            // window.
            owner.frameCount = 0;
        }

        return 0;
    }

    @Override
    public int onPreviewSurface(int ret) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(ret)}, this, changeQuickRedirect, false,
                33582);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        VELogUtil.logDebug("TESurfaceVideoRecorder", "onPreviewSurface: ret = " + ret);
        // Only a ret of 1 latches a new frame here; any other value just logs.
        if (ret == 1) {
            owner.surfaceTexture.updateTexImage();
        }

        return 0;
    }
}
