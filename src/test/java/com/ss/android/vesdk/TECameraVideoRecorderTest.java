/*
 * Builds a recorder on a render view over a surface texture and initialises it. The tests then
 * drive preview, recording, stopping, deleting and joining of fragments through its public calls.
 * Asynchronous results come back through listeners into blocking queues, and next drains them
 * while idling the main looper so camera callbacks can run. Recording needs a running preview, and
 * joining is refused while a recording runs. The last test pushes face results into the recorder's
 * face invoker directly.
 */
package com.ss.android.vesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import com.huawei.camera.camerakit.CameraKit;
import com.ss.android.medialib.model.FaceAttribute;
import com.ss.android.medialib.model.FaceAttributeInfo;
import com.ss.android.medialib.model.FaceDetect;
import com.ss.android.medialib.model.FaceDetectInfo;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.render.VERenderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The camera recorder: set up, preview on the Camera Kit camera, record a fragment, stop, join
 * the fragments; face results of the native engine reach the host (the native recorder, engine and
 * camera are stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
public class TECameraVideoRecorderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Results of init, startRecord and concat share this queue, so each test reads them in the
     * order of its calls. add throws once 16 results are waiting unread.
     */
    private final BlockingQueue<Integer> results = new ArrayBlockingQueue<>(16);
    /**
     * Preview results arrive on their own queue, so they are never confused with record results.
     */
    private final BlockingQueue<Integer> previewResults = new ArrayBlockingQueue<>(16);
    private TECameraVideoRecorder recorder;

    @Before
    public void setUp() throws Exception {
        VERenderView renderView = new VERenderView(new Surface(new SurfaceTexture(3)), 1080, 1920);
        recorder = new TECameraVideoRecorder(RuntimeEnvironment.getApplication(), renderView);
        recorder.setPreviewListener(previewResults::add);
        recorder.setRecorderStateListener(new VEListener.VERecorderStateListener() {
            @Override
            public void onNativeInit(int ret, String msg) {
                results.add(ret);
            }

            @Override
            public void onHardEncoderInit(boolean success) {
            }
        });
        VECameraSettings cameraSettings = new VECameraSettings();
        // init returns 0 at once, but the result of the native init comes later through
        // onNativeInit, so both are checked before a test starts.
        assertEquals(0, recorder.init(cameraSettings, new VEVideoEncodeSettings(), new VEAudioEncodeSettings(),
                new File(folder.getRoot(), "record.mp4").getPath()));
        assertEquals(Integer.valueOf(0), next(results));
        // The tests go by the numbers getState returns: 1 after init, 2 while previewing, 3 while
        // recording.
        assertEquals(1, recorder.getState());
    }

    @After
    public void tearDown() {
        // Idling after release lets any main-looper work left by release run within this test.
        recorder.release();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the recorder's thread, running the main looper (camera callbacks) meanwhile.
     */
    private static Integer next(BlockingQueue<Integer> queue) throws InterruptedException {
        // Up to 500 polls of 10 ms, so about five seconds plus idle time; returns null when
        // nothing came, which makes the caller's assertEquals fail.
        for (int i = 0; i < 500; i++) {
            idle();
            Integer value = queue.poll(10, TimeUnit.MILLISECONDS);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    private void startPreview() throws InterruptedException {
        recorder.startPreview();
        assertEquals(Integer.valueOf(0), next(previewResults));
        assertEquals(2, recorder.getState());
    }

    @Test
    public void previewRecordStopAndJoinTheFragments() throws Exception {
        startPreview();
        // The preview must have configured the last mode of the camera obtained from CameraKit.
        assertTrue(CameraKit.a(RuntimeEnvironment.getApplication()).getLastMode().isConfigured());

        recorder.startRecord(results::add);
        assertEquals(Integer.valueOf(0), next(results));
        assertEquals(3, recorder.getState());
        // Advances the main looper's clock by 1500 ms, which is what makes the fragment's length
        // come out as exactly 1500 ms below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        recorder.stopRecord();
        File joined = new File(folder.getRoot(), "joined.mp4");
        // The joined output is read back as text below, so its exact bytes are part of the check.
        recorder.concat(null, joined.getPath(), 0, "h264", null, results::add);
        assertEquals(Integer.valueOf(0), next(results));

        // After stopping, the recorder is back in the preview state and keeps the one fragment.
        assertEquals(2, recorder.getState());
        assertEquals(1, recorder.getFragmentCount());
        assertEquals(1500, recorder.getTotalDuration());
        assertEquals("0 1500\n", new String(Files.readAllBytes(joined.toPath()), StandardCharsets.UTF_8));

        // Stopping the preview drops the state back to 1, so a new recording is refused with the
        // same -105 as before any preview.
        recorder.stopPreview();
        recorder.startRecord(results::add);
        assertEquals(Integer.valueOf(-105), next(results));
        assertEquals(1, recorder.getState());
    }

    @Test
    public void recordingIsRefusedWithoutPreviewAndJoiningWhileRecording() throws Exception {
        recorder.startRecord(results::add);
        // Refused before any preview; the result still comes through the listener, not as a return
        // value.
        assertEquals(Integer.valueOf(-105), next(results));

        startPreview();
        recorder.startRecord(results::add);
        assertEquals(Integer.valueOf(0), next(results));
        // concat while the recording started above still runs is refused with the same code.
        recorder.concat(null, new File(folder.getRoot(), "joined.mp4").getPath(), 0, "h264", null, results::add);
        assertEquals(Integer.valueOf(-105), next(results));
    }

    @Test
    public void deletingTheLastFragmentRecomputesTheDuration() throws Exception {
        startPreview();
        // Two fragments of 1000 and 400 ms would total 1400 ms before the delete.
        for (long ms : new long[]{1000, 400}) {
            recorder.startRecord(results::add);
            assertEquals(Integer.valueOf(0), next(results));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            recorder.stopRecord();
        }
        // Removing the 400 ms fragment should leave one fragment of 1000 ms, which the checks
        // after concat confirm.
        recorder.deleteLastFrag();
        recorder.concat(null, new File(folder.getRoot(), "joined.mp4").getPath(), 0, "h264", null, results::add);
        assertEquals(Integer.valueOf(0), next(results));
        assertEquals(1, recorder.getFragmentCount());
        assertEquals(1000, recorder.getTotalDuration());
    }

    @Test
    public void faceResultsOfTheEngineReachTheHostConverted() {
        VEFaceDetectInfo[] detected = new VEFaceDetectInfo[1];
        VEFaceAttributeInfo[] attributes = new VEFaceAttributeInfo[1];
        recorder.addFaceInfoCallback((info, detectInfo) -> {
            attributes[0] = info;
            detected[0] = detectInfo;
        });

        FaceDetect face = new FaceDetect();
        face.setRect(new Rect(10, 20, 110, 140));
        face.setPoints(new PointF[]{new PointF(1, 2)});
        FaceDetectInfo detectInfo = new FaceDetectInfo();
        detectInfo.setInfo(new FaceDetect[]{face});
        FaceAttribute attribute = new FaceAttribute();
        attribute.setAge(31f);
        attribute.setExpProbs(new float[]{0.1f, 0.9f});
        FaceAttributeInfo attributeInfo = new FaceAttributeInfo();
        // The second attribute entry is null, so the conversion has to get past null entries.
        attributeInfo.setInfo(new FaceAttribute[]{attribute, null});
        // Calls the face invoker as the engine would report faces, without any camera frames.
        recorder.veRecorder.getFaceBeautyInvoker().onNativeFaceInfo(attributeInfo, detectInfo);

        assertNotNull(detected[0]);
        assertEquals(1, detected[0].getFaces().length);
        assertEquals(new Rect(10, 20, 110, 140), detected[0].getFaces()[0].getRect());
        assertNotNull(attributes[0]);

        // The engine found no face: the host is told so.
        recorder.veRecorder.getFaceBeautyInvoker().onNativeFaceInfo(null, new FaceDetectInfo());
        // Both values stored by the first call are overwritten with null, so the callback still
        // fires when no face is found.
        assertNull(detected[0]);
        assertNull(attributes[0]);
    }
}
