package com.ss.android.vesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;

import com.huawei.camera.camerakit.CameraKit;
import com.ss.android.ttvecamera.TECameraSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The surface recorder's preview starts only once its view's surface, the native recorder's GL
 * context and the camera are all ready (the native recorder and the camera are stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
public class TESurfaceVideoRecorderTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewStartsWhenSurfaceGlAndCameraAreReady() {
        TESurfaceVideoRecorder recorder = new TESurfaceVideoRecorder();
        TextureView view = new TextureView(RuntimeEnvironment.getApplication());
        recorder.setTextureView(view);

        // The view's surface arrives: the native recorder creates its GL context later, on its
        // own thread.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(5), 1080, 1920);
        assertFalse(recorder.recorderReady);
        assertEquals(-1, recorder.startCamera());
        idle();
        assertTrue(recorder.recorderReady);
        assertNotNull(recorder.surfaceTexture);
        assertFalse(recorder.videoRecorder.isPreviewing());

        TECameraSettings settings = new TECameraSettings(RuntimeEnvironment.getApplication(), 6);
        assertEquals(0, recorder.openCamera(settings));
        idle();
        assertFalse(recorder.cameraOpened);
        assertEquals(0, recorder.startCamera());
        idle();

        // The camera's capture started: the third condition, so the preview runs.
        assertTrue(recorder.cameraOpened);
        assertTrue(recorder.videoRecorder.isPreviewing());
        assertTrue(CameraKit.a(RuntimeEnvironment.getApplication()).getLastMode().isConfigured());
        assertEquals(0, recorder.videoRecorder.drawFrame());

        // The surface goes away: GL is torn down and the preview stops.
        view.getSurfaceTextureListener().onSurfaceTextureDestroyed(new SurfaceTexture(6));
        assertFalse(recorder.recorderReady);
        assertFalse(recorder.videoRecorder.isPreviewing());
    }
}
