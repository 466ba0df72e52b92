/*
 * Drives the login screen's presenter against the passport server held by SigninTestEnv and checks
 * which of two answers a login_type request leads to. Each test builds a set-up activity, a
 * presenter and a recording view, then triggers loginType through the delegate that the presenter
 * handed the view during create. It blocks until the view receives either a next step or a
 * no-account dialog. A contact registered on the server beforehand must lead to the password step;
 * an unknown contact must lead to the dialog with no step.
 */
package com.ss.lark.signinsdk.v2.featurec.login.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ss.lark.signinsdk.SigninTestEnv;
import com.ss.lark.signinsdk.account.OAuthSignin;
import com.ss.lark.signinsdk.entity.LoginUserInput;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;
import com.ss.lark.signinsdk.v2.featurec.login.ILoginContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;

/**
 * Sign in, first step: the login screen's presenter asks /suite/passport/v3/login_type (through
 * LoginModel and FeatureCService) on the stand-in passport server and hands the next step to the view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPresenterTest {
    /**
     * Rebuilt in setUp and stopped in tearDown, so each test starts from its own environment and
     * server.
     */
    private SigninTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new SigninTestEnv();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /** A view that records what the presenter hands it. */
    private static final class RecordingView implements ILoginContract.IView {
        /**
         * Counted down by whichever of nextStep or showCpNotAccountDialog runs first, so the test
         * wakes on the first answer of either kind.
         */
        final CountDownLatch done = new CountDownLatch(1);
        final String contact;
        /**
         * The test calls loginType on this after presenter.create(), so the presenter must have
         * passed its delegate by then or that call throws a NullPointerException.
         */
        ILoginContract.IView.Delegate delegate;
        String nextStep;
        String noAccountMessage;

        RecordingView(String contact) {
            this.contact = contact;
        }

        @Override public void setViewDelegate(ILoginContract.IView.Delegate d) { delegate = d; }
        @Override public void create() { }
        @Override public void destroy() { }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
        /**
         * The contact given to the constructor; the known-contact test passes only if the
         * presenter asks about this value.
         */
        @Override public String getContactPoint() { return contact; }
        @Override public void showCommonToast(String content) { }
        @Override public String getCountryCode() { return "CN"; }
        @Override public void nextStep(String step, JSONObject jsonObject) { nextStep = step; done.countDown(); }
        @Override public void updateCountryInfo(CountryBean countryBean) { }
        @Override public void showCpNotAccountDialog(String content) { noAccountMessage = content; done.countDown(); }
        @Override public int getLoginMode() { return 1; }
        @Override public void showBlankNotCNDialog(String content) { }
        @Override public void updateWithLastInput(LoginUserInput input) { }
    }

    /**
     * Builds the screen as the app would: a set-up activity, a LoginModel over OAuthSignin for
     * that activity, and the recording view. create must run before the delegate is used. The view
     * is returned only after an answer arrived; if the wait in SigninTestEnv.await reports false,
     * the assertion fails with its message.
     */
    private RecordingView loginType(String contact) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingView view = new RecordingView(contact);
        LoginPresenter presenter = new LoginPresenter(activity, new LoginModel(new OAuthSignin(activity)), view);
        presenter.create();
        view.delegate.loginType();
        assertTrue("no answer reached the view", SigninTestEnv.await(view.done));
        return view;
    }

    @Test
    public void knownContactGoesToPasswordStep() throws Exception {
        // Registers the contact with a user id and password on the server, so login_type finds an
        // account for it.
        env.server.addContact("alice@example.com", "u1", "secret");

        RecordingView view = loginType("alice@example.com");

        assertEquals("/suite/passport/v3/login_type", env.server.getLastPath());
        assertEquals("verify_pwd", view.nextStep);
        assertNull(view.noAccountMessage);
    }

    @Test
    public void unknownContactShowsNoAccountDialog() throws Exception {
        // No contact is registered in this test, so the server knows none; the view must get a
        // non-empty dialog message and no step.
        RecordingView view = loginType("nobody@example.com");

        assertNull(view.nextStep);
        assertTrue(view.noAccountMessage != null && !view.noAccountMessage.isEmpty());
    }
}
