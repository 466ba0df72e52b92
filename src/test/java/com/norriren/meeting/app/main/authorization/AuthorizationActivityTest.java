/*
 * Every test starts in @Before, which fakes the two running processes, launches the main screen
 * from the launcher, follows the intent it starts to the consent activity, and captures the dialog
 * that activity shows. The tests then press the dialog's link or buttons. ShadowProcess records
 * kills instead of ending the JVM, so ending a process is checked by pid. The current pid stands
 * for the consent process, and pid + 1 for the main one.
 */
package com.norriren.meeting.app.main.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.norriren.meeting.app.NeoApplication;
import com.norriren.meeting.app.main.app.MainActivity;
import com.norriren.meeting.app.main.authorization.web.AuthorizationWebActivity;
import com.ss.android.lark.util.share_preference.GlobalSP;

import com.norriren.meeting.app.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.Arrays;

/**
 * The privacy-consent gate of a fresh install, from the launcher: the consent screen runs in a
 * process of its own (the manifest's), which it leaves running while it ends the main one; its
 * dialog shows the notice with a link to the terms; Agree stores the flag, opens the main screen and
 * ends this process so that the next start is an authorized one; Disagree ends the app without
 * storing anything.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeoApplication.class)
public class AuthorizationActivityTest {

    private AuthorizationActivity activity;
    private Dialog dialog;

    @Before
    public void showConsentDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the process name that the manifest gives the consent activity, so the faked
        // process list uses the real name.
        String process = app.getPackageManager().getActivityInfo(new ComponentName(app, AuthorizationActivity.class), 0).processName;
        // The consent process gets the current pid; the entry named after the package, the main
        // process, gets pid + 1. The consent activity must find the main process by name in this
        // list in order to end it.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo(process, Process.myPid(), null),
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid() + 1, null)));
        // Recorded kills would otherwise carry over from earlier tests and make the wasKilled
        // checks meaningless.
        ShadowProcess.clearKilledProcesses();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Without stored consent, a launcher start of the main screen starts the consent screen;
        // that intent is taken and used to open it.
        Intent next = shadowOf(Screens.open(MainActivity.class, launch).get()).getNextStartedActivity();
        activity = (AuthorizationActivity) Screens.open(AuthorizationActivity.class, next).get();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(Authorizationer.isPolicyAgreed());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Opening the consent screen has already ended the main process while leaving its own
        // process running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid() + 1));
    }

    @Test
    public void dialogShowsTheNoticeAndItsLinkOpensTheTerms() {
        TextView notice = dialog.findViewById(com.ss.android.lark.main.R.id.lkui_dialog_content_message_tv);
        assertTrue(notice.isShown());
        assertEquals(activity.getString(com.ss.android.lark.main.R.string.View_N_PrivacyNoticeDomestic).replace("@@", ""),
                notice.getText().toString());
        ClickableSpan[] links = ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class);
        assertEquals(1, links.length);

        links[0].onClick(notice);
        // The link must open the web activity. Opening that activity with the same intent lets the
        // test read the URL that the first child of its container WebView loaded.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthorizationWebActivity.class.getName(), page.getComponent().getClassName());
        ViewGroup web = Screens.open(AuthorizationWebActivity.class, page).get().findViewById(com.ss.android.lark.main.R.id.webview_container);
        assertEquals(AuthorizationModule.getDependency().getProtocolUrl(), shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());
    }

    @After
    public void forgetConsent() {
        Screens.closeAll();
        // GlobalSP outlives the test's application: leave the next start a fresh install.
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
    }

    @Test
    public void agreeSavesConsentOpensMainScreenAndRestarts() {
        // The right button is Agree: it must store the flag, start the main screen and finish this
        // activity.
        dialog.findViewById(com.ss.android.lark.utils.R.id.lkui_dialog_btn_right).performClick();

        assertTrue(Authorizationer.isPolicyAgreed());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The process is not ended at once. Idling the main looper for 2 s runs the delayed task
        // that ends it, so that delay must be no longer than 2 s.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void disagreeEndsTheAppWithoutConsent() {
        // The left button is Disagree. Its kill is checked without any idling, so it must happen
        // during the click, and the flag must stay false.
        dialog.findViewById(com.ss.android.lark.utils.R.id.lkui_dialog_btn_left).performClick();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(Authorizationer.isPolicyAgreed());
    }
}
