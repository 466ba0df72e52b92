package com.norriren.meeting.app.main.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.norriren.meeting.app.NeoApplication;
import com.norriren.meeting.app.main.app.MainActivity;
import com.ss.android.lark.util.share_preference.GlobalSP;

import com.norriren.meeting.app.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

/**
 * The privacy-consent gate of a fresh install: the consent dialog's Agree stores the flag, opens
 * the main screen and ends this process so that the next start is an authorized one; Disagree ends
 * the app without storing anything.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeoApplication.class)
public class AuthorizationActivityTest {

    private AuthorizationActivity activity;
    private Dialog dialog;

    @Before
    public void showConsentDialog() {
        activity = Screens.open(AuthorizationActivity.class, new Intent()).get();
        ShadowProcess.clearKilledProcesses();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(Authorizationer.isPolicyAgreed());
    }

    @After
    public void forgetConsent() {
        Screens.closeAll();
        // GlobalSP outlives the test's application: leave the next start a fresh install.
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
    }

    @Test
    public void agreeSavesConsentOpensMainScreenAndRestarts() {
        dialog.findViewById(com.ss.android.lark.utils.R.id.lkui_dialog_btn_right).performClick();

        assertTrue(Authorizationer.isPolicyAgreed());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void disagreeEndsTheAppWithoutConsent() {
        dialog.findViewById(com.ss.android.lark.utils.R.id.lkui_dialog_btn_left).performClick();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(Authorizationer.isPolicyAgreed());
    }
}
