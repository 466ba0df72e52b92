/*
 * Shows a page where a signed-in user approves a login token, taken from the intent's token extra
 * or, failing that, from a login source of type 1. onCreate builds a main-thread handler, binds
 * the views, reads the token, sends it to the QR login service to be checked and wires the button
 * to confirm it. setLoading and showSingleDialog post their UI work through that handler, so
 * service callbacks can call them. Success, close, back and a stop while not finishing all end the
 * page; the last three cancel the token first.
 */
package com.ss.android.lark.login.sso;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.UIGetDataCallback;
import com.ss.android.lark.base.fragment.BaseFragmentActivity;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.LoginModule;
import com.ss.android.lark.login.R;
import com.ss.android.lark.login.confirm.QRLoginServiceImpl;
import com.ss.android.lark.login.dto.LoginSourceInfo;
import com.ss.android.lark.login.qrcode.IQRLoginService;
import com.ss.android.lark.login.service.impl.LoginServiceImpl;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.utils.dialog.DialogUtils;

public class AuthorizationActivity extends BaseFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TOKEN_KEY = "token";
    private static final String TAG = "AuthorizationActivity";
    /**
     * One service object serves the check, confirm and cancel calls for this page's token.
     */
    private IQRLoginService mAuthService = new QRLoginServiceImpl();
    private LinearLayout mAuthBtn;
    private TextView mAuthTv;
    private ImageView mCloseBtn;
    private TextView mDescription;
    /**
     * Bound to the main looper in onCreate; setLoading and showSingleDialog post through it.
     */
    private Handler handler;

    @Override
    public void onCreate(Bundle bundle) {
        // Paired onTrace calls, true at the start and false at the end, bracket onCreate; the
        // early patched return also closes the trace.
        ActivityAgent.onTrace("com.ss.android.lark.login.sso.AuthorizationActivity", "onCreate", true);
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13824).isSupported) {
            ActivityAgent.onTrace("com.ss.android.lark.login.sso.AuthorizationActivity", "onCreate", false);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_authorization);
        // Must come before initView, because initView calls setLoading, which posts through this
        // handler.
        this.handler = new Handler(getMainLooper());
        initView();
        initData();
        // Both the check and the button wiring read mToken, so initData has to run first; the
        // button captures the token value as it is at this point.
        verifyToken();
        setAuthorizedLoginButton(this.mToken, this);
        ActivityAgent.onTrace("com.ss.android.lark.login.sso.AuthorizationActivity", "onCreate", false);
    }

    /**
     * Null when the intent has no extras and the login source is not type 1; empty when extras
     * exist without a token and the source is not type 1.
     */
    private String mToken;

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13825).isSupported) {
            super.onStop();
            // After backEvent or a successful confirm has called finish, this is skipped, so the
            // token is not cancelled twice. A stop while the page is still live cancels the token
            // and closes the page.
            if (!isFinishing()) {
                if (this.mToken != null) {
                    this.mAuthService.cancelQRToken(this.mToken, null);
                }
                finish();
            }
        }
    }

    private LottieAnimationView mLoadingView;

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13826).isSupported) {
            this.mDescription = (TextView) findViewById(R.id.sso_description);
            this.mAuthBtn = (LinearLayout) findViewById(R.id.sso_authorization_btn);
            this.mAuthTv = (TextView) findViewById(R.id.sso_text);
            this.mLoadingView = (LottieAnimationView) findViewById(R.id.sso_loading);
            this.mCloseBtn = (ImageView) findViewById(R.id.sso_close);
            this.mLoadingView.setBackgroundResource(R.color.lkui_transparent);
            // A count of -1 makes Lottie repeat the animation endlessly; setLoading plays and
            // pauses it.
            this.mLoadingView.setRepeatCount(-1);
            this.mLoadingView.setAnimation(R.raw.login_loading);
            // Starts idle with the confirm label; the update is posted, so it runs after onCreate
            // returns.
            setLoading(false, UIHelper.getString(R.string.Lark_Login_SSO_ConfirmButton));
            this.mDescription.setText(UIHelper.mustacheFormat(R.string.Lark_Login_SSO_TitleofConfirmPage, "appName", UIHelper.getString(R.string.Lark_App_Name)));
            this.mCloseBtn.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13842).isSupported) {
                        AuthorizationActivity.this.backEvent();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through backEvent instead of the default finish, so the token is cancelled and
        // the login source checked.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13827).isSupported) {
            backEvent();
        }
    }

    private void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13828).isSupported) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // A missing or null token extra becomes an empty string, which the next check
                // treats like no token.
                this.mToken = extras.getString("token", "");
            }
            // Example: with no token extra and a login source of type 1, the source string becomes
            // the token; with any other type the token stays empty, or null when there were no
            // extras.
            if (TextUtils.isEmpty(this.mToken)) {
                LoginSourceInfo loginSourceInfo = LoginServiceImpl.getInstance().getLoginSourceInfo();
                if (loginSourceInfo.getType() == 1) {
                    this.mToken = loginSourceInfo.getSource();
                }
                Log.i(TAG, "Login first, then authorize");
                return;
            }
            Log.i(TAG, "Direct authorization");
        }
    }

    private void verifyToken() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13829).isSupported) {
            // The check changes the UI only on failure; a successful response leaves the page idle
            // and ready to confirm.
            this.mAuthService.checkQRToken(this.mToken, new UIGetDataCallback(new IGetDataCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object response) {
                    handleValidateResponse((IQRLoginService.ValidateQRTokenResponse) response);
                }

                @Override
                public void onError(@NonNull ErrorResult errorResult) {
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13844).isSupported) {
                        // A service error shows its display message but leaves the button usable
                        // for a confirm attempt.
                        AuthorizationActivity.this.showSingleDialog(errorResult.getDisplayMsg());
                        Log.i(AuthorizationActivity.TAG, "verify token failed, because " + errorResult.toString());
                    }
                }

                public void handleValidateResponse(IQRLoginService.ValidateQRTokenResponse validateQRTokenResponse) {
                    String message;
                    // A failed response with an empty message shows and logs nothing; only
                    // failures that carry a message raise a dialog.
                    if (!PatchProxy.proxy(new Object[]{validateQRTokenResponse}, this, changeQuickRedirect, false, 13843).isSupported && !validateQRTokenResponse.isSuccess() && !TextUtils.isEmpty(message = validateQRTokenResponse.getMessage())) {
                        AuthorizationActivity.this.showSingleDialog(message);
                        Log.i(AuthorizationActivity.TAG, "verify token failed, because " + message);
                    }
                }
            }));
        }
    }

    private void setAuthorizedLoginButton(String token, final Context context) {
        if (!PatchProxy.proxy(new Object[]{token, context}, this, changeQuickRedirect, false, 13830).isSupported) {
            // One callback instance is shared by every click on the button.
            final IGetDataCallback confirmCallback = new IGetDataCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object response) {
                    handleValidateResponse((IQRLoginService.ValidateQRTokenResponse) response);
                }

                @Override
                public void onError(@NonNull ErrorResult errorResult) {
                    if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13846).isSupported) {
                        AuthorizationActivity.this.showAuthErrorView(errorResult.getDisplayMsg());
                        Log.i(AuthorizationActivity.TAG, "Authorization failed, because " + errorResult.toString());
                    }
                }

                public void handleValidateResponse(IQRLoginService.ValidateQRTokenResponse validateQRTokenResponse) {
                    if (!PatchProxy.proxy(new Object[]{validateQRTokenResponse}, this, changeQuickRedirect, false, 13845).isSupported) {
                        if (validateQRTokenResponse.isSuccess()) {
                            Log.i(AuthorizationActivity.TAG, "Authorization success!");
                            // On success the login source is checked first, then the whole task is
                            // moved behind others and the page finishes, without cancelling the
                            // token.
                            AuthorizationActivity.this.checkLoginSource();
                            ((Activity) context).moveTaskToBack(true);
                            AuthorizationActivity.this.finish();
                            return;
                        }
                        // A failed confirm returns the button to idle with the retry label and
                        // shows the message, or a default text when it is empty.
                        AuthorizationActivity.this.showAuthErrorView(validateQRTokenResponse.getMessage());
                        Log.i(AuthorizationActivity.TAG, "Authorization failed, because " + validateQRTokenResponse.getMessage());
                    }
                }
            };
            this.mAuthBtn.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13847).isSupported) {
                        // The loading state is set before the request is sent and stays until
                        // showAuthErrorView resets it or the page finishes.
                        AuthorizationActivity.this.setLoading(true, UIHelper.getString(R.string.Lark_Login_SSO_AuthorizingtoLogin));
                        // The token here is the value captured when the button was wired in
                        // onCreate, not a later mToken.
                        AuthorizationActivity.this.mAuthService.confirmQRToken(token, confirmCallback);
                    }
                }
            });
        }
    }

    private void showAuthErrorView(String message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 13831).isSupported) {
            // The idle state uses the retry label, so the user can tap the button again after an
            // error.
            setLoading(false, UIHelper.getString(R.string.Lark_Login_SSO_NewConfirmButton));
            if (TextUtils.isEmpty(message)) {
                message = UIHelper.getString(R.string.Lark_Login_SSO_AuthorizationFailed);
            }
            showSingleDialog(message);
        }
    }

    private void showSingleDialog(String message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 13832).isSupported) {
            // Posting keeps dialog creation on the main thread whichever thread the callback ran
            // on; the dialog uses this activity as its context.
            this.handler.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13848).isSupported) {
                        DialogUtils.generateSingleButtonDialog(AuthorizationActivity.this, message, UIHelper.getString(R.string.Lark_Login_SSO_TimeoutButton)).show();
                    }
                }
            });
        }
    }

    private void setLoading(final boolean loading, final String text) {
        // The boolean reaches PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (!PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : 0), text}, this, changeQuickRedirect, false, 13833).isSupported) {
            this.handler.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13849).isSupported) {
                        // The idle state hides the spinner with GONE, which frees its space. The
                        // label text is replaced in both states.
                        if (loading) {
                            AuthorizationActivity.this.mLoadingView.setVisibility(View.VISIBLE);
                            AuthorizationActivity.this.mLoadingView.playAnimation();
                        } else {
                            AuthorizationActivity.this.mLoadingView.setVisibility(View.GONE);
                            AuthorizationActivity.this.mLoadingView.pauseAnimation();
                        }
                        AuthorizationActivity.this.mAuthTv.setText(text);
                    }
                }
            });
        }
    }

    private void backEvent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13834).isSupported) {
            // Once finish has run, isFinishing is true, so repeated taps or back presses do
            // nothing more.
            if (!isFinishing()) {
                if (this.mToken != null) {
                    // With a null callback the cancel result is not awaited; the page closes at
                    // once.
                    this.mAuthService.cancelQRToken(this.mToken, null);
                }
                checkLoginSource();
                moveTaskToBack(true);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13835).isSupported) {
            // Stops the endlessly repeating animation before the activity is torn down.
            this.mLoadingView.cancelAnimation();
            super.onDestroy();
        }
    }

    private void checkLoginSource() {
        // Type 1 is the case in which initData may take the token from the login source; the
        // source is reset so it is not reused, then the main page is opened.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13836).isSupported && LoginServiceImpl.getInstance().getLoginSourceInfo().getType() == 1) {
            LoginServiceImpl.getInstance().resetLoginSourceInfo();
            LoginModule.getDependency().getMainDependency().openMainPage(this, "", new Bundle());
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.lark.login.sso.AuthorizationActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.lark.login.sso.AuthorizationActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.lark.login.sso.AuthorizationActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
