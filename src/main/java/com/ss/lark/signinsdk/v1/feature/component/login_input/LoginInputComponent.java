/*
 * Supplies the login-input step to the sign-in flow. It lazily builds a LoginInputContainer as its
 * content view and a LanguageSwitcher as its bottom zone, then turns the container's next-step
 * callbacks into router navigation. The listener setters, reset and forward delegate to the
 * container and do nothing until getContentView has built it. The keyboard offset is computed from
 * where the create-team label sits inside that container.
 */
package com.ss.lark.signinsdk.v1.feature.component.login_input;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.anim.LoginKeyboardRespondAnimator;
import com.ss.lark.signinsdk.base.component.BaseComponent;
import com.ss.lark.signinsdk.base.component.IRouter;
import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;
import com.ss.lark.signinsdk.base.widget.LinkClickTextView;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.SuiteLoginActivity;
import com.ss.lark.signinsdk.v1.feature.component.ILoginComponent;
import com.ss.lark.signinsdk.v1.feature.component.password.input.InputPasswordComponent;
import com.ss.lark.signinsdk.v1.feature.component.verify_code.VerifyCodeComponent;
import com.ss.lark.signinsdk.v1.feature.widget.LanguageSwitcher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class LoginInputComponent extends BaseComponent implements ILoginComponent {
    private static final String TAG = "LoginInputComponent";

    /**
     * Null until getContentView runs, then reused on later calls.
     */
    LoginInputContainer mContentView;

    LinkClickTextView mBottomText;

    LanguageSwitcher mBottomView;

    private LoginKeyboardRespondAnimator mAnimator;

    @Override
    public View getContentView(Context context) {
        if (mContentView == null) {
            mContentView = new LoginInputContainer(context);
            mContentView.setTeaPage(this);
            // Maps the container's next-step code to a destination. 1 goes to password input, and
            // 0 goes to verify code with type 1. -1 or any other value stays on this page and only
            // records it as the last error page; -1 also logs an error.
            mContentView.setOnRouteNextListener(new OnRouteNextListener() {
                @Override
                public void onNext(int nextStep, Bundle bundle) {
                    IRouter.IComponentRouter router = getRouter();
                    // Without a router there is nowhere to navigate, so the step is dropped.
                    if (router == null) {
                        return;
                    }
                    // Re-keys the container's bundle under the plain names the next components
                    // read. The new-account flag is not carried over. region_code is null for
                    // email input, because the container adds it only in phone mode.
                    Bundle routerBundle = new Bundle();
                    routerBundle.putString("contact_point", bundle.getString(LoginInputConstants.KEY_CONTACT_POINT));
                    routerBundle.putString("session", bundle.getString(LoginInputConstants.KEY_SUITE_SESSION_KEY));
                    routerBundle.putBoolean("phone_number", bundle.getBoolean(LoginInputConstants.KEY_IS_PHONE_NUMBER));
                    routerBundle.putString("region_code", bundle.getString(LoginInputConstants.KEY_COUNTRY_CODE));

                    switch (nextStep) {
                        case 1:
                            router.next(InputPasswordComponent.class, routerBundle);
                            break;
                        case 0:
                            routerBundle.putInt("type", 1);
                            router.next(VerifyCodeComponent.class, routerBundle);
                            break;
                        case -1:
                            LogUpload.e(TAG, "login/type err nextstep=" + nextStep, null);
                            LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
                            break;
                        default:
                            LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
                            break;
                    }

                }
            });
        }
        return mContentView;
    }

    @Override
    public View getBottomTextView(Context context) {
        return null;
    }

    @Override
    public View getBottomZoneView(final Context context) {
        if (mBottomView == null) {
            mBottomView = new LanguageSwitcher(context);
            // Picking a language relaunches the login activity in a new task that clears the
            // current one, with key_switch_language set to true.
            mBottomView.setLocaleSelectedListener(new LanguageSwitcher.OnLocaleSelectListener() {
                @Override
                public void onLocaleSelected(Locale locale) {
                    Intent intent = new Intent(context, SuiteLoginActivity.class);
                    intent.putExtra("key_switch_language", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            });
        }
        return mBottomView;
    }

    @Override
    public boolean showBottomZoneView() {
        return true;
    }

    @Override
    public boolean shouldPushStack() {
        return true;
    }

    @Override
    public void finish() {

    }

    @Override
    public void init(Bundle args) {

    }

    @Override
    public void onAnimationFinish() {
    }

    @Override
    public String getTeaPageKey() {
        return "login_page_enter_login_input";
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public void setOnStatusChangeListener(IOnStatusChangeListener listener) {
        if (mContentView != null) {
            mContentView.setOnStatusChangeListener(listener);
        }
    }

    @Override
    public void setOnKeyboardWillShowListener(KeyboardWatcher.OnKeyboardToggleListener listener) {
        if (mContentView != null) {
            mContentView.setOnKeyboardWillShowListener(listener);
        }
    }

    @Override
    public void reset(Bundle bundle) {
        // A null bundle resets without clearing data. Otherwise the clear-data flag is read and
        // defaults to false when absent.
        if (bundle == null) {
            if (mContentView != null) {
                mContentView.reset(false);
            }
        } else {
            boolean shouldClearData = bundle.getBoolean(LoginInputConstants.KEY_SHOULD_CLEAR_DATA, false);
            if (mContentView != null) {
                mContentView.reset(shouldClearData);
            }
        }
    }

    @Override
    public void forward() {
        if (mContentView != null) {
            mContentView.onForward();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Assumes getContentView has already built the container.
        return mContentView.onBackPressed();
    }

    @Override
    public int computeMovementInKeyboradShown() {
        // create_team_label 超出容器底部时，返回需要上移的距离
        View createTeamLabel = mContentView.findViewById(R.id.create_team_label);
        if (createTeamLabel != null) {
            // This value is negative when the label's bottom lies below the container's bottom,
            // and the offset dimension is then subtracted as extra room. Example: a height of 800
            // and a label bottom of 850 give -50, and an offset of 16 makes the result -66.
            // Returns 0 when the label fits or is absent.
            int bottomDistance = mContentView.getHeight() - createTeamLabel.getBottom();
            if (bottomDistance < 0) {
                return bottomDistance - UIUtils.getDimens(getActivity(), R.dimen.signin_sdk_login_input_offset);
            }
        }
        return 0;
    }

    /**
     * Has source retention only, so the string constants remain usable but the annotation is not
     * kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        String PHONE_NUMBER = "mobile";
        String EMAIL = "email";
    }

    /**
     * Called by the container with a next-step code and a bundle keyed by LoginInputConstants.
     */
    public interface OnRouteNextListener {
        void onNext(int nextStep, Bundle bundle);
    }
}
