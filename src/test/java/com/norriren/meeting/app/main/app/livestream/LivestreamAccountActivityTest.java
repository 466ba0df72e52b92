/*
 * One signed-in test walks the whole link-and-unlink flow by playing the authorizing app's part.
 * It reads the request intent the page starts, builds an answer from that request's extras, and
 * opens the entry activity with it; then it waits on the page's views. A second test calls the
 * entry activity's onResp directly. The class-level PASSPORT rule supplies the server that signIn
 * uses, and @After signs out after every test.
 */
package com.norriren.meeting.app.main.app.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.lark.sdk.Sdk;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.app.main.app.MainActivity;
import com.norriren.meeting.tiktokapi.TikTokEntryActivity;
import com.ss.android.lark.main.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Linking a livestream account of a signed-in user: "associate" asks the installed TikTok app to
 * authorize; its answer (an auth code, to the app's entry screen) binds the account at the server
 * and the page shows it; "dissociate", once approved, unbinds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class LivestreamAccountActivityTest {
    /**
     * The package that the authorize request must target; the expected activity class name is
     * built from it.
     */
    private static final String TRILL = "com.ss.android.ugc.trill";
    @ClassRule
    public static final Screens.Passport PASSPORT = new Screens.Passport();

    @After
    public void signOut() {
        Screens.signOutAndCloseAll();
    }

    @Test
    public void associateThroughTikTokThenDissociate() throws Exception {
        String userId = Sdk.getServer().addUser("Jun Ko", "", "jun@example.com");
        Activity main = Screens.open(MainActivity.class).get();
        Screens.signIn(main, PASSPORT.server(), "+86 13800000020", userId);
        // The page is opened only after the sign-in and this install, and the wait below holds
        // until its associate button is enabled.
        Screens.installTikTok(main, 4);
        Activity page = Screens.open(LivestreamAccountActivity.class).get();
        Screens.waitFor(() -> page.findViewById(R.id.livestream_associate).isEnabled());

        page.findViewById(R.id.livestream_associate).performClick();
        // Read once, without polling, so the click must start the authorize request synchronously.
        Intent request = shadowOf(page).getNextStartedActivity();
        assertEquals(TRILL + ".openauthorize.AwemeAuthorizedActivity", request.getComponent().getClassName());
        // TikTok answers the caller's entry screen with an auth code.
        Intent answer = new Intent().setClassName(page, request.getStringExtra("tiktok_open_caller_entry"))
                .putExtra("tiktok_open_type", 2)
                .putExtra("tiktok_open_auth_code", "auth-1")
                .putExtra("tiktok_open_state", request.getStringExtra("tiktok_open_state"));
        // The answer is sent to the entry screen that the request itself named, and it carries the
        // request's own state value rather than a new one.
        Screens.open(TikTokEntryActivity.class, answer);

        // Binding goes through the server, so the test waits until the linked container is shown;
        // the nickname must then be the user's name as added on the server.
        Screens.waitFor(() -> page.findViewById(R.id.tiktok_associate_container).isShown());
        assertEquals("Jun Ko", ((TextView) page.findViewById(R.id.tiktok_nickname)).getText().toString());

        page.findViewById(R.id.tiktok_associate_container).performClick();
        // Tapping the linked account opens a confirmation dialog; its right button approves, and
        // the page then swaps back to the unlinked container.
        ShadowDialog.getLatestDialog().findViewById(R.id.lkui_dialog_btn_right).performClick();
        Screens.waitFor(() -> page.findViewById(R.id.tiktok_non_associated_container).isShown());
    }

    @Test
    public void anAnswerOfAnotherTypeLeavesTheEntryScreenOpen() {
        // Opened with no intent, then handed a response whose type is not the 2 used in the answer
        // above; the entry activity must stay open.
        TikTokEntryActivity entry = Screens.open(TikTokEntryActivity.class).get();
        entry.onResp(new BaseResp() {
            @Override
            public int getType() {
                return 4;
            }
        });
        assertFalse(entry.isFinishing());
    }
}
