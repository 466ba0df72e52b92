/*
 * Drives a forget-password input screen that takes either a phone number with a region code or an
 * email address, as the contract's view. create hands this view to the ViewDependency, then
 * initView picks the mode from the constructor flag, prefills the chosen input and wires the
 * listeners, and initFragment builds the country picker. Widget events go outward through the
 * ViewDependency for button status, keyboard, completion and navigation, and region codes go to
 * the Delegate. mMode is the shared state that getContactPoint, getRegionCode and
 * updateCountryInfo read to decide which widget answers.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.forget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.R2;
import com.ss.lark.signinsdk.base.widget.toast.UIToast;
import com.ss.lark.signinsdk.util.interpolator.InterpolatorUtil;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;
import com.ss.lark.signinsdk.v1.feature.country.CountrySelectFragment;
import com.ss.lark.signinsdk.v1.feature.country.ICountrySelect;
import com.ss.lark.signinsdk.v1.feature.widget.IInputInterface;
import com.ss.lark.signinsdk.v1.feature.widget.InputLabelView;
import com.ss.lark.signinsdk.v1.feature.widget.MailInput;
import com.ss.lark.signinsdk.v1.feature.widget.PhoneInput;

import java.util.ArrayList;
import java.util.List;

/**
 * 忘记密码页面
 * <p>
 * 目前支持手机号和邮箱号输入两种输入模式
 */
public class ForgetPasswordView implements IForgetPasswordContract.IView {
    /**
     * Length in milliseconds of each cross-fade between the phone and mail inputs.
     */
    private static final int ANIMATION_DURATION = 300;

    private Context mContext;
    /**
     * Receives region codes, both prefilled and typed; initView only reports the prefilled code if
     * setViewDelegate was called before create.
     */
    private Delegate mViewDelegate;
    /**
     * Host-side callbacks for button status, keyboard opening, input completion and moving to the
     * next step.
     */
    private ViewDependency mDependency;
    /**
     * The three widget fields are set by the binding class from the layout and are null until
     * bound and again after unbind, so create must run after binding.
     */
    @BindView(R2.id.phone_input)
    PhoneInput mPhoneInput;
    @BindView(R2.id.mail_input)
    MailInput mMailInput;
    @BindView(R2.id.phone_input_label)
    InputLabelView mInputLabelView;
    // 0 --> 手机号输入模式
    // 1 --> 邮箱输入模式
    private int mMode = 0;

    private FragmentManager mFragmentManager;
    private CountrySelectFragment mCountrySelectFragment;

    /**
     * Holds every cross-fade animator started, so destroy can cancel any that are still running.
     */
    private List<ValueAnimator> animatorList = new ArrayList<>();

    /**
     * Shared by both inputs: an input reporting itself enabled sets the host status to normal, and
     * disabled sets it to disabled.
     */
    private IInputInterface.OnInputEnabledChangedListener mInputEnabledChangeListener = new IInputInterface.OnInputEnabledChangedListener() {
        @Override
        public void onInputEnabledChanged(boolean inputEnabled) {
            if (mDependency != null) {
                if (inputEnabled) {
                    mDependency.changeStatusToNormal();
                } else {
                    mDependency.changeStatusToDisabled();
                }
            }
        }
    };

    private IInputInterface.OnKeyboardWillOpenListener mKeyboardWillOpenListener = new IInputInterface.OnKeyboardWillOpenListener() {
        @Override
        public void onKeyboardWillOpen() {
            if (mDependency != null) {
                mDependency.onKeyboardWillOpen();
            }
        }
    };

    /**
     * Shared by both inputs, so finishing either input reaches the same host callback.
     */
    private IInputInterface.OnInputCompleteListener mOnInputCompleteListener = new IInputInterface.OnInputCompleteListener() {
        @Override
        public void onInputComplete() {
            mDependency.onInputComplete();
        }
    };

    /**
     * Initial values from the constructor, read only by initView to choose and prefill the input.
     */
    private String mContactPoint;
    private String mRegionCode;
    private boolean mIsPhoneNum;

    /**
     * Implemented by the host to receive this view and the events it forwards.
     */
    public interface ViewDependency {
        void injectView(IForgetPasswordContract.IView view);

        void forward(Bundle bundle);

        void changeStatusToDisabled();

        void changeStatusToNormal();

        void onKeyboardWillOpen();

        void onInputComplete();
    }

