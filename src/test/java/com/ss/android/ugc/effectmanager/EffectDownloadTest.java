/*
 * Exercises effect downloading against a real HTTP server on a free local port. The server serves
 * one zip, holding a single JSON entry, at a fixed path; a path with no context, such as
 * missing.zip, gets a 404. setUp points a fresh manager at that server and at a temporary effect
 * folder for each test. fetch hands a list of effects to the manager and pumps the main looper
 * until the listener reports success or failure, so the assertions see a settled result. Two
 * further tests feed prebuilt task results straight into the channel and favorite repositories'
 * message handlers.
 */
package com.ss.android.ugc.effectmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchFavoriteList;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.effectmanager.effect.repository.EffectChannelRepository;
import com.ss.android.ugc.effectmanager.effect.repository.FavoriteRepository;
import com.ss.android.ugc.effectmanager.effect.task.result.EffectChannelTaskResult;
import com.ss.android.ugc.effectmanager.effect.task.result.FetchFavoriteListTaskResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Effect download: EffectManager registers the listener under a session id, the repository
 * downloads each effect's zip from the configured host (a server on localhost here) and unpacks
 * it, and the result comes back through the store to that listener. The channel and favorite
 * repositories hand their task results on to their listeners as well.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectDownloadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private EffectManager manager;
    /**
     * delivered and failure hold the outcome of the latest fetch; fetch clears both first, so a
     * value left from an earlier call cannot satisfy an assertion.
     */
    private List<Effect> delivered;
    private ExceptionResult failure;

    @Before
    public void setUp() throws Exception {
        final byte[] zip = zipOf("effect.json", "{\"name\":\"blur\"}");
        // Port 0 lets the system choose a free port; the configured host reads it back from the
        // bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/obj/effects/blur.zip", exchange -> {
            // Passing the exact length sends a fixed-length body rather than a chunked one.
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        });
        server.start();
        // Effects unpack beneath the temporary folder, which the JUnit rule deletes after each
        // test.
        EffectConfiguration configuration = new EffectConfiguration.Builder()
                .channel("test")
                .effectDir(folder.newFolder("effects"))
                .host("http://localhost:" + server.getAddress().getPort())
                .build();
        manager = new EffectManager();
        manager.init(configuration);
    }

    @After
    public void tearDown() {
        // Delay 0 closes the listener at once instead of waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void downloadsAndUnpacksEffectsThroughTheListenerOfTheSession() throws Exception {
        Effect effect = effect("42", "obj/effects/blur.zip");

        fetch(Collections.singletonList(effect));

        assertNull(failure);
        // The listener receives the same effects that were asked for, and the zip's single entry
        // lies unpacked under the effect's unzip path with its content intact.
        assertEquals(Collections.singletonList(effect), delivered);
        File unpacked = new File(effect.getUnzipPath(), "effect.json");
        assertEquals("{\"name\":\"blur\"}", new String(Files.readAllBytes(unpacked.toPath()), Charset.forName("UTF-8")));
        // Once the download has finished, the store keeps no entry for the effect.
        assertTrue(manager.effectStore.getEffects().isEmpty());
    }

    @Test
    public void failedEffectIsLeftOutAndReportedAsFailure() throws Exception {
        Effect good = effect("42", "obj/effects/blur.zip");
        Effect missing = effect("43", "obj/effects/missing.zip");

        fetch(Arrays.asList(good, missing));

        // One missing file makes the request report failure, and the message carries the HTTP
        // status. The good effect is still unpacked on disk.
        assertNotNull(failure);
        assertTrue(failure.getMsg().contains("404"));
        assertTrue(new File(good.getUnzipPath(), "effect.json").isFile());
        // Neither effect stays marked as in progress.
        assertTrue(manager.effectStore.getEffects().isEmpty());
    }

    @Test
    public void channelResultReachesTheRepositoryListener() {
        // Built on the manager's context, so the repository shares the configuration from setUp.
        EffectChannelRepository repository = new EffectChannelRepository(manager.effectContext);
        final List<Integer> codes = new ArrayList<>();
        repository.setListener((taskFlag, response, msgType, exceptionResult) -> codes.add(msgType));

        // A message with what 14 carrying a channel task result reaches the listener exactly once,
        // with message type 23.
        repository.handleMsg(Message.obtain(null, 14, new EffectChannelTaskResult(new EffectChannelResponse(), null)));

        assertEquals(Collections.singletonList(23), codes);
    }

    @Test
    public void favoriteListResultReachesTheListenerOfItsTask() {
        FavoriteRepository repository = new FavoriteRepository(manager.effectContext);
        final List<String> cursors = new ArrayList<>();
        // The favorite listeners map is read by reflection from the listener manager, and one
        // listener is registered under the same task id the result carries.
        Map<String, IFetchFavoriteList> listeners = ReflectionHelpers.getField(
                manager.effectContext.getConfiguration().getListenerManager(), "fetchFavoriteListeners");
        listeners.put("task-1", new IFetchFavoriteList() {
            @Override public void onSuccess(List<Effect> effects, String cursor) { cursors.add(cursor); }
            @Override public void onFailure(ExceptionResult exception) { }
        });
        FetchFavoriteListTaskResult result = new FetchFavoriteListTaskResult(Collections.<Effect>emptyList(), "cursor-1");
        result.setTaskId("task-1");

        // Message 41 with the result reaches the listener stored under "task-1", which receives
        // the result's cursor.
        repository.handleMsg(Message.obtain(null, 41, result));

        assertEquals(Collections.singletonList("cursor-1"), cursors);
    }

    /**
     * Waits up to 10 s for the listener to answer. The result comes through the main looper, which
     * only runs when idled, so the loop idles it and sleeps 20 ms between checks. done is a
     * one-element array so the anonymous listener can set it.
     */
    private void fetch(List<Effect> effects) throws InterruptedException {
        delivered = null;
        failure = null;
        final boolean[] done = {false};
        EffectManager.access$6900(manager, effects, new IFetchEffectListListener() {
            @Override
            public void onSuccess(List<Effect> list) {
                delivered = list;
                done[0] = true;
            }

            @Override
            public void onFailure(ExceptionResult e) {
                failure = e;
                done[0] = true;
            }
        });
        long deadline = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // On timeout this fails with a clear message instead of asserting against a stale null.
        assertTrue("no result from the download", done[0]);
    }

    /**
     * Both ids get the same string; the file URL is a path relative to the configured host.
     */
    private static Effect effect(String id, String fileUrl) {
        Effect effect = new Effect();
        effect.setId(id);
        effect.setEffectId(id);
        effect.setFileUrl(fileUrl);
        return effect;
    }

    /**
     * Builds a one-entry zip in memory; closing the stream in try-with-resources writes the zip's
     * trailing directory, so the bytes are only taken after it.
     */
    private static byte[] zipOf(String name, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content.getBytes(Charset.forName("UTF-8")));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
