package com.ss.lark.signinsdk.v2.featurec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.ss.lark.signinsdk.ISignInManager;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.SigninTestEnv;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.VerifyIdentityStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.FeatureCService;
import com.ss.lark.signinsdk.v2.featurec.verify_code.mvp.LoginVerifyCodeContract;
import com.ss.lark.signinsdk.v2.featurec.verify_code.mvp.LoginVerifyCodePresenter;
import com.ss.lark.signinsdk.v2.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Verify-code sign-in against the passport stand-in: login_type names the contact's flow, the
 * verify-code page applies for a code and checks it (/v3/apply_code, /v3/verify_code), the server's
 * user_list step enters the app for the user (/v3/app) and the host's sign-in listener gets the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyCodeFlowTest {
    private static final String CONTACT = "bob@example.com";

    private SigninTestEnv env;
    private Activity activity;
    private final CountDownLatch signedIn = new CountDownLatch(1);
    private UserAccount account;

    @Before
    public void setUp() throws Exception {
        env = new SigninTestEnv();
        env.server.addContact(CONTACT, "u2");
        // What the login page keeps of the typed contact (LoginView: setLoginUserInputV2).
        AccountDataHelper.setAccountName(CONTACT);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SigninManager.getInstance().signIn(activity, new ISignInManager.ISigninListener() {
            @Override
            public void onSuccess(Activity from, UserAccount userAccount) {
                account = userAccount;
                signedIn.countDown();
            }

            @Override
            public void onError(com.ss.android.lark.http.model.ErrorResult errorInfo) {
            }
        }, false, false);
        startFlow();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /** login_type for the contact, as the login page sends it; the answer's token names the flow. */
    private void startFlow() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        FeatureCService.getInstance().loginType(CONTACT, "+86", 1, new IGetDataCallback() {
            @Override
            public void onSuccess(Object data) {
                done.countDown();
            }

            @Override
            public void onError(ErrorResult err) {
                done.countDown();
            }
        });
        assertTrue(SigninTestEnv.await(done));
    }

    private static final class RecordingView implements LoginVerifyCodeContract.IView {
        LoginVerifyCodeContract.IView.Delegate delegate;
        final CountDownLatch codeSent = new CountDownLatch(1);
        final CountDownLatch toast = new CountDownLatch(1);
        String toastText;
        boolean cleared;

        @Override public void setViewDelegate(LoginVerifyCodeContract.IView.Delegate d) { delegate = d; }
        @Override public void create() { }
        @Override public void destroy() { }
        @Override public void clearVerifyCode() { cleared = true; }
        @Override public void finishPage() { }
        @Override public Context getContext() { return null; }
        @Override public void hideLoadingView() { }
        @Override public void showExpireTime(int expireTime) { }
        @Override public void showLoadingView() { }
        @Override public void showToast(String message) { toastText = message; toast.countDown(); }
        @Override public void showVerifyView(VerifyIdentityStepInfo.VerifyIdentifyBean bean, boolean enableChange) { }
        @Override public void startCountdown() { codeSent.countDown(); }
    }

    private RecordingView openVerifyCodePage() throws InterruptedException {
        JSONObject way = new JSONObject();
        way.put("contact", CONTACT);
        HashMap<String, Object> stepInfo = new HashMap<>();
        stepInfo.put("verify_code", way);
        Intent intent = new Intent().putExtra(Router.STEP_INFO, (Serializable) stepInfo);
        RecordingView view = new RecordingView();
        new LoginVerifyCodePresenter(activity, new InputCodeActivity.InputCodeModel(intent), view).create();
        assertTrue("no code applied for", SigninTestEnv.await(view.codeSent));
        return view;
    }

    @Test
    public void rightCodeSignsTheUserIn() throws Exception {
        RecordingView view = openVerifyCodePage();
        String code = env.server.getLastCode(CONTACT);
        assertNotNull(code);

        view.delegate.btnConfirm(code);

        assertTrue("sign-in listener not called", SigninTestEnv.await(signedIn));
        assertEquals("/suite/passport/v3/app", env.server.getLastPath());
        assertEquals("u2", account.getUser().getUserId());
        assertTrue(env.server.hasSession(AccountDataHelper.getToken()));
    }

    @Test
    public void wrongCodeIsRefusedAndCleared() throws Exception {
        RecordingView view = openVerifyCodePage();
        String code = env.server.getLastCode(CONTACT);
        String wrong = code.equals("000000") ? "111111" : "000000";

        view.delegate.btnConfirm(wrong);

        assertTrue(SigninTestEnv.await(view.toast));
        assertEquals("wrong verification code", view.toastText);
        assertTrue(view.cleared);
        assertNull(account);
    }
}
