/*
 * Runs a login form that takes either a phone number (mode 0) or an email (mode 1), and
 * cross-fades between the two inputs when the label view reports a mode change. Input events flow
 * outward: enabled state, completion and keyboard events go to the ViewDependency, region-code
 * entry goes to the Delegate, and each typed contact goes to LoginUserRecorder. Tapping the region
 * opens a country-selection fragment over the form; closing it, by its own close action or the
 * back key, puts the keyboard back as it was. mMode is the shared state that getters, reset and
 * focus handling branch on. The delegate and bound views must be in place before create() runs.
 */
package com.ss.lark.signinsdk.v1.feature.component.login_input;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;

import com.norriren.component.metriclogger_constants.domains.passport.login.sub.LoginTypeV2Domain;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.ISigninConfig;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.base.widget.LinkClickTextView;
import com.ss.lark.signinsdk.base.widget.dialog.UIDialog;
import com.ss.lark.signinsdk.base.widget.toast.UIToast;
import com.ss.lark.signinsdk.entity.LoginUserInput;
import com.ss.lark.signinsdk.statistics.LoginHitPoint;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.interpolator.InterpolatorUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;
import com.ss.lark.signinsdk.v1.feature.country.CountrySelectFragment;
import com.ss.lark.signinsdk.v1.feature.country.ICountrySelect;
import com.ss.lark.signinsdk.v1.feature.widget.IInputInterface;
import com.ss.lark.signinsdk.v1.feature.widget.InputLabelView;
import com.ss.lark.signinsdk.v1.feature.widget.MailInput;
import com.ss.lark.signinsdk.v1.feature.widget.PhoneInput;
import com.ss.lark.signinsdk.v1.http.HttpConfig;
import com.ss.lark.signinsdk.v1.http.login.LoginService;
import com.ss.lark.signinsdk.v1.web.UrlOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class LoginInputView implements ILoginInputContract.IView {
    /**
     * Redirect that the class-level PatchProxy checks consult; each anonymous listener below
     * declares its own field of the same name for its own checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Active input. 0 shows the phone input and 1 the email input. initView and
     * updateWithLastInput treat any non-zero value as email, while the getters give null or an
     * empty string for values other than 0 and 1.
     */
    private int mMode = 0;
    private static final String TAG = "LoginInput";
    /**
     * Length in milliseconds of each phone/email cross-fade, passed to ValueAnimator.setDuration.
     */
    private static final int ANIMATION_DURATION = 300;
    /**
     * Each cross-fade started by a mode switch is appended here so destroy() can cancel those
     * still running. No entry is removed while the view lives.
     */
    private List<ValueAnimator> animatorList = new ArrayList<>();
    /**
     * These four fields are filled by ButterKnife binding. initView and initCreateLabelView
     * dereference all of them, so binding has to happen before create().
     */
    @BindView(com.ss.lark.signinsdk.R2.id.create_team_label)
    LinkClickTextView mCreateTeamLabel;
    @BindView(com.ss.lark.signinsdk.R2.id.phone_input_label)
    InputLabelView mInputLabelView;
    @BindView(com.ss.lark.signinsdk.R2.id.mail_input)
    MailInput mMailInput;
    @BindView(com.ss.lark.signinsdk.R2.id.phone_input)
    PhoneInput mPhoneInput;
    private Context mContext;
    /**
     * Whether the soft keyboard was showing when the country picker opened. Closing the picker
     * passes this to keyboardControl to restore that state.
     */
    private boolean mIsKeyboardShown = false;
    /**
     * Created once in initFragment and reused. Later openings show the hidden instance instead of
     * adding another.
     */
    private CountrySelectFragment mCountrySelectFragment;
    /**
     * Support fragment manager of the host activity, taken in initFragment. The context must
     * therefore be a FragmentActivity.
     */
    private FragmentManager mFragmentManager;
    /**
     * Outer page controller that receives input-state changes. Most call sites null-check it
     * before use.
     */
    private ViewDependency mDependency;
    /**
     * Gets region-code input and is asked to initialise the phone input.
     * checkAndInitInputLabelData calls it without a null check, so it must be set before a switch
     * to phone mode.
     */
    private ILoginInputContract.IView.Delegate mViewDelegate;

    /**
     * 当前页面控制接口
     */
    public interface ViewDependency {
        /**
         * Called first in create(), so the controller holds this view before any listener or
         * initView step reaches it.
         */
        void injectView(ILoginInputContract.IView view);

        /**
         * Calls from this class pass true, except changeStatusToNormal(boolean), which forwards
         * its argument unchanged.
         */
        void changeStatusToNormal(boolean showBottomView);

        void forward(LoginService.UILoginResponse uiLoginResponse);

        void changeStatusToDisabled();

        /**
         * Fired when either input reports its entry complete, through the shared
         * mOnInputCompleteListener.
         */
        void onInputComplete();

        /**
         * Fired from either input just before its keyboard opens, through
         * mKeyboardWillOpenListener.
         */
        void onKeyboardWillOpen();
    }

    /**
     * Only stores its arguments. Views, listeners and the fragment are wired later by create().
     */
    public LoginInputView(Context context, ViewDependency viewDependency) {
        mContext = context;
        mDependency = viewDependency;
    }

    @Override
    public void setViewDelegate(ILoginInputContract.IView.Delegate viewDelegate) {
        mViewDelegate = viewDelegate;
    }

    @Override
    public void create() {
        // When PatchProxy reports the call as supported, the patched handling replaces this body.
        // Most methods and listeners here open with the same check, and those returning a value
        // return the patch's result.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36494).isSupported) {
            return;
        }
        // Injection comes before initView because initView may already call changeStatusToNormal
        // on the dependency when the inputs hold text.
        if (mDependency != null) {
            mDependency.injectView(this);
        }
        // initView installs a region listener that uses mFragmentManager and
        // mCountrySelectFragment. initFragment assigns both right after, and that listener fires
        // only on a later tap.
        initView();
        initFragment();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36495).isSupported) {
            return;
        }
        setTopMargin();
        // The label view shows the tab for mMode, which may already hold a value set by
        // updateWithLastInput.
        mInputLabelView.showContent(mMode);

        if (mMode == 0) {
            mPhoneInput.setVisibility(View.VISIBLE);
            mMailInput.setVisibility(View.GONE);
            mPhoneInput.requestInputFocus();

            // When both the number and the region are already filled, the dependency moves to its
            // normal state at once. An empty field leaves the dependency's state untouched here.
            if (!TextUtils.isEmpty(mPhoneInput.getSimplePhoneNum()) && !TextUtils.isEmpty(mPhoneInput
                    .getRegionCode())) {
                if (mDependency != null) {
                    mDependency.changeStatusToNormal(true);
                }
            }
        } else {
            mMailInput.setVisibility(View.VISIBLE);
            mPhoneInput.setVisibility(View.GONE);
            mMailInput.requestInputFocus();
            // Same rule for email: existing text moves the dependency to normal, and empty text
            // does nothing.
            if (!TextUtils.isEmpty(mMailInput.getMail())) {
                if (mDependency != null) {
                    mDependency.changeStatusToNormal(true);
                }
            }
        }
        // On a mode switch the new mode is recorded, the inputs cross-fade, and the dependency's
        // state follows whether the newly shown field is empty.
        mInputLabelView.setListener(new InputLabelView.OnModeChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onModeChange(int mode) {
                if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 36523).isSupported) {
                    return;
                }
                // mMode changes before the animation starts, so getters already report the new
                // mode during the fade.
                mMode = mode;
                LoginUserRecorder.setMode(mMode);
                if (mode == 0) {
                    LogUpload.i(TAG, "mode change=PHONE_NUMBER", null);

                    //手机号，邮箱输入框动画切换
                    doChangeToPhoneAnimation();
                    // Asks the delegate to fill in a region when the phone input has none.
                    checkAndInitInputLabelData();
                    //input状态事件交给外层
                    if (mDependency != null) {
                        // This checks only the simple number, not the region code, to decide
                        // between disabled and normal.
                        if (TextUtils.isEmpty(mPhoneInput.getSimplePhoneNum())) {
                            mDependency.changeStatusToDisabled();
                        } else {
                            mDependency.changeStatusToNormal(true);
                        }
                    }
                } else if (mode == 1) {
                    LogUpload.i(TAG, "mode change=EMAIL", null);
                    doChangeToEmailAnimation();
                    if (mDependency != null) {
                        if (TextUtils.isEmpty(mMailInput.getMail())) {
                            mDependency.changeStatusToDisabled();
                        } else {
                            mDependency.changeStatusToNormal(true);
                        }
                    }
                }
            }
        });

        //input状态改变
        mMailInput.setInputEnabledChangeListener(mInputEnabledChangedListener);
        mMailInput.setOnKeyBoardWillOpenListener(mKeyboardWillOpenListener);
        mMailInput.setOnInputCompleteListener(mOnInputCompleteListener);
        mMailInput.setOnInputEmailChangeListener(mOnInputEmailChangeListener);

        mPhoneInput.setInputEnabledChangeListener(mInputEnabledChangedListener);
        mPhoneInput.setOnKeyBoardWillOpenListener(mKeyboardWillOpenListener);
        mPhoneInput.setOnInputCompleteListener(mOnInputCompleteListener);
        mPhoneInput.setOnInputPhoneChangeListener(mOnInputPhoneChangeListener);
        mPhoneInput.setOnRegionSelectedListener(new PhoneInput.OnRegionSelectedListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRegionSelect() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36529).isSupported) {
                    return;
                }
                // Captured before hiding, so onPageClose and onBackPressed can restore the same
                // state later.
                mIsKeyboardShown = KeyboardUtils.isSoftShowing((Activity) mContext);
                if (mIsKeyboardShown) {
                    KeyboardUtils.hideKeyboard(mContext);
                }
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.signin_sdk_translate_from_bottom, R.anim
                        .signin_sdk_translate_to_bottom);

                // The first opening adds the fragment to the login content container under the tag
                // CountrySelectFragment. Later openings show the hidden instance and call init()
                // on it again.
                if (!mCountrySelectFragment.isAdded()) {
                    ft.add(R.id.login_content_frame_container, mCountrySelectFragment, "CountrySelectFragment");

                } else {
                    ft.show(mCountrySelectFragment);
                    mCountrySelectFragment.init();
                }
                // commitAllowingStateLoss lets the transaction run even after the activity has
                // saved its state, though the change may then be lost on restore.
                ft.commitAllowingStateLoss();
                mPhoneInput.setCursorVisibility(false);
            }
        });

        //国家改变
        mPhoneInput.setRegionCodeListener(new PhoneInput.OnRegionInputListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRegionCodeInput(String regionCode) {
                if (PatchProxy.proxy(new Object[]{regionCode}, this, changeQuickRedirect, false, 36530).isSupported) {
                    return;
                }
                if (mViewDelegate != null) {
                    mViewDelegate.onRegionCodeInput(regionCode);
                }
            }
        });
        initCreateLabelView();
    }

    /**
     * Fills the create-team label with a grey prompt followed by a blue link, both built by
     * getBottomText from the current sign-in config.
     */
    public void initCreateLabelView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36496).isSupported) {
            return;
        }
        ISigninConfig config = SigninManager.getInstance().getSignInConfig();
        mCreateTeamLabel.init(getBottomText(mCreateTeamLabel.getContext(), config));
        mCreateTeamLabel.setGravity(Gravity.TOP | Gravity.LEFT);


    }

    /**
     * Returns two segments in order: the localised prompt plus an optional spacer, then a
     * clickable link. The link's URL comes from HttpConfig with the configured device id.
     */
    private List<LinkClickTextView.LinkedText> getBottomText(final Context context, ISigninConfig config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, config}, this, changeQuickRedirect, false,
                36497);
        if (result.isSupported) {
            return (List<LinkClickTextView.LinkedText>) result.result;
        }
        //这里需要一个空格
        String space = config.getCommonEnv().getLanguageEnv().getLocale().getLanguage() != Locale.CHINESE
                .getLanguage() ? "  " : "";
        String url = HttpConfig.getCreateTeamUrl(context, null, SigninManager.getInstance()
                .getSignInConfig().getDeviceId(), null);


        List<LinkClickTextView.LinkedText> textList = new ArrayList<>();
        String firstText = UIUtils.getString(context, R.string.Lark_Login_DescToCreateTeam);
        firstText = firstText + space;
        LinkClickTextView.LinkedText text1 = new LinkClickTextView.LinkedText.Builder(firstText)
                .textColor(R.color.signin_sdk_grey_5)
                .textSize(UIUtils.getDimensInSp(context, R.dimen.signin_sdk_font_size_12))
                .build();
        textList.add(text1);
        LinkClickTextView.LinkedText text2 = new LinkClickTextView.LinkedText.Builder(UIUtils.getString
                (context, R.string.Lark_Login_LinkToCreateTeam))
                .textColor(R.color.signin_sdk_blue_6)
                .textSize(UIUtils.getDimensInSp(context, R.dimen.signin_sdk_font_size_12))
                .span(new LinkClickTextView.LinkedText.URLSpan(url, (view, s) -> {
                    if (PatchProxy.proxy(new Object[]{context, view, s}, null, changeQuickRedirect, true,
                            36518).isSupported) {
                        return;
                    }
                    UrlOpenHelper.openCreateTeam(context, null, null, "login_type", true);

                    //login_last_failed_page upload
                    LoginHitPoint.Companion.sendLoginCreateTeamFromTextLink();
                    LoginHitPointHelper.sendLoginLastFailedPage();
                    Log.metric(LoginTypeV2Domain.CREATE_TEAM_FROM_TEXT_LINK)
                            .report();
                }))
                .build();

        textList.add(text2);
        return textList;
    }

    /**
     * Only acts when the phone input has no region code, and then relies on mViewDelegate being
     * non-null.
     */
    private void checkAndInitInputLabelData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36498).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(mPhoneInput.getRegionCode())) {
            mViewDelegate.initPhoneInput();
        }
    }

    /**
     * Removes the label's top margin on shorter screens that show a navigation bar, so the form
     * fits.
     */
    private void setTopMargin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36499).isSupported) {
            return;
        }
        // Casts the context to Activity, so the context given to the constructor must be an
        // Activity.
        Activity ac = (Activity) mContext;
        Window window = ac.getWindow();
        int height = UIUtils.getScreenHeight(mContext);
        boolean hasNaviBar = UIUtils.checkNavigationBarShow(mContext, window);
        // The margin is zeroed only when UIUtils.getScreenHeight gives at most 1920 and a
        // navigation bar is shown. Otherwise the layout's margin stays.
        if (height <= 1920 && hasNaviBar) {
            ((ViewGroup.MarginLayoutParams) mInputLabelView.getLayoutParams()).topMargin = 0;
            mInputLabelView.requestLayout();
            LogUpload.e("LoginInputView", "setTopMargin called", null);
        }
    }

    private void initFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36500).isSupported) {
            return;
        }
        mFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        // This guard keeps the existing fragment and its listeners if create() runs again.
        if (mCountrySelectFragment == null) {
            mCountrySelectFragment = new CountrySelectFragment();
            mCountrySelectFragment.setOnCountrySelectListener(
                    new ICountrySelect.OnCountrySelectListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCountrySelect(CountryBean bean) {
                            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 36536).isSupported) {
                                return;
                            }
                            // Picking a different country clears the typed number before the new
                            // region is applied. Picking an equal CountryBean keeps the number.
                            if (!Objects.equals(mPhoneInput.getCountryInfo(), bean)) {
                                mPhoneInput.clearContent();
                            }
                            mPhoneInput.updateRegionInfo(bean);
                        }
                    }
            );
            mCountrySelectFragment.setCloseListener(new ICountrySelect.OnPageCloseListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageClose() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36524).isSupported) {
                        return;
                    }
                    FragmentTransaction ft = mFragmentManager.beginTransaction();
                    ft.setCustomAnimations(R.anim.signin_sdk_translate_from_bottom, R.anim
                            .signin_sdk_translate_to_bottom);
                    // The fragment is hidden rather than removed, so the next onRegionSelect can
                    // show the same instance.
                    ft.hide(mCountrySelectFragment);
                    ft.commit();
                    mPhoneInput.setCursorVisibility(true);
                    // Restores the keyboard to the state captured in onRegionSelect.
                    keyboardControl(mIsKeyboardShown);
                }
            });
        }
    }

    //phone, email输入框动画切换
    private void doChangeToPhoneAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36501).isSupported) {
            return;
        }
        mPhoneInput.setAlpha(0f);
        mPhoneInput.clearInputFocus();
        mPhoneInput.setVisibility(View.VISIBLE);
        //阻止用户切换过程中切换枚举项
        mPhoneInput.setEnabled(false);
        mMailInput.setEnabled(false);
        // The value runs from 0 to 1 through a bezier interpolator. For example, at an animated
        // fraction of 0.25 the phone input has alpha 0.25 and the mail input 0.75.
        ValueAnimator changerAnimation = ValueAnimator.ofFloat(0f, 1f).setDuration(ANIMATION_DURATION);
        changerAnimation.setInterpolator(InterpolatorUtil.getBezierInterpolator());
        changerAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 36525).isSupported) {
                    return;
                }
                float percentage = valueAnimator.getAnimatedFraction();
                mPhoneInput.setAlpha(percentage);
                mMailInput.setAlpha(1 - percentage);
                // Only on the last frame, when the fraction reaches 1, is the mail input removed
                // from layout and the phone input re-enabled and focused.
                if (percentage >= 1) {
                    mMailInput.setVisibility(View.GONE);
                    mPhoneInput.setVisibility(View.VISIBLE);

                    mPhoneInput.setEnabled(true);
                    mPhoneInput.requestInputFocus();
                }
            }
        });
        changerAnimation.start();
        animatorList.add(changerAnimation);
    }


    /**
     * Mirror of doChangeToPhoneAnimation: the mail input fades in and the phone input fades out,
     * with both disabled until the last frame.
     */
    private void doChangeToEmailAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36502).isSupported) {
            return;
        }
        mMailInput.setAlpha(0f);
        mMailInput.clearInputFocus();
        mMailInput.setVisibility(View.VISIBLE);
        //阻止用户切换过程中切换枚举项
        mMailInput.setEnabled(false);
        mPhoneInput.setEnabled(false);
        ValueAnimator changerAnimation = ValueAnimator.ofFloat(0f, 1f).setDuration(ANIMATION_DURATION);
        changerAnimation.setInterpolator(InterpolatorUtil.getBezierInterpolator());
        changerAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 36526).isSupported) {
                    return;
                }
                float percentage = valueAnimator.getAnimatedFraction();
                mMailInput.setAlpha(percentage);
                mPhoneInput.setAlpha(1 - percentage);
                // At fraction 1 the phone input leaves the layout, and only the mail input is
                // re-enabled and focused.
                if (percentage >= 1) {
                    mPhoneInput.setVisibility(View.GONE);
                    mMailInput.setVisibility(View.VISIBLE);
                    mMailInput.setEnabled(true);
                    mMailInput.requestInputFocus();
                }
            }
        });
        changerAnimation.start();
        animatorList.add(changerAnimation);

    }

    /**
     * Brings the soft keyboard to the requested state. It shows the keyboard if it should show and
     * is hidden, and hides it if it should not show and is visible, each through a main-thread
     * task delayed 100 ms. A keyboard already in the requested state is left alone.
     */
    private void keyboardControl(final boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36503).isSupported) {
            return;
        }
        if (isShow) {
            boolean isKeyboardShowing = KeyboardUtils.isSoftShowing((Activity) mContext);
            if (!isKeyboardShowing) {
                RxScheduledExecutor.runOnMainThreadDelayed(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36527).isSupported) {
                            return;
                        }
                        KeyboardUtils.showKeyboard(mContext);
                    }
                }, 100);
            }
        } else {
            boolean isKeyboardShowing = KeyboardUtils.isSoftShowing((Activity) mContext);
            if (isKeyboardShowing) {
                RxScheduledExecutor.runOnMainThreadDelayed(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36528).isSupported) {
                            return;
                        }
                        KeyboardUtils.hideKeyboard(mContext);
                    }
                }, 100);

            }
        }
    }

    /**
     * 销毁页面
     */
    @Override
    public void destroy() {
        // Destroys the three custom views, then cancels each cross-fade still running so no
        // further update touches them.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36504).isSupported) {
            return;
        }
        mPhoneInput.destroy();
        mMailInput.destroy();
        mInputLabelView.destroy();

        for (ValueAnimator animator : animatorList) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
        }
    }

    /**
     * region code + phone 或者 email
     */
    @Override
    public String getContactPoint() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36505);
        if (result.isSupported) {
            return (String) result.result;
        }
        // In any mode other than 0 or 1 this returns null, whereas the phone-only getters below
        // return an empty string outside mode 0.
        if (mMode == 0) {
            return mPhoneInput.getPhoneNum();
        } else if (mMode == 1) {
            return mMailInput.getMail();
        }
        return null;
    }

    @Override
    public String getSimplePhoneNum() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36506);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Email mode yields an empty string rather than the phone input's leftover number.
        if (mMode == 0) {
            return mPhoneInput.getSimplePhoneNum();
        }
        return "";
    }

    @Override
    public String getRegionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36507);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mMode == 0) {
            return mPhoneInput.getRegionCode();
        }
        return "";
    }

    @Override
    public void showLoginFailedToast(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 36508).isSupported) {
            return;
        }
        // A null message shows no toast.
        if (msg != null) {
            UIToast.show(mContext, msg);
        }
    }

    @Override
    public void changeStatusToNormal(boolean showBottomView) {
        if (PatchProxy.proxy(new Object[]{new Byte(showBottomView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36509).isSupported) {
            return;
        }
        // Forwards the flag unchanged. This view has no other state to change.
        if (mDependency != null) {
            mDependency.changeStatusToNormal(showBottomView);
        }
    }

    @Override
    public int getMode() {
        return mMode;
    }

    @Override
    public void forwardNextStep(LoginService.UILoginResponse data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 36510).isSupported) {
            return;
        }
        // Hands the response to the dependency first, then clears focus from the active input.
        if (mDependency != null) {
            mDependency.forward(data);
        }
        if (mMode == 0) {
            mPhoneInput.clearInputFocus();
        } else if (mMode == 1) {
            mMailInput.clearInputFocus();
        }
    }

    @Override
    public void updateCountryInfo(CountryBean countryBean) {
        if (PatchProxy.proxy(new Object[]{countryBean}, this, changeQuickRedirect, false, 36511).isSupported) {
            return;
        }
        // Ignored in email mode. Unlike onCountrySelect, this never clears the typed number.
        if (mMode == 0) {
            mPhoneInput.updateRegionInfo(countryBean);
        }
    }

    @Override
    public void updateWithLastInput(LoginUserInput data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 36512).isSupported) {
            return;
        }
        // Restores a saved input only when its content is non-empty, and data itself must not be
        // null. Mode, label and visibility are set directly, with no animation and no notice to
        // the dependency or recorder.
        if (TextUtils.isEmpty(data.getContent())) {
            return;
        }
        mMode = data.getMode();
        mInputLabelView.showContent(mMode);
        if (mMode == 0) {
            mPhoneInput.setVisibility(View.VISIBLE);
            mMailInput.setVisibility(View.GONE);
            mPhoneInput.setSimplePhoneNum(data.getContent());
            mPhoneInput.setRegionCode(data.getRegionCode());
        } else {
            mPhoneInput.setVisibility(View.GONE);
            mMailInput.setVisibility(View.VISIBLE);
            mMailInput.setContactPoint(data.getContent());
        }
    }

    @Override
    public void reset(boolean clearContent) {
        if (PatchProxy.proxy(new Object[]{new Byte(clearContent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36513).isSupported) {
            return;
        }
        // Refocuses the active input. With clearContent the text is wiped; otherwise the cursor
        // goes back to its last selection. Only the phone input also gets reset().
        if (mMode == 0) {
            mPhoneInput.reset();
            mPhoneInput.requestInputFocus();
            if (clearContent) {
                mPhoneInput.clearContent();
            } else {
                mPhoneInput.setLastSelection();
                // Goes through the shared listener, so the dependency moves to its normal state
                // just as if the input had reported itself enabled.
                mInputEnabledChangedListener.onInputEnabledChanged(true);
            }

        } else if (mMode == 1) {
            mMailInput.requestInputFocus();
            if (clearContent) {
                mMailInput.clearContent();
            } else {
                mMailInput.setLastSelection();
                mInputEnabledChangedListener.onInputEnabledChanged(true);
            }
        }
    }

    @Override
    public LoginUserInput getUserInput() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36514);
        if (result.isSupported) {
            return (LoginUserInput) result.result;
        }
        // The mode is always set. Email mode stores the mail as content, phone mode stores the
        // simple number and the region code apart, and other modes set no content here.
        LoginUserInput input = new LoginUserInput();
        input.setMode(mMode);
        if (mMode == 1) {
            input.setContent(mMailInput.getMail());
        } else if (mMode == 0) {
            input.setContent(mPhoneInput.getSimplePhoneNum());
            input.setRegionCode(mPhoneInput.getRegionCode());
        }
        return input;
    }

    @Override
    public boolean onBackPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36515);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true only while the country picker is visible, closing it the same way as
        // onPageClose. Otherwise it returns false so the caller handles the back key.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.signin_sdk_translate_from_bottom, R.anim.signin_sdk_translate_to_bottom);
        if (mCountrySelectFragment.isVisible()) {
            ft.hide(mCountrySelectFragment);
            ft.commit();
            mPhoneInput.setCursorVisibility(true);
            keyboardControl(mIsKeyboardShown);
            return true;
        }
        return false;
    }

    @Override
    public void showLoginNoInviteDlg(String message, DialogInterface.OnClickListener confirmListener, DialogInterface
            .OnClickListener cancelListener) {
        if (PatchProxy.proxy(new Object[]{message, confirmListener, cancelListener}, this, changeQuickRedirect, false, 36516).isSupported) {
            return;
        }
        // Both dialogs use the same white layout with no title. They differ only in the confirm
        // label, and the caller's listeners decide what each button does.
        UIDialog.generateWhiteNormalDialog(mContext,
                null,
                message,
                UIUtils.getString(mContext, R.string.Lark_Login_ContactAlertContactLark),
                UIUtils.getString(mContext, R.string.Lark_Login_CreateTeamAlertCancel),
                confirmListener,
                cancelListener).show();
    }

    @Override
    public void showLoginCreateTeamDlg(String message, DialogInterface.OnClickListener confirmListener,
                                       DialogInterface.OnClickListener cancelListener) {
        if (PatchProxy.proxy(new Object[]{message, confirmListener, cancelListener}, this, changeQuickRedirect, false, 36517).isSupported) {
            return;
        }

        UIDialog.generateWhiteNormalDialog(mContext,
                null,
                message,
                UIUtils.getString(mContext, R.string.Lark_Login_CreateTeamAlertConfirm),
                UIUtils.getString(mContext, R.string.Lark_Login_CreateTeamAlertCancel),
                confirmListener,
                cancelListener).show();
    }

    //输入框切换回调监听
    private IInputInterface.OnKeyboardWillOpenListener mKeyboardWillOpenListener = new IInputInterface
            .OnKeyboardWillOpenListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onKeyboardWillOpen() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36531).isSupported) {
                return;
            }
            if (mDependency != null) {
                mDependency.onKeyboardWillOpen();
            }
        }
    };

    /**
     * Maps an input's enabled flag to the dependency's state: true gives normal with the bottom
     * view, false gives disabled. reset() also calls this directly.
     */
    private IInputInterface.OnInputEnabledChangedListener mInputEnabledChangedListener = new IInputInterface
            .OnInputEnabledChangedListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onInputEnabledChanged(boolean isEnabled) {
            if (PatchProxy.proxy(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36532).isSupported) {
                return;
            }
            if (mDependency != null) {
                if (isEnabled) {
                    mDependency.changeStatusToNormal(true);
                } else {
                    mDependency.changeStatusToDisabled();
                }
            }
        }
    };

    /**
     * Passes completion straight to the dependency, which has to be set before either input can
     * report completion.
     */
    private IInputInterface.OnInputCompleteListener mOnInputCompleteListener = new IInputInterface
            .OnInputCompleteListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onInputComplete() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36533).isSupported) {
                return;
            }
            mDependency.onInputComplete();
        }
    };

    /**
     * Records the raw email text as the current contact on every change.
     */
    private IInputInterface.OnInputEmailChangeListener mOnInputEmailChangeListener = new IInputInterface
            .OnInputEmailChangeListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onInputEmailChanged(String contact) {
            if (PatchProxy.proxy(new Object[]{contact}, this, changeQuickRedirect, false, 36534).isSupported) {
                return;
            }
            LoginUserRecorder.setContact(contact);
        }
    };

    /**
     * Records the contact as the region code, a hyphen, then the number with spaces removed. For
     * example, region "+1" and phone "555 0100" give "+1-5550100". The phone must be non-null.
     */
    private IInputInterface.OnInputPhoneChangeListener mOnInputPhoneChangeListener = new IInputInterface
            .OnInputPhoneChangeListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onInputPhoneChanged(String regionCode, String phone) {
            if (PatchProxy.proxy(new Object[]{regionCode, phone}, this, changeQuickRedirect, false, 36535).isSupported) {
                return;
            }
            LoginUserRecorder.setContact(regionCode + "-" + phone.replaceAll(" ", ""));
        }
    };


}
