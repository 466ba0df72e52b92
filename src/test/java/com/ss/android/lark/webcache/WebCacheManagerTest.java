/*
 * Runs a web cache update end to end against an in-process JDK HttpServer on a free local port.
 * The server starts once for the class. It answers the query path with JSON naming two channels:
 * docs, whose MD5 is the real digest of a one-page zip built in memory, and sheet, with a
 * different digest. It serves that same zip for every /zip/ path. The test points the manager at
 * the server with a single-thread executor and asks for both channels. It polls shared preferences
 * until the docs record appears, then drains the executor before checking files and records.
 */
package com.ss.android.lark.webcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.ss.android.lark.webcache.http.WebCacheRequestInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Web cache update job: WebCacheManager.init, then requestUpdate queries a local webcache server
 * (POST /suite/webcache/query/), downloads the zip it names, checks its MD5 and unpacks it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebCacheManagerTest {
    private static HttpServer server;
    private static byte[] zipBytes;
    private static String zipMd5;
    /**
     * Synchronized because the server handler thread adds to it while the test thread reads it.
     */
    private static final List<String> queryBodies = Collections.synchronizedList(new ArrayList<String>());

    @BeforeClass
    public static void startServer() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The archive holds a single entry, index.html, which the test later expects unpacked.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<html>cached</html>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        zipBytes = bytes.toByteArray();
        File tmp = File.createTempFile("wczip", ".zip");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(zipBytes);
        }
        // The digest comes from the updater's own helper, so it is in whatever form the updater
        // compares against.
        zipMd5 = WebCacheUpdater.computeFileMd5(tmp);
        tmp.delete();

        // Port 0 lets the system pick a free port; the real port is read back from getAddress
        // wherever a URL is needed.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/suite/webcache/query/", exchange -> {
            queryBodies.add(readAll(exchange.getRequestBody()));
            // Zip URLs are built from the live port, so the manager downloads from this same
            // server.
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            String json = "{\"code\":0,\"cacheInfos\":["
                    + "{\"channel\":\"docs\",\"version\":\"7\",\"md5\":\"" + zipMd5 + "\",\"zipUrl\":\"" + base + "/zip/docs\"},"
                    + "{\"channel\":\"sheet\",\"version\":\"3\",\"md5\":\"0123456789abcdef0123456789abcdef\",\"zipUrl\":\"" + base + "/zip/sheet\"}]}";
            send(exchange, json.getBytes(StandardCharsets.UTF_8));
        });
        // Every zip path, sheet's included, returns the docs zip, so sheet's download cannot match
        // its listed MD5.
        server.createContext("/zip/", exchange -> send(exchange, zipBytes));
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static void send(com.sun.net.httpserver.HttpExchange exchange, byte[] body) throws java.io.IOException {
        // The content length is set to the body size up front; closing the stream in the try block
        // ends the exchange.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Reads the whole request body until end of stream and decodes it as UTF-8.
     */
    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void requestUpdate_downloadsCheckedZipAndRecordsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        // The dependency points the manager at the local server and at this single-thread
        // executor, which the test later uses to wait for the update to finish.
        WebCacheManager.init(context, new IDependency() {
            public void log(String tag, String msg, Throwable throwable) {
            }

            public String getAppChannel() {
                return "test";
            }

            public String getAppVersion() {
                return "1.0";
            }

            public ExecutorService getExecutor() {
                return executor;
            }

            public String getBaseUrl() {
                return "http://127.0.0.1:" + server.getAddress().getPort();
            }
        });

        WebCacheRequestInfo docs = new WebCacheRequestInfo();
        docs.channel = "docs";
        WebCacheRequestInfo sheet = new WebCacheRequestInfo();
        sheet.channel = "sheet";
        List<WebCacheRequestInfo> infos = new ArrayList<>();
        infos.add(docs);
        infos.add(sheet);
        WebCacheManager.getInstance().requestUpdate(infos);

        // Unpacked zips go under files/ee_webcache/cache, each in a folder named
        // channel-md5-version.
        File cacheDir = new File(context.getFilesDir(), "ee_webcache" + File.separator + "cache");
        File docsPage = new File(cacheDir, "docs-" + zipMd5 + "-7" + File.separator + "index.html");
        String saved = null;
        // Polls up to 200 times every 50 ms, about 10 seconds, until the recorded zip info
        // mentions docs.
        for (int i = 0; i < 200 && (saved == null || !saved.contains("docs")); i++) {
            Thread.sleep(50);
            saved = context.getSharedPreferences("ee_webcache", Context.MODE_PRIVATE).getString("key_zip_info", null);
        }

        // The update task runs on the single executor thread: a task queued after it waits for it.
        executor.submit(() -> { }).get();

        // Both channels went out in a single query.
        assertEquals(1, queryBodies.size());
        assertTrue(queryBodies.get(0).contains("\"channel\":\"docs\""));
        assertTrue(docsPage.isFile());
        assertTrue(saved.contains("\"channel\":\"docs\""));
        // The second entry's MD5 does not match the zip: nothing is unpacked or recorded for it.
        assertFalse(new File(cacheDir, "sheet-0123456789abcdef0123456789abcdef-3").exists());
        assertFalse(saved.contains("sheet"));
        // shutdownNow stops the executor thread so it does not outlive the test.
        executor.shutdownNow();
    }
}
