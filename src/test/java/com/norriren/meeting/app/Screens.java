package com.norriren.meeting.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.integrator.LoginStatusChangedEventListenerContainer;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.lark.passportserver.PassportStandInServer;
import com.ss.lark.signinsdk.v2.featurec.input_pwd.InputPwdActivity;
import com.ss.lark.signinsdk.v2.featurec.login.LoginActivity;
import com.ss.lark.signinsdk.v2.featurec.widget.PhoneInput;
import com.ss.video.rtc.engine.signaling.LocalSignalingServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Screens a test opens, closed again after it: the app's lifecycle tracking (foreground, top
 * activity) is process-wide and outlives the test.
 */
public final class Screens {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Screens() {
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type) {
        return open(type, null);
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPEN.add(controller);
        return controller.setup();
    }

    public static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already closed by the app
            }
        }
        OPEN.clear();
        // Observers let go of the closed screens on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user leaves the app and comes back to the main screen: the screens the app left behind
     * it (sign-in pages it finished) close, the main one stops, then comes to the front again.
     */
    public static void leaveAndComeBack(ActivityController<?> main) {
        OPEN.remove(main);
        closeAll();
        OPEN.add(main);
        main.pause().stop().restart().resume();
    }

    /**
     * The passport (sign-in) stand-in of a test class that signs users in (@ClassRule): started
     * before the app, which reads its passport URL setting (neo.passport.url) when it starts. The
     * sessions it hands out sign in at the server stand-in too.
     */
    public static final class Passport extends ExternalResource {
        private PassportStandInServer server;

        @Override
        protected void before() throws IOException {
            server = new PassportStandInServer();
            server.start();
            System.setProperty("neo.passport.url", server.getBaseUrl());
            server.setSessionListener((session, userId) -> Sdk.getServer().addSession(session, userId));
            server.setUserFactory((name, contact) -> contact.contains("@")
                    ? Sdk.getServer().addUser(name, "", contact) : Sdk.getServer().addUser(name, contact, ""));
        }

        @Override
        protected void after() {
            server.stop();
        }

        public PassportStandInServer server() {
            return server;
        }
    }

    /**
     * The media server stand-in of a test class whose meetings join their media channel
     * (@ClassRule): started before the app, whose engine reads the server's host and plain scheme
     * (rtc.server.host, rtc.server.scheme) when it first builds its server list.
     */
    public static final class MediaServer extends ExternalResource {
        private LocalSignalingServer server;

        @Override
        protected void before() throws IOException {
            server = new LocalSignalingServer();
            System.setProperty("rtc.server.host", server.host());
            System.setProperty("rtc.server.scheme", "http");
        }

        @Override
        protected void after() {
            try {
                server.close();
            } catch (IOException ignored) {
                // already closed
            }
        }

        public LocalSignalingServer server() {
            return server;
        }
    }

    /** After a signed-in test: signed out, its screens closed, the privacy consent not given. */
    public static void signOutAndCloseAll() {
        signOut();
        closeAll();
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
    }

    /** The password that Screens.signIn registers its users with at the passport. */
    public static final String PASSWORD = "open sesame 7";

    /**
     * Signs a user of the server in from the main screen the way a person does: "sign in" on the
     * signed-out home opens the sign-in page, the phone ("+86 138 0000 0001") typed after the
     * region the page shows, next; the password typed on the page that opens, next. Returns once
     * the app holds the session.
     */
    public static void signIn(Activity main, PassportStandInServer passport, String phone, String userId) throws InterruptedException {
        passport.addContact(phone, userId, PASSWORD);
        Activity pwdPage = typePhone(openSignIn(main), phone, InputPwdActivity.class);
        typePassword(pwdPage, PASSWORD);
        waitFor(() -> AccountManager.getInstance().hasLoginSession());
    }

    /** "sign in" on the signed-out home; returns the sign-in page. */
    public static Activity openSignIn(Activity main) throws InterruptedException {
        waitFor(() -> main.findViewById(com.ss.android.lark.main.R.id.bt_sign_in) != null
                && main.findViewById(com.ss.android.lark.main.R.id.bt_sign_in).isShown());
        main.findViewById(com.ss.android.lark.main.R.id.bt_sign_in).performClick();
        return follow(LoginActivity.class);
    }

    /** The phone typed on the sign-in page after the region it shows, next; returns the page that opens. */
    public static <T extends Activity> T typePhone(Activity login, String phone, Class<T> next) throws InterruptedException {
        PhoneInput phoneInput = login.findViewById(com.ss.lark.signinsdk.R.id.phoneInput);
        waitFor(() -> phoneInput.isShown() && !phoneInput.getRegionCode().isEmpty());
        ((EditText) login.findViewById(com.ss.lark.signinsdk.R.id.phone_number_edit))
                .setText(phone.replace(" ", "").substring(phoneInput.getRegionCode().length() + 1));
        login.findViewById(com.ss.lark.signinsdk.R.id.llNextStep).performClick();
        return follow(next);
    }

    /** The password typed on the password page, next. */
    public static void typePassword(Activity pwdPage, String password) {
        ViewGroup field = pwdPage.findViewById(com.ss.lark.signinsdk.R.id.editInputPwd);
        ((EditText) field.getChildAt(0)).setText(password);
        pwdPage.findViewById(com.ss.lark.signinsdk.R.id.llNextStep).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the next screen the app started that is a type (or subtype) of the given one, skipping others. */
    public static <T extends Activity> T follow(Class<T> type) throws InterruptedException {
        Intent next = next(type);
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(type), next).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next intent the app started for a screen of the given type (or subtype), skipping others. */
    public static Intent next(Class<? extends Activity> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (isA(intent, type)) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    private static boolean isA(Intent intent, Class<?> type) {
        try {
            return intent.getComponent() != null && type.isAssignableFrom(Class.forName(intent.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** TikTok installed with an open SDK of the given version that takes authorization requests. */
    public static void installTikTok(Activity activity, int sdkVersion) {
        String trill = "com.ss.android.ugc.trill";
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = trill;
        shadowOf(activity.getPackageManager()).installPackage(packageInfo);
        ActivityInfo info = new ActivityInfo();
        info.packageName = trill;
        info.name = trill + ".openauthorize.AwemeAuthorizedActivity";
        info.metaData = new Bundle();
        info.metaData.putInt("BD_PLATFORM_SDK_VERSION", sdkVersion);
        shadowOf(activity.getPackageManager()).addOrUpdateActivity(info);
    }

    /** Signs out as the login module does (the session cleared, the screens told). */
    public static void signOut() {
        AccountManager.getInstance().clearLoginInfo();
        LoginStatusChangedEventListenerContainer.dispatchLoginStatusChanged(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come from pool threads), 5 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The word a control shows: its own text, or the first text shown inside it ("" when none). */
    public static String wordOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            String word = child.getVisibility() == View.VISIBLE ? wordOf(child) : "";
            if (!word.isEmpty()) {
                return word;
            }
        }
        return "";
    }
}
