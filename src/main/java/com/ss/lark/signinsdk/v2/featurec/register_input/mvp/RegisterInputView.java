/*
 * Runs the registration input screen, switching between a phone input (mode 0) and a mail input
 * (mode 1) and passing user actions to a Delegate. create() must come first: it has the
 * ViewDependency fill the @BindView fields, then init() wires every listener, builds the country
 * picker fragment and starts watching the keyboard. The next button is enabled only while the
 * visible input holds valid content. Pressing it proceeds straight away when the policy box is
 * checked, and otherwise opens a policy dialog whose agree button proceeds instead. Keyboard
 * events shift the content up when the bottom area would overlap it, and the country picker slides
 * in and out of a shared container.
 */
package com.ss.lark.signinsdk.v2.featurec.register_input.mvp;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norriren.component.ui.dialog.LKUIDialog;
import com.norriren.component.ui.dialog.LKUIDialogBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.R2;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.base.anim.LoginKeyboardRespondAnimator;
import com.ss.lark.signinsdk.base.widget.CommonTitleBar;
import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;
import com.ss.lark.signinsdk.entity.LoginUserInputV2;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.ChoosePolicyUtil;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.ViewUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;
import com.ss.lark.signinsdk.v1.feature.component.login_input.LoginUserRecorder;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;
import com.ss.lark.signinsdk.v1.feature.country.CountrySelectFragment;
import com.ss.lark.signinsdk.v1.feature.country.ICountrySelect;
import com.ss.lark.signinsdk.v1.feature.widget.IInputInterface;
import com.ss.lark.signinsdk.v2.featurec.network.responese.GetPassportConfigData;
import com.ss.lark.signinsdk.v2.featurec.widget.KeyboardDetectorConstraintLayout;
import com.ss.lark.signinsdk.v2.featurec.widget.LanguageSwitcher;
import com.ss.lark.signinsdk.v2.featurec.widget.MailInput;
import com.ss.lark.signinsdk.v2.featurec.widget.PhoneInput;

import java.util.Locale;
import java.util.Objects;

public class RegisterInputView implements IRegisterInputContract.IView {
    /**
     * Passed to every PatchProxy.proxy call; when the proxy reports the call as supported, the
     * method returns at once (or returns the proxy's result) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "RegisterInputView";


    /**
     * The next-step button; its enabled state is recomputed from the current input's validity in
     * init, setRegisterView, initRegisterView and the input listeners.
     */
    @BindView(R2.id.register_mobile_register_btn_confirm)
    LinearLayout mLlNextStep;
    @BindView(R2.id.register_check_box)
    AppCompatCheckBox checkBoxPolicy;
    @BindView(R2.id.login_mail_register)
    MailInput mMailInput;
    @BindView(R2.id.login_input_phone)
    PhoneInput mPhoneInput;
    @BindView(R2.id.register_check_policy)
    TextView mTvPolicy;
    @BindView(R2.id.register_bottom_area)
    LinearLayout mllBottom;
    @BindView(R2.id.register_mobile_register_tv_check)
    TextView mTvCheck;
    @BindView(R2.id.registet_title_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.registet_title_title)
    TextView tvTitle;
    @BindView(R2.id.title_bar_register)
    CommonTitleBar titlebarRegister;
    @BindView(R2.id.login_container)
    KeyboardDetectorConstraintLayout mContainer;
    @BindView(R2.id.register_content_frame)
    LinearLayout mRegisterContentFrame;
    @BindView(R2.id.register_container_without_title)
    LinearLayout mContainerWithoutTitle;
    @BindView(R2.id.register_change_language)
    TextView tvChangeLanguage;

    /**
     * Assigned in initFragment, so onBackPress and the region picker only work after create() has
     * run.
     */
    private FragmentManager mFragmentManager;
    /**
     * Must be a FragmentActivity for the cast in initFragment; the loading dialog is used only
     * when it is also a BaseActivity.
     */
    private Activity mContext;

    private ViewDependency mViewDependency;
    private IRegisterInputContract.IView.Delegate mViewDelegate;
    /**
     * Non-null only while the content is shifted up for the keyboard; adjustContent(false)
     * reverses it and sets it back to null.
     */
    private LoginKeyboardRespondAnimator mKeyboardRespondAnimator;

    /**
     * Created once in initFragment and reused for every open of the region picker.
     */
    private CountrySelectFragment mCountrySelectFragment;

