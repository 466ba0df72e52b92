/*
 * Seeds the test passport with a phone and an e-mail for u-mine and an e-mail for u-other, then
 * signs in as u-mine from a plain activity and waits until the account manager holds the session
 * that sign-in returned. It then opens the mine page and checks that the phone and e-mail fields
 * show u-mine's values and that both containers are visible; the u-other address must not be
 * shown.
 */
package com.norriren.meeting.mine.contactpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norriren.meeting.app.Screens;
import com.norriren.meeting.app.main.app.detail.MineActivity;
import com.norriren.meeting.integrator.provider.LoginModuleProvider;
import com.ss.android.lark.LarkTestApp;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.login.service.impl.LoginServiceImpl;
import com.ss.android.lark.main.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Own contact points: after sign-in the "mine" page asks the passport service for the user's phone
 * and e-mail (/suite/passport/v2/cp/list/) and shows them, the phone with its country code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LarkTestApp.class)
public class NeoMineContactTest {

    @After
    public void tearDown() {
        // Closes the screens opened through Screens so the next test starts without them.
        Screens.closeAll();
    }

    @Test
    public void minePageShowsThePhoneAndMailOfTheSignedInUser() {
        LarkTestApp.passport().addContact("+1 5550123", "u-mine");
        LarkTestApp.passport().addContact("dana@example.com", "u-mine");
        LarkTestApp.passport().addContact("other@example.com", "u-other");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // the sign-in as the home page starts it, ended by the sign-in SDK
        ((LoginServiceImpl) LoginModuleProvider.getLoginModule().getLoginService()).loginDefault(home);
        String session = LarkTestApp.signIn(home, "u-mine");
        // waitFor returns whether the condition came true in time, so a session that never arrives
        // fails here.
        assertTrue(LarkTestApp.waitFor(() -> session.equals(AccountManager.getInstance().getSession())));

        Activity mine = Screens.open(MineActivity.class).get();
        TextView phone = mine.findViewById(R.id.tv_mine_phone_number);
        TextView email = mine.findViewById(R.id.tv_mine_email);
        // Contacts load after the page opens, so the e-mail is waited for; the phone is read once
        // the e-mail is shown.
        assertTrue(LarkTestApp.waitFor(() -> "dana@example.com".contentEquals(email.getText())));
        // The phone text keeps the "+1 " country prefix exactly as it was seeded.
        assertEquals("+1 5550123", phone.getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.vg_phone_container).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.vg_email_container).getVisibility());
    }
}
