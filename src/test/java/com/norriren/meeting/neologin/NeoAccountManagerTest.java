package com.norriren.meeting.neologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.app.main.app.MainActivity;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.util.share_preference.GlobalSP;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The guest account from the start: the app logs in as a guest at the server when nobody is signed
 * in; a signed-in account takes its place while it lasts; clearing the guest leaves nobody.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class NeoAccountManagerTest {

    @After
    public void forget() {
        Screens.closeAll();
        AccountManager.getInstance().clearLoginInfo();
        NeoAccountManager.getInstance().clearGuestLogin();
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
    }

    @Test
    public void startLogsInAsGuestUntilClearedOrSignedIn() throws Exception {
        NeoAccountManager accounts = NeoAccountManager.getInstance();
        Screens.open(MainActivity.class);

        Screens.waitFor(accounts::isGuestLogin);
        assertTrue(accounts.isLoggedIn());
        String guestId = accounts.getAccountId();
        assertEquals(Sdk.getServer().getCurrentUserId(), guestId);

        // A signed-in account is the one that counts; the guest stays stored behind it.
        LoginInfo info = new LoginInfo();
        info.setUserId("6800000000000000777");
        info.setSession("session-1");
        AccountManager.getInstance().saveLoginInfo(info);
        assertFalse(accounts.isGuestLogin());
        assertEquals("6800000000000000777", accounts.getAccountId());
        AccountManager.getInstance().clearLoginInfo();
        assertTrue(accounts.isGuestLogin());
        assertEquals(guestId, accounts.getAccountId());

        accounts.clearGuestLogin();
        assertFalse(accounts.isLoggedIn());
        assertEquals("", accounts.getAccountId());
    }
}