    /**
     * Defaults to true and is replaced by the passport config; while false, taps on the region
     * code are ignored.
     */
    private boolean enableChangeRegionCode = true;
    /**
     * Holds the most recent policy dialog so the policy link listener can dismiss it.
     */
    private LKUIDialog showDialog = null;
    /**
     * Last country pushed in or picked; generateLoginUserV2 copies its key into the saved input
     * when in phone mode.
     */
    private CountryBean mCountryBean = null;

    public interface ViewDependency {
        void injectView(RegisterInputView registerInputView);
    }

    /**
     * Only stores references; no views are bound until create() runs, so no other method may be
     * called before it.
     */
    public RegisterInputView(Activity context, ViewDependency viewDependency) {
        mContext = context;
        mViewDependency = viewDependency;
    }

    /**
     * Measures the gap between the bottom area and the end of the check text and, if they overlap,
     * shifts the content and title bar up by that gap; isShow false undoes the shift.
     */
    private void adjustContent(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{(byte) (isShow ? 1 : 0)}, this, changeQuickRedirect, false, 38229).isSupported) {
            return;
        }
        if (isShow) {
            // Example: bottom area top 800, content frame top 200, check text bottom 650 gives 800
            // - 850 = -50; with an offset dimension of 20 px the shift becomes -70.
            int distancePc = mllBottom.getTop() - (mRegisterContentFrame.getTop()
                    + mTvCheck.getBottom());
            // The extra offset is subtracted only when there is already an overlap, so a zero or
            // positive gap stays non-negative and nothing moves.
            if (distancePc < 0) {
                distancePc -= UIUtils.getDimens(mContext, R.dimen.signin_sdk_login_input_offset);
            }
            //当底部区域和上部分发生遮挡的时候进行整体UI上移
            if (distancePc < 0) {
                // Built only when no animator is active, so repeated shown events do not stack
                // shifts; the title bar is still set to the newly computed distance.
                if (mKeyboardRespondAnimator == null) {
                    mKeyboardRespondAnimator = new LoginKeyboardRespondAnimator.Builder()
                            .setParentView(mContainerWithoutTitle)
                            .setExcludeView(mllBottom)
                            .setExcludeView(checkBoxPolicy)
                            .setExcludeView(mTvPolicy)
                            .setTranlateY(distancePc).build();
                    // Moves mContainerWithoutTitle except the bottom area, checkbox and policy
                    // text, which are excluded so they keep their places.
                    mKeyboardRespondAnimator.start();
                }

                titlebarRegister.setTranslationY(distancePc);
            }
        } else {
            // Resets the title bar and reverses the animator; nulling it makes the next shown
            // event measure again and build a new animator.
            titlebarRegister.setTranslationY(0);
            if (mKeyboardRespondAnimator != null) {
                mKeyboardRespondAnimator.reverse();
                mKeyboardRespondAnimator = null;
            }
        }
    }

    @Override
    public void setViewDelegate(Delegate delegate) {
        mViewDelegate = delegate;
    }

    @Override
    public void updateCountryInfo(CountryBean countryInfo) {
        if (PatchProxy.proxy(new Object[]{countryInfo}, this, changeQuickRedirect, false, 38230).isSupported) {
            return;
        }
        this.mCountryBean = countryInfo;
        mPhoneInput.updateRegionInfo(mCountryBean);
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38231).isSupported) {
            return;
        }
        // Injection must come before init(), which dereferences the bound views straight away.
        mViewDependency.injectView(this);
        init();
    }

    @Override
    public void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38232).isSupported) {
            return;
        }
        // Hosts that are not a BaseActivity get no loading dialog; the call does nothing for them.
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38233).isSupported) {
            return;
        }
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideLoadingDialog();
        }
    }

    /**
     * Wires every view listener, fills the policy text and title strings, and starts the keyboard
     * watcher; called once from create().
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38234).isSupported) {
            return;
        }
        checkBoxPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38265).isSupported) {
                    return;
                }
                // By the time the click listener runs, CompoundButton has already toggled, so
                // isChecked() is the new state that gets reported.
                if (!checkBoxPolicy.isChecked()) {
                    LoginHitPointHelper.sendPolicyLinkCheckboxUnCheck();
                } else {
                    LoginHitPointHelper.sendPolicyLinkCheckboxCheck();
                }
            }
        });

        // Starts disabled until an input reports valid content.
        mLlNextStep.setEnabled(false);
        ViewUtil.setOnClickListener(mTvCheck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38266).isSupported) {
                    return;
                }
                // The delegate switches the mode first, so the focus call below reads the new mode
                // and focuses the input that just became visible.
                mViewDelegate.changeModel();
                setEditRequestFocus(mViewDelegate.getModeByDelegate());

            }
        });
        initFragment();
        mPhoneInput.setOnInputPhoneChangeListener(mOnInputPhoneChangeListener);
        mPhoneInput.setOnRegionSelectedListener(new PhoneInput.OnRegionSelectedListener() {
            @Override
            public void onRegionSelect() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38267).isSupported) {
                    return;
                }
                // Region changes turned off by the config make the tap do nothing.
                if (!enableChangeRegionCode) {
                    return;
                }
                LogUpload.i(TAG, "Register onRegionSelect "
                        + mPhoneInput.getRegionCode(), "");
                // Closes the soft keyboard so it does not cover the sliding country sheet.
                if (KeyboardUtils.isSoftShowing(mContext)) {
                    KeyboardUtils.hideKeyboard(mContext);
                }
                LoginHitPointHelper.sendRegisterSwitchCountryRegion(mPhoneInput.getRegionCode());
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.signin_sdk_translate_from_bottom,
                        R.anim.signin_sdk_translate_to_bottom);
                // The fragment is added to the container with a tag on first use; after that it is
                // only shown again and told to reload its list.
                if (!mCountrySelectFragment.isAdded()) {
                    transaction.add(R.id.login_content_frame_container, mCountrySelectFragment,
                            "CountrySelectFragment");
                } else {
                    transaction.show(mCountrySelectFragment);
                    mCountrySelectFragment.reFetchList();
                }
                // commitAllowingStateLoss lets this commit run after the activity saved its state,
                // at the cost of the change being lost if that state is restored.
                transaction.commitAllowingStateLoss();
                // Hides the phone cursor while the sheet covers it; the close and back paths make
                // it visible again.
                mPhoneInput.setCursorVisibility(false);
            }
        });
        mPhoneInput.setOnInputCompleteListener(mOnInputCompleteListener);
        mPhoneInput.setInputEnabledChangeListener(new IInputInterface.OnInputEnabledChangedListener() {
            @Override
            public void onInputEnabledChanged(boolean enabled) {
                if (PatchProxy.proxy(new Object[]{(byte) (enabled ? 1 : 0)}, this, changeQuickRedirect, false, 38268).isSupported) {
                    return;
                }
                // Phone validity reported by PhoneInput decides whether next is enabled; mail
                // validity goes through inputEmail instead.
                mLlNextStep.setEnabled(enabled);
            }
        });
        mPhoneInput.setRegionCodeListener(new PhoneInput.OnRegionInputListener() {
            @Override
            public void onRegionCodeInput(String regionCode) {
                if (PatchProxy.proxy(new Object[]{regionCode}, this, changeQuickRedirect, false, 38269).isSupported) {
                    return;
                }
                // Null-checked because destroy() clears the delegate while the input can still
                // report.
                if (mViewDelegate != null) {
                    mViewDelegate.onRegionCodeInput(regionCode);
                }
            }
        });
        mMailInput.setOnInputEmailChangeListener(mOnInputEmailChangeListener);
        ViewUtil.setOnClickListener(mLlNextStep, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38253).isSupported) {
                    return;
                }
                LogUpload.i(TAG, "Register Click", "");
                LoginHitPointHelper.sendRegisterAccountNext();
                LoginHitPointHelper.sendRegisterClickNext();
                // A checked policy box proceeds directly; otherwise the dialog asks for agreement
                // first.
                if (checkBoxPolicy.isChecked()) {
                    goToNext();
                } else {
                    clickOnNextWithDialog();
                }

            }
        });
        mMailInput.setOnInputCompleteListener(mOnInputCompleteListener);
        titlebarRegister.setTitleClickListener(new CommonTitleBar.onTitleLeftIconClickListener() {
            @Override
            public void onClickLeftIcon() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38254).isSupported) {
                    return;
                }
                LoginHitPointHelper.sendClickBack("passport_enter_verify_code");
                // The back icon closes the whole host activity.
                mContext.finish();
            }
        });
        LanguageSwitcher languageSwitcher = new LanguageSwitcher(tvChangeLanguage);
        languageSwitcher.setLocaleSelectedListener(new LanguageSwitcher.OnLocaleSelectListener() {
            @Override
            public void onLocaleSelected(Locale locale) {
                if (PatchProxy.proxy(new Object[]{locale}, this, changeQuickRedirect, false, 38255).isSupported) {
                    return;
                }
                // Saves the current mode before restarting sign-up so the chosen input type is
                // kept after the language change.
                AccountDataHelper.saveInputTypeWhenChangeLanguage(mViewDelegate.getModeByDelegate());
                SigninManager.getInstance().getSignInConfig().signup();
            }
        });

        ChoosePolicyUtil policyUtil = new ChoosePolicyUtil();
        // Fills the policy line under the button with its links.
        policyUtil.generateLoginPolicyView(mTvPolicy, mContext, true,
                R.string.Lark_Login_V3_registerNextStepPolicyTip);
        tvTitle.setText(UIUtils.mustacheFormatAppName(mContext, R.string.Lark_Login_V3_RegisterTitle));
        tvSubTitle.setText(UIUtils.mustacheFormatAppName(mContext, R.string.Lark_Login_V3_RegisterDesc));

        mContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38256).isSupported) {
                    return;
                }
                // Focus landing on the outer container, such as after a tap outside the inputs,
                // closes the keyboard.
                if (hasFocus && KeyboardUtils.isSoftShowing(mContext)) {
                    KeyboardUtils.hideKeyboard(mContext);
                }
            }
        });
        initKeyboard();
    }

    /**
     * Reads the value from whichever input is visible, hands it to the delegate, then saves a
     * LoginUserInputV2 built from the delegate's mode.
     */
    private void goToNext() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38235).isSupported) {
            return;
        }
        // Visibility decides here, while generateLoginUserV2 uses the delegate's mode;
        // setRegisterView keeps the two in step.
        String contact = mMailInput.getVisibility() == View.VISIBLE ? mMailInput.getMail() : mPhoneInput.getPhoneNum();
        mViewDelegate.btnConfirm(contact);
        AccountDataHelper.setLoginUserInputV2(generateLoginUserV2());
    }

    /**
     * Builds the saved input for the current mode; for any mode other than 0 or 1 only the mode is
     * set.
     */
    private LoginUserInputV2 generateLoginUserV2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38236);
        if (result.isSupported) {
            return (LoginUserInputV2) result.result;
        }
        LoginUserInputV2 loginUserInputV2 = new LoginUserInputV2();
        int mode = mViewDelegate.getModeByDelegate();
        loginUserInputV2.setMode(mode);

        // mode 1: mail, mode 0: phone
        if (mode == 1) {
            loginUserInputV2.setContent(mMailInput.getMail());
            loginUserInputV2.setCp(mMailInput.getMail());
        } else if (mode == 0) {
            // Content holds the number without the region code, cp holds the number as returned by
            // getPhoneNum.
            loginUserInputV2.setContent(mPhoneInput.getSimplePhoneNum());
            loginUserInputV2.setCp(mPhoneInput.getPhoneNum());

            // v2 需要用到的 国家码
            if (mCountryBean != null) {
                loginUserInputV2.setCountryCode(mCountryBean.getKey());
            }
        }
        return loginUserInputV2;
    }

    /**
     * Shows a dialog asking the user to accept the policies; agreeing proceeds as if the box had
     * been checked.
     */
    private void clickOnNextWithDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38237).isSupported) {
            return;
        }
        View.OnClickListener policyLinkListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38257).isSupported) {
                    return;
                }
                // Tapping a policy link inside the dialog closes the dialog.
                if (showDialog != null && showDialog.isShowing()) {
                    showDialog.dismiss();
                }

            }
        };
        View view = LayoutInflater.from(mContext).inflate(R.layout.signin_sdk_register_dialog_content, null);
        TextView tvContent = view.findViewById(R.id.lkui_dialog_content_message_tv);
        if (tvContent != null) {
            ChoosePolicyUtil policyUtil = new ChoosePolicyUtil();
            tvContent.setText(policyUtil.generateDialogContentPolicy(mContext, policyLinkListener));
            // LinkMovementMethod makes the clickable spans in the content respond to taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            // A highlight color of 0 is transparent, so tapped links get no tinted background.
            tvContent.setHighlightColor(0);
        }
        LKUIDialogBuilder builder = new LKUIDialogBuilder(mContext);
        builder.title(R.string.Lark_Login_V3_AgreePolicyTitle)
                .titleBold(true)
                .contentLayout(view)
                .addActionButton(R.id.lkui_dialog_btn_left, R.string.Lark_Login_V3_PolicyAlertCancel,
                        (dialog, id) -> {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(id)}, null, changeQuickRedirect, true, 38247).isSupported) {
                        return;
                    }
                    // Cancel only closes the dialog; the checkbox stays unchecked and nothing is
                    // sent.
                    dialog.dismiss();
                })
                .addActionButton(R.id.lkui_dialog_btn_right, R.string.Lark_Login_V3_PolicyAlertAgree,
                        (dialog, id) -> {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(id)}, RegisterInputView.this, changeQuickRedirect, false, 38246).isSupported) {
                        return;
                    }
                    // Proceeds, then checks the box so the next press of next skips the dialog.
                    dialog.dismiss();
                    goToNext();
                    checkBoxPolicy.setChecked(true);
                });

        // Kept in the field so the link listener above can dismiss this dialog.
        showDialog = builder.build();
        showDialog.show();
    }


    /**
     * Shared by both inputs and does nothing; moving on always needs the next button.
     */
    private IInputInterface.OnInputCompleteListener mOnInputCompleteListener = new IInputInterface.OnInputCompleteListener() {
        @Override
        public void onInputComplete() {
        }
    };

    private IInputInterface.OnInputPhoneChangeListener mOnInputPhoneChangeListener = new IInputInterface.OnInputPhoneChangeListener() {
        @Override
        public void onInputPhoneChanged(String regionCode, String phoneNum) {
            if (PatchProxy.proxy(new Object[]{regionCode, phoneNum}, this, changeQuickRedirect, false, 38261).isSupported) {
                return;
            }
            // Records region and digits with spaces removed, for example "+1" and "123 456" become
            // "+1-123456".
            LoginUserRecorder.setContact(regionCode + "-" + phoneNum.replaceAll(" ", ""));
        }
    };

    private IInputInterface.OnInputEmailChangeListener mOnInputEmailChangeListener = new IInputInterface.OnInputEmailChangeListener() {
        @Override
        public void onInputEmailChanged(String mail) {
            if (PatchProxy.proxy(new Object[]{mail}, this, changeQuickRedirect, false, 38262).isSupported) {
                return;
            }
            LoginUserRecorder.setContact(mail);
            // The delegate validates the mail, and its answer enables or disables next.
            mLlNextStep.setEnabled(mViewDelegate.inputEmail(mail));
            LoginUserRecorder.setContact(mail);

        }
    };

    /**
     * The watcher is a local object; only the listener given to it keeps the screen reacting to
     * keyboard changes.
     */
    private void initKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38238).isSupported) {
            return;
        }
        KeyboardWatcher watcher = new KeyboardWatcher(mContext);
        watcher.setListener(mKeyboardListener);
    }

    /**
     * Shown and closed events drive adjustContent; the will-show event is ignored.
     */
    private KeyboardWatcher.OnKeyboardToggleListener mKeyboardListener = new KeyboardWatcher.OnKeyboardToggleListener() {
        @Override
        public void onKeyboardShown() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38263).isSupported) {
                return;
            }
            adjustContent(true);
        }

        @Override
        public void onKeyboardWillShow() {
        }

        @Override
        public void onKeyboardClosed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38264).isSupported) {
                return;
            }
            adjustContent(false);
        }
    };

    @Override
    public void initRegisterView(String input, int mode) {
        if (PatchProxy.proxy(new Object[]{input, mode}, this, changeQuickRedirect, false, 38239).isSupported) {
            return;
        }
        setRegisterView(mode);
        if (mode == 1) {
            mMailInput.setContactPoint(input);
            mLlNextStep.setEnabled(mViewDelegate.inputEmail(input));
        } else if (mode == 0) {
            mPhoneInput.setSimplePhoneNum(input);
            mPhoneInput.setLastSelection();
        }
    }

    @Override
    public void initRegisterViewByConfig(GetPassportConfigData.ConfigBean config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 38240).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        LogUpload.i(TAG, "initRegisterViewByConfig enableRegionCodeChange=" + config.enableRegionCodeChange + "; enableMobileRegister=" + config.enableMobileRegister + "; enableEmailRegister=" + config.enableEmailRegister, "");


        // The switch between phone and mail is hidden unless both methods are allowed.
        if (!config.enableEmailRegister || !config.enableMobileRegister) {
            mTvCheck.setVisibility(View.GONE);
        }

        // Stored for the region-tap handler and also passed to the phone input.
        enableChangeRegionCode = config.enableRegionCodeChange;
        mPhoneInput.setChangeCountryCodeEnable(enableChangeRegionCode);
    }

    @Override
    public void setRegisterView(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 38241).isSupported) {
            return;
        }
        if (mode == 1) {
            mPhoneInput.setVisibility(View.GONE);
            mMailInput.setVisibility(View.VISIBLE);
            mTvCheck.setText(mContext.getString(R.string.Lark_Login_V3_UsePhoneRegister));
            mLlNextStep.setEnabled(mViewDelegate.inputEmail(mMailInput.getMail()));
        } else if (mode == 0) {
            mPhoneInput.setVisibility(View.VISIBLE);
            mMailInput.setVisibility(View.GONE);
            mTvCheck.setText(mContext.getString(R.string.Lark_Login_V3_UseMailRegister));
            mLlNextStep.setEnabled(mPhoneInput.isContentValid());
        }
    }

    /**
     * Focuses the input for the mode and makes it re-check its enabled state; any mode other than
     * 1 is treated as phone, unlike setRegisterView.
     */
    private void setEditRequestFocus(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 38242).isSupported) {
            return;
        }
        if (mode == 1) {
            mMailInput.requestInputFocus();
            mMailInput.judgeEnable();
        } else {
            mPhoneInput.requestInputFocus();
            mPhoneInput.judgeEnable();
        }
    }


    /**
     * Looks up the support fragment manager through a FragmentActivity cast and builds the country
     * fragment only once, so its listeners are set a single time.
     */
    private void initFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38243).isSupported) {
            return;
        }
        mFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        if (mCountrySelectFragment == null) {
            mCountrySelectFragment = new CountrySelectFragment();
            mCountrySelectFragment.setOnCountrySelectListener(new ICountrySelect.OnCountrySelectListener() {
                @Override
                public void onCountrySelect(CountryBean countryInfo) {
                    if (PatchProxy.proxy(new Object[]{countryInfo}, this, changeQuickRedirect, false, 38258).isSupported) {
                        return;
                    }
                    // The typed number is cleared only when the country really changed;
                    // Objects.equals also copes with a null current country.
                    if (!Objects.equals(mPhoneInput.getCountryInfo(), countryInfo)) {
                        mPhoneInput.clearContent();
                    }
                    mCountryBean = countryInfo;
                    mPhoneInput.updateRegionInfo(mCountryBean);
                    keyboardControl();
                }
            });
            mCountrySelectFragment.setCloseListener(new ICountrySelect.OnPageCloseListener() {
                @Override
                public void onPageClose() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38259).isSupported) {
                        return;
                    }
                    // Hides the sheet with the same slide animations, brings the phone cursor back
                    // and makes sure the keyboard is closed.
                    FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.signin_sdk_translate_from_bottom,
                            R.anim.signin_sdk_translate_to_bottom);
                    fragmentTransaction.hide(mCountrySelectFragment);
                    fragmentTransaction.commit();
                    mPhoneInput.setCursorVisibility(true);
                    keyboardControl();
                }
            });
        }
    }

    /**
     * If the keyboard is showing, forces it closed 100 ms later on the main thread, leaving the
     * fragment transaction time to start.
     */
    private void keyboardControl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38244).isSupported) {
            return;
        }
        if (KeyboardUtils.isSoftShowing(mContext)) {
            LogUpload.i(TAG, "keyboardControl : showing", "");
            RxScheduledExecutor.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38260).isSupported) {
                        return;
                    }
                    KeyboardUtils.forceHideKeyBoard(mContext);
                }
            }, 100);
        }
    }


    @Override
    public void destroy() {
        mViewDelegate = null;
        mViewDependency = null;
    }

    /**
     * Returns true when back was used to hide a visible country sheet, and false to let the host
     * handle back itself.
     */
    public boolean onBackPress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38245);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The transaction is started before the check but only committed when the sheet is
        // visible.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.signin_sdk_translate_from_bottom,
                R.anim.signin_sdk_translate_to_bottom);
        if (mCountrySelectFragment.isVisible()) {
            transaction.hide(mCountrySelectFragment);
            transaction.commit();
            mPhoneInput.setCursorVisibility(true);
            keyboardControl();
            return true;
        }
        return false;
    }
}
