/*
 * Runs one hotfix round under Robolectric against a local HTTP server. setUp builds a small jar in
 * memory and serves it at /patch.jar on a port the OS picks, and the test's config answers the
 * config request with that URL and the jar's MD5. The Frankie singleton is set up with the config
 * and a listener, then checkForUpdates starts the round. The test waits on a latch that
 * onPatchResult counts down, and tearDown stops the server, so each test gets its own port.
 */
package com.bytedance.frankie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.NetworkUtils;
import com.meituan.robust.Patch;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FrankieHotfixTest {
    private HttpServer server;
    /**
     * The jar bytes the server sends are the same bytes the test hashes, so the MD5 the config
     * reports matches the download exactly.
     */
    private byte[] patchJar;

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        JarOutputStream jar = new JarOutputStream(bos);
        jar.putNextEntry(new JarEntry("classes.dex"));
        jar.write(new byte[]{1, 2, 3, 4});
        jar.closeEntry();
        jar.close();
        patchJar = bos.toByteArray();
        // Port 0 lets the OS choose a free port, which the test reads back through getAddress. A
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/patch.jar", exchange -> {
            // Passing the exact byte count sends a fixed-length body rather than a chunked one.
            exchange.sendResponseHeaders(200, patchJar.length);
            OutputStream out = exchange.getResponseBody();
            out.write(patchJar);
            out.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    // fetch config -> download -> MD5 check -> signature check: an unsigned patch is downloaded
    // intact but is refused, and the listener hears that it was not applied.
    @Test
    public void checkForUpdatesDownloadsPatchAndRefusesUnsignedOne() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final File tmp = File.createTempFile("jar", ".jar");
        java.nio.file.Files.write(tmp.toPath(), patchJar);
        // The expected MD5 comes from a temp file with the same bytes as the served jar, so it
        // equals the checksum a complete download should have on disk.
        final String md5 = DigestUtils.md5Hex(tmp);
        final String patchUrl = "http://localhost:" + server.getAddress().getPort() + "/patch.jar";
        final AtomicReference<String> requestedUrl = new AtomicReference<>();
        IFrankieConfig config = new IFrankieConfig() {
            public Application getApplication() {
                return app;
            }

            public String getUpdateVersionCode() {
                return "100";
            }

            public boolean isPatchProcess() {
                return true;
            }

            public String getCustomPath() {
                return null;
            }

            // Each post records its URL for a later check against FlavorConfig.getApiUrl(). It
            // answers with exactly one patch entry, under data.patch, holding the served URL and
            // its MD5.
            public String postRequest(int requestType, String url, byte[] postData, NetworkUtils.CompressType compressType, String contentType) throws Exception {
                requestedUrl.set(url);
                JSONObject patch = new JSONObject().put("url", patchUrl).put("md5", md5);
                return new JSONObject().put("data", new JSONObject().put("patch", new JSONArray().put(patch))).toString();
            }
        };
        // The latch and atomic references pass the listener's arguments to the asserting thread,
        // which waits at most 20 seconds. The other callbacks are left empty.
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Boolean> result = new AtomicReference<>();
        final AtomicReference<Patch> patchRef = new AtomicReference<>();
        Frankie.getInstance().init(config, new FrankieListener() {
            public void onRemoteData(String json) {
            }

            public void onPatchStart(String json) {
            }

            public void onPatchResult(boolean isSuccess, Patch patch) {
                result.set(isSuccess);
                patchRef.set(patch);
                done.countDown();
            }

            public void onPatchError(int code, String msg) {
            }
        });
        Frankie.getInstance().checkForUpdates();

        assertTrue("patch round did not finish", done.await(20, TimeUnit.SECONDS));
        assertEquals(FlavorConfig.getApiUrl(), requestedUrl.get());
        // The round must report failure and an unapplied patch, since the jar carries no
        // signature. The patch must still record the expected MD5.
        assertFalse(result.get());
        assertFalse(patchRef.get().isAppliedSuccess());
        assertEquals(md5, patchRef.get().getMd5());
        // The file kept at the patch's local path must hash to the same MD5. This shows the
        // refusal came after a complete, intact download.
        File local = new File(patchRef.get().getLocalPath());
        assertTrue(local.isFile());
        assertEquals(md5, DigestUtils.md5Hex(local));
    }
}
