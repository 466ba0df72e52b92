package com.norriren.meeting.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.app.main.app.MainActivity;
import com.norriren.meeting.app.main.router.RouterActivity;
import com.norriren.meeting.app.main.app.widgets.MainViewPager;
import com.norriren.meeting.app.main.authorization.AuthorizationActivity;
import com.norriren.meeting.integrator.NeoContext;
import com.ss.android.lark.login.LoginModule;
import com.ss.android.lark.SpConfig;
import com.ss.android.lark.SpInit;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.lark.android.module.offlinepush.OfflinePush;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.List;

/**
 * The start from the manifest: the process runs NeoApplication (its launcher picks the init tasks by
 * the privacy-consent flag), then the launcher activity opens. On a fresh install MainActivity hands
 * the launch to the consent screen; with consent given it stays and shows the main frame.
 * The start test draws the screen that shows to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeoApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @ClassRule
    public static final Screens.Passport PASSPORT = new Screens.Passport();
    /** The event log (AppLog) server the start registers the device with. */
    @ClassRule
    public static final LocalRecorder EVENT_LOG = new LocalRecorder("neo.applog.url", "")
            .answer("/device_register/", "{\"device_id\":\"6001\",\"install_id\":\"7001\"}");
    /** The hotfix patch host the start asks (it offers no patch). */
    @ClassRule
    public static final LocalRecorder PATCH_HOST = new LocalRecorder("neo.hotfix.url", "/api/plugin/config/v3/")
            .answer("/api/plugin/config/v3/", "{\"data\":{\"patch\":[]}}");

    /** A start where the consent was given at an earlier launch: the flag is stored before the app attaches. */
    public static class ConsentGivenApplication extends NeoApplication {
        @Override
        public void attachBaseContext(Context base) {
            SpInit.init(base, () -> "", new SpConfig(1));
            GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", true);
            super.attachBaseContext(base);
        }
    }

    /** A start with consent given whose error stream is kept: what the start prints. */
    public static class RecordedStartApplication extends ConsentGivenApplication {
        static final PrintStream ERR = System.err;
        static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

        @Override
        public void attachBaseContext(Context base) {
            System.setErr(new PrintStream(PRINTED, true));
            super.attachBaseContext(base);
        }
    }

    @After
    public void forgetConsent() {
        Screens.signOut();
        Screens.closeAll();
        // GlobalSP outlives the test's application: leave the next start a fresh install.
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
    }

    @Test
    public void freshInstallStartsOnTheConsentScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof NeoApplication);
        assertTrue(NeoContext.getInstance() == app);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(MainActivity.class.getName(), launchers.get(0).activityInfo.name);

        ActivityController<MainActivity> main = Screens.open(MainActivity.class, launch);
        assertTrue(main.get().isFinishing());
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AuthorizationActivity.class.getName(), next.getComponent().getClassName());

        Activity shown = Screens.open(AuthorizationActivity.class, next).get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(consent.isShowing());
        drawScreen(shown, consent);
    }

    @Test
    @Config(application = RecordedStartApplication.class)
    public void withConsentMainActivityShowsTheMainFrame() throws Exception {
        ActivityController<MainActivity> main = Screens.open(MainActivity.class);
        assertFalse(main.get().isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
        // The main process's init tasks ran: the login module is joined to the app.
        assertNotNull(LoginModule.getDependency());
        // ... and the web module (InitWebModuleTask): the web cache has its host.
        assertNotNull(com.ss.android.lark.webcache.WebCacheModule.getDependency());
        // Signed out, the main frame shows the home tab's sign-in page; the tab bar waits for a sign-in.
        MainViewPager pages = main.get().findViewById(com.ss.android.lark.main.R.id.main_vp);
        assertEquals(0, pages.getCurrentItem());
        assertTrue(main.get().findViewById(com.ss.android.lark.main.R.id.bt_sign_in).isShown());
        assertFalse(main.get().findViewById(com.ss.android.lark.main.R.id.main_tab).isShown());
        // The start printed and logged no exception.
        Screens.waitFor(() -> true);
        System.setErr(RecordedStartApplication.ERR);
        assertEquals("", RecordedStartApplication.PRINTED.toString());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertNull(item.tag + " " + item.msg, item.throwable);
        }
    }

    /**
     * The open main screen (singleTask) is handed each later start of it: after a sign-in, a
     * sign-out, a second sign-in, a link no screen takes (RouterActivity) and a notification tap.
     */
    @Test
    @Config(application = ConsentGivenApplication.class)
    public void openMainScreenTakesSignInSignOutLinkAndNotification() throws Exception {
        ActivityController<MainActivity> main = Screens.open(MainActivity.class);
        Screens.signIn(main.get(), PASSPORT.server(), "+86 13700000021", Sdk.getServer().addUser("Lena Berg", "+8613700000021", ""));
        handOver(main);
        // The user centre's sign-out.
        MainModule.getDependency().getLoginDependency().logout(main.get(), true, "", result -> { });
        Screens.waitFor(() -> !com.ss.android.lark.login.service.impl.AccountManager.getInstance().hasLoginSession());
        handOver(main);
        Screens.waitFor(() -> main.get().findViewById(com.ss.android.lark.main.R.id.bt_sign_in) != null);
        Screens.signIn(main.get(), PASSPORT.server(), "+86 13700000022", Sdk.getServer().addUser("Mark Ode", "+8613700000022", ""));
        handOver(main);
        Screens.open(RouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("larkm://meeting.example/applink/unknown")));
        handOver(main);
        Screens.waitFor(OfflinePush::isRegistered);
        NotificationManager notifications = (NotificationManager) main.get().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).getNotification(OfflinePush.showNotification(main.get(), 1, "Mark: lunch?",
                "{\"extra_str\":\"{\\\"direct\\\":1}\"}")).contentIntent.send();
        handOver(main);

        // Signed in: the home with its tab bar of two tabs (home, contacts).
        ViewGroup tabs = main.get().findViewById(com.ss.android.lark.main.R.id.main_tab);
        assertTrue(tabs.isShown());
        assertEquals(2, tabs.getChildCount());
    }

    /** Hands the main screen its next start, as Android does to an open singleTask activity. */
    private static void handOver(ActivityController<MainActivity> main) throws InterruptedException {
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && MainActivity.class.getName().equals(next[0].getComponent().getClassName());
        });
        main.newIntent(next[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drawScreen(Activity activity, Dialog dialog) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // The build directory (target/ by default) holds the compiled tests.
        URL compiled = ClassLoader.getSystemClassLoader().getResource(AppStartTest.class.getName().replace('.', '/') + ".class");
        File buildDir = new File(compiled.toURI()).getParentFile();
        for (int i = 0; i < AppStartTest.class.getName().split("\\.").length; i++) {
            buildDir = buildDir.getParentFile();
        }
        File out = new File(buildDir, "start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Start screen: " + activity.getClass().getName()
                + (dialog != null ? " with its dialog" : "") + " -> " + out.getAbsolutePath());
    }
}