    /**
     * Only stores arguments; no widget is touched here, so the bound fields need not exist yet.
     */
    public ForgetPasswordView(Context context, String contactPoint, boolean isPhoneNum, String regionCode, ViewDependency dependency) {
        mContext = context;
        mDependency = dependency;
        mIsPhoneNum = isPhoneNum;
        mContactPoint = contactPoint;
        mRegionCode = regionCode;
    }

    @Override
    public void setViewDelegate(Delegate delegate) {
        mViewDelegate = delegate;
    }

    @Override
    public void create() {
        if (mDependency != null) {
            mDependency.injectView(this);
        }

        initView();
        initFragment();
    }

    private void initView() {
        // A phone contact point gives mode 0 and anything else gives mode 1; the label view is
        // told the same mode.
        if (mIsPhoneNum) {
            mMode = 0;
        } else {
            mMode = 1;
        }
        mInputLabelView.showContent(mMode);

        if (mMode == 0) {
            mPhoneInput.setVisibility(View.VISIBLE);
            mMailInput.setVisibility(View.GONE);
            mPhoneInput.setRegionCode(mRegionCode);
            if (mViewDelegate != null) {
                // The prefilled region code is reported to the delegate just like a typed one.
                mViewDelegate.onRegionCodeInput(mRegionCode);
            }
            mPhoneInput.setSimplePhoneNum(mContactPoint);
            // The status becomes normal only when both the region code and the number read back
            // non-empty; otherwise it is left as it was.
            if (!TextUtils.isEmpty(mPhoneInput.getRegionCode()) && !TextUtils.isEmpty(mPhoneInput.getSimplePhoneNum())) {
                if (mDependency != null) {
                    mDependency.changeStatusToNormal();
                }
            }
        } else {
            mMailInput.setVisibility(View.VISIBLE);
            mPhoneInput.setVisibility(View.GONE);
            mMailInput.setContactPoint(mContactPoint);
            if (!TextUtils.isEmpty(mMailInput.getMail())) {
                if (mDependency != null) {
                    mDependency.changeStatusToNormal();
                }
            }
        }
        mInputLabelView.setFixLabel("忘记密码");
        mInputLabelView.setListener(new InputLabelView.OnModeChangeListener() {
            @Override
            public void onModeChange(int mode) {
                // The mode is stored before the fade starts, so getContactPoint and getRegionCode
                // read the new input at once; the status is disabled because the new input starts
                // out cleared.
                mMode = mode;
                if (mode == 0) {
                    doChangeToPhoneAnimation();
                    if (mDependency != null) {
                        mDependency.changeStatusToDisabled();
                    }
                } else if (mode == 1) {
                    doChangeToEmailAnimation();
                    if (mDependency != null) {
                        mDependency.changeStatusToDisabled();
                    }
                }
            }
        });
        mMailInput.setInputEnabledChangeListener(mInputEnabledChangeListener);
        mMailInput.setOnInputCompleteListener(mOnInputCompleteListener);
        mPhoneInput.setInputEnabledChangeListener(mInputEnabledChangeListener);
        mMailInput.setOnKeyBoardWillOpenListener(mKeyboardWillOpenListener);
        mPhoneInput.setOnKeyBoardWillOpenListener(mKeyboardWillOpenListener);
        mPhoneInput.setOnInputCompleteListener(mOnInputCompleteListener);
        mPhoneInput.setOnRegionSelectedListener(new PhoneInput.OnRegionSelectedListener() {
            @Override
            public void onRegionSelect() {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.signin_sdk_translate_from_bottom, R.anim.signin_sdk_translate_to_bottom);
                // The first open adds the picker; later opens show it and re-initialise it.
                // Closing removes it, so isAdded turns false and the next open adds it again.
                if (!mCountrySelectFragment.isAdded()) {
                    transaction.add(R.id.login_content_frame_container, mCountrySelectFragment,
                        "CountrySelectFragment");
                } else {
                    transaction.show(mCountrySelectFragment);
                    mCountrySelectFragment.init();
                }
                // Commits even if the activity state has already been saved.
                transaction.commitAllowingStateLoss();
            }
        });
        mPhoneInput.setRegionCodeListener(new PhoneInput.OnRegionInputListener() {
            @Override
            public void onRegionCodeInput(String regionCode) {
                if (mViewDelegate != null) {
                    mViewDelegate.onRegionCodeInput(regionCode);
                }
            }
        });
    }

    private void initFragment() {
        // Precondition: the context must be a FragmentActivity, or this cast throws
        // ClassCastException.
        mFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        // The picker and its listeners are built only once per view.
        if (mCountrySelectFragment == null) {
            mCountrySelectFragment = new CountrySelectFragment();
            mCountrySelectFragment.setOnCountrySelectListener(new ICountrySelect.OnCountrySelectListener() {
                @Override
                public void onCountrySelect(CountryBean countryBean) {
                    // A country chosen in the picker updates the phone input's region.
                    mPhoneInput.updateRegionInfo(countryBean);
                }
            });
            mCountrySelectFragment.setCloseListener(new ICountrySelect.OnPageCloseListener() {
                @Override
                public void onPageClose() {
                    FragmentTransaction transaction = mFragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.signin_sdk_translate_from_bottom, R.anim.signin_sdk_translate_to_bottom);
                    transaction.remove(mCountrySelectFragment);
                    transaction.commit();
                }
            });
        }
    }

    @Override
    public void updateCountryInfo(CountryBean countryBean) {
        // Ignored in mail mode, because only the phone input has a region.
        if (mMode == 0) {
            mPhoneInput.updateRegionInfo(countryBean);
        }
    }

    private void doChangeToPhoneAnimation() {
        // The incoming input is made transparent, emptied, unfocused and visible, and both inputs
        // stay disabled while the fade runs.
        mPhoneInput.setAlpha(0f);
        mPhoneInput.clearContent();
        mPhoneInput.clearInputFocus();
        mPhoneInput.setVisibility(View.VISIBLE);
        mPhoneInput.setEnabled(false);
        mMailInput.setEnabled(false);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f).setDuration(ANIMATION_DURATION);
        animator.setInterpolator(InterpolatorUtil.getBezierInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A factor f gives the phone input alpha f and the mail input 1 − f; for example,
                // 0.25 gives 0.25 and 0.75.
                float factor = animation.getAnimatedFraction();
                mPhoneInput.setAlpha(factor);
                mMailInput.setAlpha(1 - factor);
                // On the final frame the mail input is hidden and only the phone input is
                // re-enabled; the mail input stays disabled until the user switches back.
                if (factor >= 1f) {
                    mMailInput.setVisibility(View.GONE);
                    mPhoneInput.setVisibility(View.VISIBLE);
                    mPhoneInput.setEnabled(true);
                }
            }
        });
        animator.start();
        animatorList.add(animator);
    }

    private void doChangeToEmailAnimation() {
        // Mirror of the phone fade, with the roles of the two inputs swapped.
        mMailInput.setAlpha(0f);
        mMailInput.clearContent();
        mMailInput.clearInputFocus();
        mMailInput.setVisibility(View.VISIBLE);
        mMailInput.setEnabled(false);
        mPhoneInput.setEnabled(false);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f).setDuration(ANIMATION_DURATION);
        animator.setInterpolator(InterpolatorUtil.getBezierInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A factor f gives the mail input alpha f and the phone input 1 − f.
                float factor = animation.getAnimatedFraction();
                mMailInput.setAlpha(factor);
                mPhoneInput.setAlpha(1 - factor);
                if (factor >= 1f) {
                    mPhoneInput.setVisibility(View.GONE);
                    mMailInput.setVisibility(View.VISIBLE);
                    mMailInput.setEnabled(true);
                }
            }
        });
        animator.start();
        animatorList.add(animator);
    }

    @Override
    public void destroy() {
        // Widgets are destroyed and any running animators are cancelled, so update callbacks stop
        // changing alpha and visibility.
        mPhoneInput.destroy();
        mMailInput.destroy();
        mInputLabelView.destroy();
        for (ValueAnimator animator : animatorList) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
        }
    }

    @Override
    public String getContactPoint() {
        // Phone mode returns getPhoneNum, not the simple number used for prefilling; mode 1
        // returns the mail; any other mode returns null.
        if (mMode == 0) {
            return mPhoneInput.getPhoneNum();
        } else if (mMode == 1) {
            return mMailInput.getMail();
        }
        return null;
    }

    @Override
    public void showLoginFailedToast(String info) {
        UIToast.showInCenter(mContext, info);
    }

    @Override
    public void changeStatusToNormal() {
        if (mDependency != null) {
            mDependency.changeStatusToNormal();
        }
    }

    @Override
    public int getMode() {
        return mMode;
    }

    @Override
    public String getRegionCode() {
        // Returns the empty string in mail mode, since there is no region to report.
        if (mMode == 0) {
            return mPhoneInput.getRegionCode();
        }
        return "";
    }

    @Override
    public void forwardNextStep(Bundle bundle) {
        // The bundle is dropped when there is no dependency.
        if (mDependency != null) {
            mDependency.forward(bundle);
        }
    }
}
