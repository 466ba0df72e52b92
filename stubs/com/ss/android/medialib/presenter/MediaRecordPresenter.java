package com.ss.android.medialib.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.Surface;

import com.ss.android.medialib.FaceBeautyInvoker;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.common.ImageUtils;
import com.ss.android.medialib.listener.FaceDetectListener;
import com.ss.android.medialib.model.CameraFaceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native video SDK's (medialib) MediaRecordPresenter, the native recorder and
 * renderer. There is no native GL thread or encoder here: startPlay "creates" the GL context on
 * the caller's thread and calls the host's GL callback, each camera frame handed in is drawn at
 * once (onOpenGLRunning), and recording keeps fragments as their lengths in ms (clock:
 * SystemClock.uptimeMillis). concat writes the list of fragments to the output file; pictures and
 * screen shots are bitmaps of the requested size (a JPEG frame is decoded).
 */
public class MediaRecordPresenter {

    public interface OnPictureCallback {
        void onPicture(Bitmap bitmap, int status);
    }

    public interface OnPictureCallbackV2 {
        void onImage(Bitmap bitmap);

        void onResult(int type, int error);
    }

    public interface OnVEFrameCallback {
        void onResult(int[] data, int width, int height, int type);
    }

    /**
     * Told once the native recorder is set up for recording; 0 on success.
     */
    public interface OnNativeInitListener {
        void onNativeInit(int ret);
    }

    private final FaceBeautyInvoker faceBeautyInvoker = new FaceBeautyInvoker();
    private FaceDetectListener faceDetectListener;
    private Common.IOnOpenGLCallback openGLCallback;
    private boolean glCreated;
    private SurfaceTexture surfaceTexture;
    private int cameraType;
    private float previewRatio;
    private int cameraTextureId;
    private boolean cameraRotated;
    private int previewWidth;
    private int previewHeight;
    private int videoWidth;
    private int videoHeight;
    private String outputPath;
    private int bitrate;
    private boolean initialized;
    private boolean recording;
    private double recordSpeed = 1.0;
    private long recordStartMs;
    private int recordedFrames;
    private final List<Long> fragments = new ArrayList<>();
    private long renderedFrames;
    private long lastFrameTimestamp;
    private int featureFlags;
    private boolean faceInfoEnabled;
    private CameraFaceInfo faceInfo;
    private boolean mirror;
    private int videoSource;
    private long startTime;
    private double videoBgSpeed = 1.0;
    private String duetVideoPath;
    private String reactionVideoPath;

    public FaceBeautyInvoker getFaceBeautyInvoker() {
        return faceBeautyInvoker;
    }

    public void setFaceDetectListener(FaceDetectListener listener) {
        this.faceDetectListener = listener;
    }

    /**
     * Creates the GL context for drawing on surface; -100 without a surface, -101 when already
     * playing.
     */
    public synchronized int startPlay(Surface surface, int width, int height, Common.IOnOpenGLCallback callback) {
        if (surface == null) {
            return -100;
        }
        if (glCreated) {
            return -101;
        }
        previewWidth = width;
        previewHeight = height;
        openGLCallback = callback;
        glCreated = true;
        callback.onOpenGLCreate();
        return 0;
    }

    public synchronized int stopPlay() {
        if (!glCreated) {
            return -1;
        }
        glCreated = false;
        openGLCallback.onOpenGLDestroy();
        return 0;
    }

