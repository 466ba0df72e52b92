package com.ss.lark.signinsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ss.lark.signinsdk.account.SuiteAccountManager;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.android.lark.http.model.ErrorResult;
import com.ss.lark.signinsdk.v1.http.logout.LogoutResponse;
import com.ss.lark.signinsdk.v2.featurec.login.LoginActivity;
import com.ss.lark.signinsdk.v2.featurec.login.LoginClearTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;

/**
 * The host app's calls into the SDK: SigninManager.signIn opens the login screen, logout ends the
 * session on the passport server (POST /suite/passport/logout/app/).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SigninManagerTest {
    private SigninTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new SigninTestEnv();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /**
     * A listener for signIn calls whose results these tests never inspect.
     */
    private static final ISignInManager.ISigninListener NO_LISTENER = new ISignInManager.ISigninListener() {
        @Override
        public void onSuccess(Activity from, UserAccount userAccount) {
        }

        @Override
        public void onError(ErrorResult errorInfo) {
        }
    };

    @Test
    public void signInOpensTheLoginScreenAndForcedSignInClearsTheTask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Only the fourth argument differs between the two calls, and the intent each call starts
        // shows its effect.
        SigninManager.getInstance().signIn(activity, NO_LISTENER, false, false);
        // getNextStartedActivity takes the intent off Robolectric's queue, so each read pairs with
        // the signIn call just before it.
        Intent login = shadowOf(activity).getNextStartedActivity();
        SigninManager.getInstance().signIn(activity, NO_LISTENER, false, true);
        Intent forced = shadowOf(activity).getNextStartedActivity();

        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginClearTaskActivity.class.getName(), forced.getComponent().getClassName());
        assertTrue((forced.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * Records whichever callback fires and then opens the latch. Tests read response or error only
     * after SigninTestEnv.await has returned true, because the callback runs on another thread.
     */
    private static final class Outcome implements ISignInManager.ISignoutListener {
        final CountDownLatch done = new CountDownLatch(1);
        LogoutResponse response;
        ErrorResult error;

        @Override
        public void onSuccess(LogoutResponse r) {
            response = r;
            done.countDown();
        }

        @Override
        public void onError(ErrorResult e) {
            error = e;
            done.countDown();
        }
    }

    /**
     * Stores an account with the given user id and session token in the SDK's account store, so
     * that logout has a session to send. The e-mail address is the same for every call.
     */
    private void signedInAs(String userId, String session) {
        User user = new User();
        user.setUserId(userId);
        UserAccount account = new UserAccount("carol@example.com", session);
        account.setUser(user);
        new SuiteAccountManager(env.context).updateAccount(account);
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() throws Exception {
        String session = env.server.newSession("u3");
        signedInAs("u3", session);
        Outcome outcome = new Outcome();

        SigninManager.getInstance().logout(env.context, false, outcome);

        assertTrue(SigninTestEnv.await(outcome.done));
        assertNull(outcome.error);
        assertNotNull(outcome.response);
        assertEquals("/suite/passport/logout/app/", env.server.getLastPath());
        assertFalse(env.server.hasSession(session));
    }

    @Test
    public void localLogoutLeavesTheServerAlone() throws Exception {
        String session = env.server.newSession("u3");
        signedInAs("u3", session);
        Outcome outcome = new Outcome();

        // true selects local logout: the listener still gets an answer, while the server records
        // no request and keeps the session.
        SigninManager.getInstance().logout(env.context, true, outcome);

        assertTrue(SigninTestEnv.await(outcome.done));
        assertEquals("success", outcome.response.getMessage());
        assertNull(env.server.getLastPath());
        assertTrue(env.server.hasSession(session));
    }

    @Test
    public void expiredSessionReachesTheListenerAsError() throws Exception {
        signedInAs("u3", "no-such-session");
        Outcome outcome = new Outcome();

        SigninManager.getInstance().logout(env.context, false, outcome);

        assertTrue(SigninTestEnv.await(outcome.done));
        assertNull(outcome.response);
        assertEquals(401, outcome.error.getHttpStatusCode());
    }
}
