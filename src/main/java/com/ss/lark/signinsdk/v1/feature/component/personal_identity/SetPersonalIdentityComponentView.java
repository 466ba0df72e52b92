/*
 * Builds the name-entry screen: inflates and binds its layout once, fills the subtitle with the
 * app name, limits input length, animates the underline colour on focus changes and asks for the
 * soft keyboard. The presenter reads the name and context from it and calls its show, status and
 * navigation methods. These all forward to a host ViewDependency, passing status codes such as 1
 * and 3. getContentView must run first, because it binds the widgets and stores the context that
 * the other methods use. Started animators are kept so destroy can cancel the ones still running.
 */
package com.ss.lark.signinsdk.v1.feature.component.personal_identity;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.vc.R;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.widget.dialog.UIDialog;
import com.ss.lark.signinsdk.base.widget.toast.UIToast;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.interpolator.InterpolatorUtil;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;

import java.util.ArrayList;
import java.util.List;

public class SetPersonalIdentityComponentView implements ISetPersonalIdentityContract.IView {
    /**
     * Written by both getContentView and getBottomZoneView, so the most recent call sets the
     * context for toasts and dialogs.
     */
    private Context mContext;
    private View mContentView;

    /**
     * Null-checked only inside the editor listeners; the status, login and navigation methods call
     * it directly.
     */
    private ViewDependency mViewDependency;
    private ISetPersonalIdentityContract.IView.Delegate mDelegate;

    @BindView(com.ss.lark.signinsdk.R2.id.name_et) EditText mEditText;
    /**
     * Its background colour is what doDividerBgTransAnimator animates when the editor gains or
     * loses focus.
     */
    @BindView(com.ss.lark.signinsdk.R2.id.countdown_tv) View mLine;
    @BindView(com.ss.lark.signinsdk.R2.id.tip_tv) TextView mTipTV;
    /**
     * Static, so every instance shares these colours; each initContentView call reloads them from
     * its own context.
     */
    @ColorInt private static int sUnfocusedColor;
    @ColorInt private static int sFocusedColor;

    private static final int ANIMATION_DURATION = 300;
    private static final int MAX_LENGTH = 30;

    /**
     * One animator is added per focus change and the list is never cleared, not even by destroy.
     */
    private List<ObjectAnimator> animatorList = new ArrayList<>();

    public SetPersonalIdentityComponentView(ViewDependency dependency) {
        mViewDependency = dependency;
    }

