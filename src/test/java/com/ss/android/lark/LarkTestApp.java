package com.ss.android.lark;

import android.app.Activity;
import android.content.Context;

import com.norriren.meeting.app.NeoApplication;
import com.norriren.meeting.integrator.provider.LoginModuleProvider;
import com.ss.android.lark.login.service.impl.LoginServiceImpl;
import com.ss.android.lark.login.service.impl.SpUtil;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.lark.passportserver.PassportStandInServer;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.account.SuiteAccountManager;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.account.model.LoginEnvPath;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The app's start for the lark part's tests: NeoApplication as at a launch after the consent was
 * given (so the main process's init tasks run), with the passport host saved as the stand-in on
 * localhost, as the sign-in server would have set it.
 */
public class LarkTestApp extends NeoApplication {
    private static PassportStandInServer passport;

    public static synchronized PassportStandInServer passport() {
        if (passport == null) {
            try {
                passport = new PassportStandInServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            passport.start();
        }
        return passport;
    }

    @Override
    public void attachBaseContext(Context base) {
        SpInit.init(base, () -> "", new SpConfig(1));
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", true);
        SpUtil.saveHostEnv(new LoginEnvPath(passport().getBaseUrl(), null, null, null, null));
        super.attachBaseContext(base);
    }

    /** Signs in as the sign-in SDK ends its flow: a session from the passport stand-in, the account stored as EnterAppUtil stores it, then after-login. */
    public static String signIn(Activity activity, String userId) {
        // the app opens the sign-in flow through its login service
        ((LoginServiceImpl) LoginModuleProvider.getLoginModule().getLoginService()).loginDefault(activity);
        String session = passport().newSession(userId);
        User user = new User();
        user.setUserId(userId);
        UserAccount account = new UserAccount(userId + "@example.com", session);
        account.setUser(user);
        AccountDataHelper.setUserAccount(account);
        new SuiteAccountManager(activity).addLarkAccount(account);
        LoginHelper.afterLogin(activity, account);
        return session;
    }

    /** Runs the main looper until the condition holds, 10 s at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }
}
