/*
 * Tests DownloadService.startDownload against a local HttpServer that serves a short byte array as
 * the package. It covers a plain download, a retry after a failed try, and a second start while
 * the first request is still hanging. Each test polls the Robolectric main looper until an
 * IDownloadListener answer arrives or ten seconds pass, then checks the file at getApkFilePath
 * byte for byte. updateData builds the CheckUpdateData pointing at the server; start attaches the
 * listener, and download adds the wait.
 */
package com.norriren.meeting.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * App update download: the package named by the update check is fetched into the download
 * folder under "<version>-Neo_Android.apk" and the listener is told when it is complete.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void downloadsUpdatePackage() throws Exception {
        final byte[] apk = "not really an apk".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back from getAddress when the
        // link is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/neo.apk", exchange -> {
            // The body length is declared up front, so the client receives a Content-Length that
            // matches the bytes written.
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        UpdateLatestVersion latest = new UpdateLatestVersion();
        latest.setVersionNumber("2.3.0");
        latest.setDownloadLink("http://127.0.0.1:" + server.getAddress().getPort() + "/neo.apk");
        CheckUpdateData data = new CheckUpdateData();
        data.setLatestVersion(latest);

        final AtomicReference<String> result = new AtomicReference<>();
        try {
            DownloadService.getInstance().startDownload(context, data, true, new IDownloadListener() {
                public void onStarted() { }
                public void onProgress(int progress) { }
                public void onFailed(String msg) { result.set("failed: " + msg); }
                public void onCompleted() { result.set("completed"); }
                public void onResumed() { }
                public void onPaused() { }
            });
            // Ten-second deadline, so a download that never answers fails the assertion below
            // instead of hanging the test.
            long end = System.currentTimeMillis() + 10000;
            while (result.get() == null && System.currentTimeMillis() < end) {
                // Runs whatever is queued on the main looper, then sleeps so the download thread
                // can make progress between rounds.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            // Stopped in finally, so the port is released even when waiting or the listener
            // throws.
            server.stop(0);
        }
        // The message shows the actual answer, e.g. "failed: …" or "null" on timeout.
        assertTrue(String.valueOf(result.get()), "completed".equals(result.get()));
        File file = new File(DownloadService.getInstance().getApkFilePath(context, data));
        assertTrue(file.getName(), file.getName().equals("2.3.0-Neo_Android.apk"));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // Checks that no file with the package's path plus ".download" is left behind once the
        // download completes.
        assertFalse(new File(file.getPath() + ".download").exists());
    }

    @Test
    public void downloadAgainAfterAFailedOneCompletes() throws Exception {
        final byte[] apk = "not really an apk".getBytes(StandardCharsets.UTF_8);
        final AtomicBoolean available = new AtomicBoolean(false);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/neo.apk", exchange -> {
            if (available.get()) {
                exchange.sendResponseHeaders(200, apk.length);
                exchange.getResponseBody().write(apk);
            } else {
                // A length of -1 tells HttpServer to send no body, so this try gets only the 503
                // status.
                exchange.sendResponseHeaders(503, -1);
            }
            exchange.close();
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        CheckUpdateData data = updateData(server, "2.4.0");
        try {
            // the first try fails, the user taps update again once the server is back
            assertTrue(download(context, data).startsWith("failed"));
            available.set(true);
            assertEquals("completed", download(context, data));
        } finally {
            server.stop(0);
        }
        File file = new File(DownloadService.getInstance().getApkFilePath(context, data));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadStartedAgainWhileTheFirstRunsCompletes() throws Exception {
        final byte[] apk = "not really an apk".getBytes(StandardCharsets.UTF_8);
        final CountDownLatch release = new CountDownLatch(1);
        final AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // With a thread pool, a second request can be served while the first handler is blocked on
        // the latch.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/neo.apk", exchange -> {
            // the first request hangs, as on a slow network
            if (requests.incrementAndGet() == 1) {
                try {
                    // Holds the first request without a response until the finally block below
                    // releases it.
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        CheckUpdateData data = updateData(server, "2.5.0");
        try {
            // Starts without waiting, so the first download is still running when the second start
            // is made.
            start(context, data);
            long end = System.currentTimeMillis() + 10000;
            // Waits until the first request has reached the server, so the second start really
            // overlaps it.
            while (requests.get() == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // the user taps update again
            assertEquals("completed", download(context, data));
        } finally {
            // Released before stop, so the blocked handler thread can return.
            release.countDown();
            server.stop(0);
        }
        File file = new File(DownloadService.getInstance().getApkFilePath(context, data));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    private static CheckUpdateData updateData(HttpServer server, String version) {
        UpdateLatestVersion latest = new UpdateLatestVersion();
        latest.setVersionNumber(version);
        latest.setDownloadLink("http://127.0.0.1:" + server.getAddress().getPort() + "/neo.apk");
        CheckUpdateData data = new CheckUpdateData();
        data.setLatestVersion(latest);
        return data;
    }

    /** Starts the download as the update dialog does; the reference gets the listener's first answer. */
    private static AtomicReference<String> start(Context context, CheckUpdateData data) {
        final AtomicReference<String> result = new AtomicReference<>();
        DownloadService.getInstance().startDownload(context, data, true, new IDownloadListener() {
            public void onStarted() { }
            public void onProgress(int progress) { }
            // compareAndSet keeps only the first answer, so a later onFailed cannot overwrite an
            // earlier onCompleted.
            public void onFailed(String msg) { result.compareAndSet(null, "failed: " + msg); }
            public void onCompleted() { result.compareAndSet(null, "completed"); }
            public void onResumed() { }
            public void onPaused() { }
        });
        return result;
    }

    /**
     * Returns the first listener answer, or "null" after ten seconds without one.
     */
    private static String download(Context context, CheckUpdateData data) throws InterruptedException {
        AtomicReference<String> result = start(context, data);
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // later calls of this listener would be a second answer for the same tap
        for (int i = 0; i < 10; i++) {
            // Ten more rounds of about 20 ms, so a late second callback would still arrive before
            // the result is read.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return String.valueOf(result.get());
    }
}
