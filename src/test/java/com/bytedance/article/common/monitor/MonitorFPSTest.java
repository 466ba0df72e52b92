/*
 * Drives the APM fps monitor through its async event manager, with a fake http service that
 * records every upload body. drain posts a latch task and waits for it, so every task queued
 * before it has run. fpsRecord searches all uploads for the last record whose service is fps and
 * checks its header's app id. The test records three samples and advances the manager's time tasks
 * to just under two minutes, then past them. It checks that the fps record appears only after the
 * window.
 */
package com.bytedance.article.common.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.apm.ApmAgent;
import com.bytedance.apm.config.ApmStartConfig;
import com.bytedance.apm.thread.AsyncEventManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MonitorFPSTest {

    private static void drain() throws Exception {
        final CountDownLatch latch = new CountDownLatch(1);
        AsyncEventManager.getInstance().post(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    private static JSONObject fpsRecord(List<JSONObject> uploads) throws Exception {
        JSONObject fps = null;
        for (JSONObject body : uploads) {
            JSONArray data = body.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                if ("fps".equals(data.getJSONObject(i).optString("service"))) {
                    // Every upload that holds an fps record must carry the aid passed to
                    // ApmAgent.start in its header.
                    assertEquals("1234", body.getJSONObject("header").getString("aid"));
                    fps = data.getJSONObject(i);
                }
            }
        }
        return fps;
    }

    // Samples of a scene are averaged (capped at 60) and reported to ApmAgent once the scene's
    // two minutes are over; the report reaches the http service with the app's params.
    @Test
    public void fpsOfSceneIsAggregatedAndUploaded() throws Exception {
        final List<JSONObject> uploads = new ArrayList<>();
        ApmAgent.start(ApmStartConfig.newBuilder()
                .putStringParam("aid", "1234")
                .setMonitorUrls(Arrays.asList("http://localhost/monitor/collect/"))
                .setHttpService((url, data, headers) -> {
                    uploads.add(new JSONObject(new String(data, "UTF-8")));
                    // Each upload is answered with an empty JSON object.
                    return "{}".getBytes();
                })
                .build());

        MonitorFPS.recordFps("meeting_list", 50f);
        MonitorFPS.recordFps("meeting_list", 70f);
        MonitorFPS.recordFps("meeting_list", 80f);
        drain();
        // Runs the time tasks as if 119 seconds had passed, one second short of the scene's
        // two-minute window.
        AsyncEventManager.getInstance().runTimeTasks(System.currentTimeMillis() + 119_000);
        drain();
        // Other monitors of the process may upload meanwhile; the scene's fps waits for its two minutes.
        assertNull(fpsRecord(uploads));

        AsyncEventManager.getInstance().runTimeTasks(System.currentTimeMillis() + 121_000);
        drain();
        // The time tasks are run again after a drain, so work queued by the first run past the
        // window also gets its turn before the uploads are searched.
        AsyncEventManager.getInstance().runTimeTasks(System.currentTimeMillis() + 121_000);
        drain();

        JSONObject fps = fpsRecord(uploads);
        assertEquals("meeting_list", fps.getString("scene"));
        // The three samples average (50 + 70 + 80) / 3 ≈ 66.7. Expecting 60 shows the cap applies
        // to that average; capping each sample first would give about 56.7.
        assertEquals(60.0, fps.getJSONObject("value").getDouble("fps"), 0.001);
    }
}
