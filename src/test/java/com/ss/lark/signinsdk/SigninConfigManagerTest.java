package com.ss.lark.signinsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ss.lark.signinsdk.v2.featurec.network.responese.GetPassportConfigData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * Passport config: updateConfigOnce fetches /suite/passport/v3/config once, and getConfigInfo gives
 * the section of the current region with the fields the server left out filled from defaults.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SigninConfigManagerTest {
    private SigninTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new SigninTestEnv();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void configIsFetchedOnceAndTheDomesticSectionIsUsed() throws Exception {
        SigninConfigManager manager = SigninConfigManager.getInstance();

        assertTrue(manager.updateConfigOnce());
        assertTrue("no config fetched", SigninTestEnv.runUntil(
                () -> "/suite/passport/v3/config".equals(env.server.getLastPath())));
        // The answer arrives on a pool thread, so changeEnv is retried every round until the
        // server's region codes show up. The outcome of this wait is left to the assertions below.
        SigninTestEnv.runUntil(() -> {
            manager.changeEnv();
            return "+86,+852,+853".equals(manager.getConfigInfo().topRegionCode);
        });
        GetPassportConfigData.ConfigBean bean = manager.getConfigInfo();

        assertEquals("/suite/passport/v3/config", env.server.getLastPath());
        assertEquals("+86,+852,+853", bean.topRegionCode);
        assertTrue(bean.enableRegionCodeChange);
        // not sent by the server: the domestic default
        assertFalse(bean.enableEmailRegister);
        assertEquals(".+@.+\\..+", bean.emailRegex);
        // Once a fetch has been made, a second call returns false.
        assertFalse(manager.updateConfigOnce());
    }
}
