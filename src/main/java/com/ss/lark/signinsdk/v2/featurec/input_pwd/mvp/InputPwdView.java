/*
 * Wires the password page's widgets from the host activity: typing asks the delegate whether to
 * enable next, and confirming, by button or input completion, sends the text to the delegate. The
 * activity's two Runnables carry the switch-to-code and forgotten-password actions.
 */
package com.ss.lark.signinsdk.v2.featurec.input_pwd.mvp;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.base.widget.CommonTitleBar;
import com.ss.lark.signinsdk.base.widget.password.PasswordEditText;
import com.ss.lark.signinsdk.v2.featurec.model.VerifyIdentityStepInfo;

/**
 * The password page on its host activity: title, subtitle with the contact, the password field,
 * the switch to a verification code and the next button, which is enabled only for a password
 * the delegate accepts.
 */
public class InputPwdView implements IInputPwdContract.IView {
    private final Activity mContext;
    private final Runnable mChangeToCode;
    private final Runnable mForgetPwd;
    /**
     * Null before setViewDelegate and after destroy, which is why each listener tests it.
     */
    private IInputPwdContract.IView.Delegate mViewDelegate;
    private PasswordEditText mPwdEdit;
    private View mNextBtn;

    /** changeToCode: opens the verification-code way of the same step; forgetPwd: resets the password. */
    public InputPwdView(Activity context, Runnable changeToCode, Runnable forgetPwd) {
        mContext = context;
        mChangeToCode = changeToCode;
        mForgetPwd = forgetPwd;
    }

    @Override
    public void setViewDelegate(IInputPwdContract.IView.Delegate viewDelegate) {
        mViewDelegate = viewDelegate;
    }

    @Override
    public void create() {
        mPwdEdit = mContext.findViewById(R.id.editInputPwd);
        mNextBtn = mContext.findViewById(R.id.llNextStep);
        mPwdEdit.initView(new PasswordEditText.Parameters()
                .setTextSize(mContext.getResources().getInteger(R.integer.signin_sdk_textsize_int_password))
                .setTextErrorColor(mContext.getResources().getColor(R.color.lkui_R500))
                .setBottomLineErrorColor(mContext.getResources().getColor(R.color.lkui_R500))
                .setBottomLineNormalColor(mContext.getResources().getColor(R.color.lkui_N300))
                .setBottomLineInputColor(mContext.getResources().getColor(R.color.lkui_B500))
                .setHintText(mContext.getResources().getString(R.string.Lark_Login_PsdPlaceholder))
                .setHintTextColor(mContext.getResources().getColor(R.color.lkui_N500))
                .setTextNormalColor(mContext.getResources().getColor(R.color.lkui_N900)));
        // Starts disabled because the field starts empty; only the delegate's answer to typing
        // enables it.
        mNextBtn.setEnabled(false);
        mPwdEdit.setTextChangeListener(text -> {
            if (mViewDelegate != null) {
                mNextBtn.setEnabled(mViewDelegate.onPwdInputChange(text));
            }
        });
        // Completing input confirms only when the button is enabled, so it cannot send text the
        // delegate refused.
        mPwdEdit.setOnInputCompleteListener(text -> {
            if (mViewDelegate != null && mNextBtn.isEnabled()) {
                mViewDelegate.onBtnConfirm(text);
            }
        });
        mNextBtn.setOnClickListener(v -> {
            if (mViewDelegate != null) {
                // Sends the field's current text; a disabled button gets no clicks, and the
                // delegate also ignores empty text.
                mViewDelegate.onBtnConfirm(mPwdEdit.getString());
            }
        });
        // These two links call back into the activity, which starts the router steps itself.
        mContext.findViewById(R.id.tvChangeVerifyWay).setOnClickListener(v -> mChangeToCode.run());
        mContext.findViewById(R.id.tvForgetPwd).setOnClickListener(v -> mForgetPwd.run());
        ((CommonTitleBar) mContext.findViewById(R.id.titlebarInputPwd)).setTitleClickListener(new CommonTitleBar.onTitleLeftIconClickListener() {
            @Override
            public void onClickLeftIcon() {
                mContext.finish();
            }
        });
        mPwdEdit.requestInputFocus();
    }

    @Override
    public void destroy() {
        // Only the delegate is dropped; the widgets keep their listeners, but these do nothing
        // without it.
        mViewDelegate = null;
    }

    @Override
    public void showVerifyView(VerifyIdentityStepInfo.VerifyIdentifyBean verifyIdentifyBean, boolean visibleTip, boolean enableInput) {
        if (verifyIdentifyBean != null) {
            if (!TextUtils.isEmpty(verifyIdentifyBean.title)) {
                ((TextView) mContext.findViewById(R.id.tvInputPwdTitle)).setText(verifyIdentifyBean.title);
            }
            // A null subtitle counts as empty, and trim drops the extra space: subTitle "Enter the
            // password of" with contact "X" shows "Enter the password of X"; a null subtitle with
            // "X" gives " X", shown as "X".
            String subTitle = verifyIdentifyBean.subTitle == null ? "" : verifyIdentifyBean.subTitle;
            if (!TextUtils.isEmpty(verifyIdentifyBean.contact)) {
                subTitle = subTitle + " " + verifyIdentifyBean.contact;
            }
            ((TextView) mContext.findViewById(R.id.tvInputPwdSubTitle)).setText(subTitle.trim());
        }
        // GONE rather than hidden, so the link takes no space when switching is not allowed.
        mContext.findViewById(R.id.tvChangeVerifyWay).setVisibility(visibleTip ? View.VISIBLE : View.GONE);
        mPwdEdit.setEnabled(enableInput);
    }

    @Override
    public void clearPwd() {
        // The text is emptied, the field shows its error state, and next is disabled to match the
        // empty field.
        mPwdEdit.clear();
        mPwdEdit.setError();
        mNextBtn.setEnabled(false);
    }

    @Override
    public void showLoadingView() {
        // The dialog exists only on a BaseActivity host; on any other activity loading shows
        // nothing.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingView() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideLoadingDialog();
        }
    }
}
