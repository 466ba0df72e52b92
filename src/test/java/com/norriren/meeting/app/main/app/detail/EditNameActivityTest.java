/*
 * Robolectric test that signs a user in before each test, then opens the edit-name screen, types a
 * new name, taps save and checks that the screen closes and that chatter-change listeners get the
 * new name. Each test ends by closing all screens and clearing the stored login. The flag is also
 * put back to false.
 */
package com.norriren.meeting.app.main.app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.ss.android.lark.pb.videoconference.v1.Command;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.component.chatter.IPushChatterChangeListener;
import com.norriren.meeting.component.chatter.NeoChatterChangePush;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.util.share_preference.GlobalSP;

import com.norriren.meeting.app.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Edit name, from the start with a signed-in user: the new name is sent with NeoBizSender.setUserName,
 * the server keeps it and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class EditNameActivityTest {

    /**
     * Stores a server session from a GUEST_LOGIN request, so the save request runs under a real
     * session. "Old Name" is what the edit field must show when the test starts.
     */
    @Before
    public void signIn() {
        // An account and its session at the server, stored as the sign-in stores them.
        GuestLoginResponse account = SdkSender.sendSyncRequestForResult(Command.GUEST_LOGIN, new GuestLoginRequest.Builder(),
                GuestLoginResponse.ADAPTER::decode).data;
        LoginInfo info = new LoginInfo();
        info.setUserId(account.user_id);
        info.setSession(account.session_key);
        info.setUserName("Old Name");
        AccountManager.getInstance().saveLoginInfo(info);
    }

    @After
    public void signOut() {
        Screens.closeAll();
        AccountManager.getInstance().clearLoginInfo();
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
    }

    @Test
    public void saveSendsTheNewNameToTheServer() throws Exception {
        Activity activity = Screens.open(EditNameActivity.class).get();
        EditText name = activity.findViewById(com.ss.android.lark.main.R.id.et_new_name);
        assertEquals("Old Name", name.getText().toString());

        // The listener writes here from its callback, and the test reads it after the wait loop. A
        // holder object is needed because the anonymous class can only capture effectively final
        // locals.
        AtomicReference<String> shownName = new AtomicReference<>();
        // Registered before the save tap, so a push that arrives during the wait is not missed.
        NeoChatterChangePush.getInstance().registerListener(new IPushChatterChangeListener() {
            public void onPushMineChatterChanged(Chatter chatter) { }
            public void onPushMineNameChanged(String newName) { shownName.set(newName); }
        });
        name.setText("Dana Wu");
        activity.findViewById(com.ss.android.lark.main.R.id.bt_save_new_name).performClick();
        // The loop runs at most 250 rounds of 20 ms, about 5 seconds in all, and stops as soon as
        // the activity is finishing. Idling runs the work posted to the main thread, and sleeping
        // gives background replies time to arrive.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // Fails here if the wait ran out before the screen closed.
        assertTrue(activity.isFinishing());
        // The name the server now holds is handed to the screens that show it.
        assertEquals("Dana Wu", shownName.get());
    }
}