    @Override
    public View getContentView(Context context) {
        // The context is stored even when the view was inflated earlier and is simply being
        // returned again.
        mContext = context;
        // Inflating, binding and setup run once per instance; later calls return the same view.
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mContext).inflate(com.ss.lark.signinsdk.R.layout.signin_sdk_set_personal_identity_compnent_layout, null);
            // Binding has to come before initContentView, which reads the bound fields.
            ButterKnife.bind(this, mContentView);
            initContentView();
        }
        return mContentView;
    }

    private void initContentView() {
        String appName = UIUtils.getString(mContext, com.ss.lark.signinsdk.R.string.Lark_App_Name);
        // Passes the app name under the key appName to build the subtitle text.
        String tip = UIUtils.mustacheFormat(mContext, com.ss.lark.signinsdk.R.string.Lark_Login_SubtitleOfNamePage_V2, "appName", appName);
        mTipTV.setText(tip);
        sUnfocusedColor = UIUtils.getColor(mContext, com.ss.lark.signinsdk.R.color.lkui_N300);
        sFocusedColor = UIUtils.getColor(mContext, com.ss.lark.signinsdk.R.color.lkui_B500);
        // LengthFilter truncates anything that would push the text past 30 characters, including
        // pasted text.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The host hears about the keyboard only when focus is gained, but the underline
                // animates in both directions.
                if (mViewDependency != null && hasFocus) {
                    mViewDependency.onKeyboardWillOpen();
                }
                doDividerBgTransAnimator(mLine, hasFocus);
            }
        });
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewDependency != null) {
                    mViewDependency.onKeyboardWillOpen();
                }
            }
        });
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        // The focus listener is attached before requestFocus, so gaining focus here already
        // animates the underline and notifies the host.
        mEditText.requestFocus();
        // mContext must be an Activity here. When the keyboard is already up the delayed show
        // below is skipped; the editor-action listener is always set up.
        if (!KeyboardUtils.isSoftShowing((Activity) mContext)) {
            // Shows the keyboard after a 500 ms delay on the main thread.
            RxScheduledExecutor.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showKeyboard(mContext);
                }
            }, 500);
        }
        mEditText.setOnEditorActionListener((new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //输入完成键的Action
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Returns true only when a host handled the Done key; otherwise false leaves
                    // the editor's default Done handling in place.
                    if (mViewDependency != null) {
                        mViewDependency.onInputComplete();
                        return true;
                    }
                }
                return false;
            }
        }));
    }

    private void doDividerBgTransAnimator(View view, boolean hasFocus) {
        // Runs from the opposite colour to the target: gaining focus goes from unfocused to
        // focused over 300 ms, and losing focus reverses this. ArgbEvaluator blends the channels
        // separately, where plain int interpolation would produce unrelated colours in between.
        ObjectAnimator animator =
                ObjectAnimator.ofInt(view, "backgroundColor", hasFocus ? sUnfocusedColor : sFocusedColor, hasFocus ? sFocusedColor : sUnfocusedColor)
                        .setDuration(ANIMATION_DURATION);
        animator.setInterpolator(InterpolatorUtil.getBezierInterpolator());
        animator.setEvaluator(new ArgbEvaluator());
        animator.start();
        animatorList.add(animator);
    }

    @Override
    public View getBottomZoneView(Context context) {
        // There is no bottom zone; the method only stores the context and returns null.
        mContext = context;
        return null;
    }

    @Override
    public String getName() {
        // Text is returned untrimmed, so the presenter's emptiness check counts whitespace as
        // content.
        return mEditText.getText().toString();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showToast(@StringRes int msgId) {
        UIToast.showInCenter(mContext, msgId);
    }

    @Override
    public void changeStatus(int status) {
        mViewDependency.onLoadStatusChange(status);
    }

    @Override
    public void go2SelectTenant(String session, String telOrEmail, SelectTenantTransferData transferData) {
        // Status 1 is reported to the host before the hand-off to tenant selection.
        mViewDependency.onLoadStatusChange(1);
        mViewDependency.go2SelectTenant(session, telOrEmail, transferData);
    }

    @Override
    public void showSuccess(UserAccount res) {
        // Login completion always ends with status 3, whether successful is true or false; step
        // updates are ignored.
        mViewDependency.login(res, new IAfterLoginCallback() {
            @Override
            public void onStep(String step) {

            }

            @Override
            public void onResult(boolean successful, int msgId, @Nullable String errorMsg) {
                mViewDependency.onLoadStatusChange(3);
            }
        });
    }

    @Override
    public void showFailed(String msg) {
        // A dialog appears only for a non-null message, but status 1 is reported in both cases.
        if (msg != null) {
            UIDialog.generateSingleButtonDialog(mContext, msg, UIUtils.getString(mContext, com.ss.lark.signinsdk.R.string.Lark_Login_ComfirmToRestPasword));
        }
        mViewDependency.onLoadStatusChange(1);
    }

    @Override
    public void finish() {
        // Closing is left to the host, which gets status 3 here.
        mViewDependency.onLoadStatusChange(3);
    }

    @Override
    public void setViewDelegate(ISetPersonalIdentityContract.IView.Delegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {
        // Only animators still running are cancelled; finished ones are left in the list.
        for (Animator animator : animatorList) {
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
    }

    /**
     * Host contract: everything this view cannot do itself, such as login, status display,
     * keyboard handling and navigation, goes through these methods.
     */
    public interface ViewDependency {
        void login(UserAccount res, IAfterLoginCallback callback);

        void onLoadStatusChange(int status);

        void onKeyboardWillOpen();

        void onInputComplete();

        void go2SelectTenant(String session, String telOrEmail, SelectTenantTransferData transferData);
    }
}
