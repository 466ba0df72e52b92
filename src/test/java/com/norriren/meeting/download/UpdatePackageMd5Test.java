/*
 * Drives the app's start and sign-in against a local HttpServer that serves the package and counts
 * each request. The SDK server is told that version 99.0.0 is out at that link, with the package's
 * MD5. Each test puts a file at the path DownloadService uses for 99.0.0 before the app starts,
 * then taps the center button of the update dialog. A matching file gives an install intent and no
 * request; a mismatching one gives a fresh download and no intent. Teardown resets the server
 * values, the remembered blocking-update flag and the sign-in.
 */
package com.norriren.meeting.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.app.main.app.MainActivity;
import com.ss.android.lark.main.R;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.util.ApkUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A required update, from the start and a sign-in: "update" on the blocking dialog installs a package already
 * downloaded only when its MD5 is the server's; a package with another MD5 is refused and fetched
 * again from the update's download link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class UpdatePackageMd5Test {
    /**
     * The body the server sends, and the content a correct local package must have.
     */
    private static final byte[] APK = "the 99.0.0 package".getBytes(StandardCharsets.UTF_8);

    @ClassRule
    public static final Screens.Passport PASSPORT = new Screens.Passport();
    private HttpServer server;
    /**
     * Counts requests to the server, so a test can tell an install of the local file (0) from a
     * fresh fetch (1).
     */
    private final AtomicInteger downloads = new AtomicInteger();
    /**
     * The file at the path where DownloadService keeps the 99.0.0 package.
     */
    private File localPackage;

    @Before
    public void requiredUpdateAtTheServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/neo.apk", exchange -> {
            downloads.incrementAndGet();
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
        Context app = RuntimeEnvironment.getApplication();
        // The installed app reports version 2.0.0, below the server's 99.0.0.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0.0";
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(APK)) {
            // Lower-case hex, two digits per byte: a byte of 10 gives "0a", so the string is
            // always 32 characters.
            md5.append(String.format("%02x", b & 0xff));
        }
        Sdk.getServer().setLatestVersion("99.0.0", "98.0.0", 0);
        Sdk.getServer().setLatestPackage("http://127.0.0.1:" + server.getAddress().getPort() + "/neo.apk", md5.toString());
        UpdateLatestVersion latest = new UpdateLatestVersion();
        latest.setVersionNumber("99.0.0");
        CheckUpdateData data = new CheckUpdateData();
        data.setLatestVersion(latest);
        // The path depends only on the version here, so this data carries nothing else.
        localPackage = new File(DownloadService.getInstance().getApkFilePath(app, data));
        // Creates the download folder, so the tests can write the package before the app does.
        localPackage.getParentFile().mkdirs();
        // FileProvider keeps the folders of the class's first test app; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stop() {
        server.stop(0);
        // Puts back other server values after each test, so later tests see no update at the
        // test's link.
        Sdk.getServer().setLatestVersion("1.0.0", "0.0.0", 1);
        Sdk.getServer().setLatestPackage(null, "");
        // The blocking update is remembered for the next launch: forget it with the test's server.
        GlobalSP.getInstance().putBoolean("need_force_upgrade" + ApkUtil.getVersionCode(RuntimeEnvironment.getApplication()), false);
        Screens.signOutAndCloseAll();
    }

    @Test
    public void packageWithTheServersMd5IsInstalled() throws Exception {
        // The right bytes are already in place, so no download should be needed.
        Files.write(localPackage.toPath(), APK);
        MainActivity main = tapUpdate("Erin");

        // A dialog without percent_text is the one that offers the install, as opposed to the one
        // showing progress.
        Screens.waitFor(() -> updateDialog() != null && updateDialog().findViewById(R.id.percent_text) == null);
        updateDialog().findViewById(R.id.lkui_dialog_btn_center).performClick();

        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Zero requests shows the local file was installed and not fetched again.
        assertEquals(0, downloads.get());
    }

    @Test
    public void packageWithAnotherMd5IsRefusedAndDownloadedAgain() throws Exception {
        Files.write(localPackage.toPath(), "a broken package".getBytes(StandardCharsets.UTF_8));
        MainActivity main = tapUpdate("Frank");

        // One request and the file present means the package was downloaded again into the same
        // path.
        Screens.waitFor(() -> downloads.get() == 1 && localPackage.exists());
        assertArrayEquals(APK, Files.readAllBytes(localPackage.toPath()));
        // The refused package never produces an install intent.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void requiredUpdateRememberedFromTheLastRunIsInstalledFromItsDialog() throws Exception {
        Files.write(localPackage.toPath(), APK);
        MainActivity first = Screens.open(MainActivity.class).get();
        Screens.signIn(first, PASSPORT.server(), "+86 13700000071", Sdk.getServer().addUser("Grace", "", "grace@example.com"));
        Screens.waitFor(() -> updateDialog() != null);
        Dialog lastRun = updateDialog();
        // The next start is signed out, so it asks the server nothing: the blocking dialog comes back from what was kept.
        Screens.signOut();
        Screens.closeAll();
        MainActivity main = Screens.open(MainActivity.class).get();
        // It must be a new dialog instance, so the one from the previous run is not mistaken for
        // it.
        Screens.waitFor(() -> updateDialog() != null && updateDialog() != lastRun);
        // Drains the started activities, so the next getNextStartedActivity returns only what the
        // update buttons start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens the sign-in opened
        }
        // The first tap is on the blocking dialog; the second tap, below, is on the dialog that
        // offers the install.
        updateDialog().findViewById(R.id.lkui_dialog_btn_center).performClick();

        Screens.waitFor(() -> updateDialog() != null && updateDialog().findViewById(R.id.percent_text) == null);
        updateDialog().findViewById(R.id.lkui_dialog_btn_center).performClick();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** Starts the app and signs a user in (the update check shows the blocking dialog), then taps "update". */
    private static MainActivity tapUpdate(String name) throws InterruptedException {
        MainActivity main = Screens.open(MainActivity.class).get();
        String contact = name.toLowerCase(java.util.Locale.ROOT) + "@example.com";
        // A name always gives the same eight digits, padded with leading zeros, so each test signs
        // in with its own number.
        String phone = "+86 137" + String.format("%08d", Math.abs(name.hashCode()) % 100000000);
        Screens.signIn(main, PASSPORT.server(), phone, Sdk.getServer().addUser(name, "", contact));
        // Waits for the blocking dialog that the update check shows after sign-in.
        Screens.waitFor(() -> updateDialog() != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens the sign-in opened
        }
        updateDialog().findViewById(R.id.lkui_dialog_btn_center).performClick();
        return main;
    }

    /** The blocking update dialog on screen (it names the latest version), or null. */
    private static Dialog updateDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog back, so the most recent update dialog still
        // showing wins over older ones.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.lasted_version) != null) {
                return shown.get(i);
            }
        }
        return null;
    }
}