    public synchronized boolean isPlaying() {
        return glCreated;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setPreviewRatio(float ratio, int width, int height) {
        this.previewRatio = ratio;
    }

    public void setCameraInfo(int textureId, boolean rotated) {
        this.cameraTextureId = textureId;
        this.cameraRotated = rotated;
    }

    /**
     * Draws one frame; while recording the frame goes into the current fragment.
     */
    public synchronized int renderFrame(long timestamp) {
        if (!glCreated) {
            return -1;
        }
        renderedFrames++;
        lastFrameTimestamp = timestamp;
        if (recording) {
            recordedFrames++;
        }
        return 0;
    }

    public synchronized long getRenderedFrames() {
        return renderedFrames;
    }

    public void onFrameAvailable(int textureId, float[] matrix) {
        requestRender();
    }

    public void onImageFrame(ImageFrame frame) {
        requestRender();
    }

    public void onImageFrameWithTexture(ImageFrame frame, int textureId) {
        requestRender();
    }

    private void requestRender() {
        Common.IOnOpenGLCallback callback;
        synchronized (this) {
            if (!glCreated) {
                return;
            }
            callback = openGLCallback;
        }
        callback.onOpenGLRunning();
    }

    public void enableFaceInfo(boolean enable) {
        this.faceInfoEnabled = enable;
    }

    public void setFaceInfo(CameraFaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }

    public MediaRecordPresenter setVideoSource(int videoSource) {
        this.videoSource = videoSource;
        return this;
    }

    public MediaRecordPresenter setMirror(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public MediaRecordPresenter setStartTime(long startTime, long audioStartTime) {
        this.startTime = startTime;
        return this;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public void initDuet(String videoPath, String audioPath, float x, float y, float alpha, int fitMode) {
        this.duetVideoPath = videoPath;
    }

    public void initReaction(Context context, String videoPath, String audioPath) {
        this.reactionVideoPath = videoPath;
    }

    public void setVideoBgSpeed(double speed) {
        this.videoBgSpeed = speed;
    }

    public void setFeatureEnabled(int flags) {
        this.featureFlags = flags;
    }

    /**
     * Sets up recording into outputPath; the listener gets 0, or -1 without a path or video size.
     */
    public synchronized void initRecord(String outputPath, int bitrate, OnNativeInitListener listener) {
        int ret = (outputPath == null || videoWidth <= 0 || videoHeight <= 0) ? -1 : 0;
        this.outputPath = outputPath;
        this.bitrate = bitrate;
        this.initialized = ret == 0;
        if (listener != null) {
            listener.onNativeInit(ret);
        }
    }

    /**
     * Starts a fragment; -1 when not set up, -2 without a preview, -3 when already recording.
     */
    public synchronized int startRecord(double speed) {
        if (!initialized) {
            return -1;
        }
        if (!glCreated) {
            return -2;
        }
        if (recording) {
            return -3;
        }
        recording = true;
        recordSpeed = speed;
        recordedFrames = 0;
        recordStartMs = SystemClock.uptimeMillis();
        return 0;
    }

    /**
     * Ends the fragment and returns its length in ms; -1 when not recording.
     */
    public synchronized long stopRecord() {
        if (!recording) {
            return -1;
        }
        recording = false;
        long duration = SystemClock.uptimeMillis() - recordStartMs;
        fragments.add(duration);
        return duration;
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    public synchronized int getFragmentCount() {
        return fragments.size();
    }

    public synchronized void deleteLastFrag() {
        if (!fragments.isEmpty()) {
            fragments.remove(fragments.size() - 1);
        }
    }

    public synchronized void clearAllFrags() {
        fragments.clear();
    }

    /**
     * Keeps the first count fragments; -1 when there are fewer.
     */
    public synchronized int syncSegments(int count, double speed) {
        if (count > fragments.size()) {
            return -1;
        }
        while (fragments.size() > count) {
            fragments.remove(fragments.size() - 1);
        }
        return 0;
    }

    /**
     * Joins the fragments into outputPath (here: one line per fragment, "index durationMs").
     * -1 without fragments, -2 when the file can't be written.
     */
    public synchronized int concat(String inputPath, String outputPath, int mode, String codec, String audioPath,
                                   boolean remuxWithCopy) {
        if (fragments.isEmpty()) {
            return -1;
        }
        File out = new File(outputPath);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(out), StandardCharsets.UTF_8)) {
            for (int i = 0; i < fragments.size(); i++) {
                writer.write(i + " " + fragments.get(i) + "\n");
            }
        } catch (IOException e) {
            return -2;
        }
        return 0;
    }

    /**
     * Renders a camera picture at width x height; the callback gets the bitmap and 0, or -1
     * without picture data.
     */
    public void renderPicture(ImageFrame frame, int width, int height, int mode, OnPictureCallbackV2 callback) {
        if (frame == null || frame.getBuf() == null || width <= 0 || height <= 0) {
            callback.onResult(0, -1);
            return;
        }
        Bitmap bitmap = null;
        if (frame.getFormat() == 1) {
            bitmap = BitmapFactory.decodeByteArray(frame.getBuf(), 0, frame.getBuf().length);
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        callback.onImage(bitmap);
        callback.onResult(0, 0);
    }

    /**
     * Saves the current preview picture to path; the callback gets 0, or -1 without a preview or
     * when the file can't be written.
     */
    public void shotScreen(String path, Bitmap.CompressFormat format, Common.IShotScreenCallback callback) {
        Bitmap bitmap = currentPicture();
        boolean saved = bitmap != null && ImageUtils.saveBitmap(bitmap, path, format);
        callback.onShotScreen(saved ? 0 : -1);
    }

    public void shotScreen(OnPictureCallback callback) {
        Bitmap bitmap = currentPicture();
        callback.onPicture(bitmap, bitmap == null ? -1 : 0);
    }

    public void shotScreenFrame(OnVEFrameCallback callback) {
        Bitmap bitmap = currentPicture();
        if (bitmap == null) {
            callback.onResult(null, 0, 0, -1);
            return;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        callback.onResult(pixels, bitmap.getWidth(), bitmap.getHeight(), 0);
    }

    private synchronized Bitmap currentPicture() {
        if (!glCreated || previewWidth <= 0 || previewHeight <= 0) {
            return null;
        }
        return Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
    }
}
