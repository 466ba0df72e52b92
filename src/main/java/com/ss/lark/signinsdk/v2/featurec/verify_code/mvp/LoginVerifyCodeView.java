/*
 * Implements the verify-code view over widgets looked up in the host activity. create must
 * therefore run after the activity's layout is set and before any other method uses those widgets.
 * User input goes out through the delegate. A complete code is stored and enables confirm, the
 * text-finish listener confirms at once, and the resend link asks for a new code. The presenter
 * drives the view back through showVerifyView, startCountdown, clearVerifyCode and the loading and
 * toast calls. destroy cancels the timer and drops the delegate.
 */
package com.ss.lark.signinsdk.v2.featurec.verify_code.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.base.widget.toast.UIToast;
import com.ss.lark.signinsdk.base.widget.verifycode.VerifyCodeEditText;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.v2.featurec.model.VerifyIdentityStepInfo;

/**
 * The verify-code page on its host activity: title, subtitle with the contact, the code boxes, a
 * countdown that turns into "resend", and the confirm button.
 */
public class LoginVerifyCodeView implements LoginVerifyCodeContract.IView {
    /**
     * Number of digit boxes. The input type limits them to numbers.
     */
    private static final int CODE_LENGTH = 6;
    /**
     * Length of the resend countdown in seconds, unless showExpireTime sets another value before
     * startCountdown.
     */
    private static final int DEFAULT_EXPIRE_SECONDS = 60;

    private final Activity mContext;
    private LoginVerifyCodeContract.IView.Delegate mViewDelegate;
    private VerifyCodeEditText mVerifyCodeEditText;
    private TextView mRegainTv;
    private View mConfirmBtn;
    private CountDownTimer mTimer;
    /**
     * Read only when a countdown starts, so a value from showExpireTime applies to the next
     * countdown and not to one already running.
     */
    private int mExpireTime = DEFAULT_EXPIRE_SECONDS;

    public LoginVerifyCodeView(Activity context) {
        mContext = context;
    }

    @Override
    public void setViewDelegate(LoginVerifyCodeContract.IView.Delegate viewDelegate) {
        mViewDelegate = viewDelegate;
    }

    @Override
    public void create() {
        mVerifyCodeEditText = mContext.findViewById(R.id.verifyCodeEdit);
        mRegainTv = mContext.findViewById(R.id.tvRegainCode);
        mConfirmBtn = mContext.findViewById(R.id.llConfirm);
        mVerifyCodeEditText.initStyle(new VerifyCodeEditText.VerifyCodeEditTextParams()
                .setShowCursor(true)
                .setCursorColor(UIUtils.getColor(mContext, R.color.lkui_B500))
                .setTextSize(17)
                .setTextColor(UIUtils.getColor(mContext, R.color.lkui_N900))
                .setCodeLength(CODE_LENGTH)
                .setInputType(InputType.TYPE_CLASS_NUMBER));
        mVerifyCodeEditText.setOnInputCompleteListener(new VerifyCodeEditText.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String verifyCodeText) {
                // The delegate stores the code first, so a later confirm with an empty argument
                // still has a value. Confirm is enabled only for a non-empty code.
                mViewDelegate.onVertifyCodeChange(verifyCodeText);
                mConfirmBtn.setEnabled(!TextUtils.isEmpty(verifyCodeText));
            }
        });
        mVerifyCodeEditText.setOnTextFinishListener(new VerifyCodeEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String verifyCodeText) {
                mViewDelegate.btnConfirm(verifyCodeText);
            }
        });
        // Confirm starts disabled until the first complete input.
        mConfirmBtn.setEnabled(false);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewDelegate.btnConfirm(mVerifyCodeEditText.getVerifyCodeText());
            }
        });
        mRegainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewDelegate.onRegainVerifyCode();
            }
        });
    }

    @Override
    public void destroy() {
        // Cancelling keeps onTick and onFinish from writing to the resend link after the page is
        // torn down.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mViewDelegate = null;
    }

    @Override
    public void showVerifyView(VerifyIdentityStepInfo.VerifyIdentifyBean verifyIdentifyBean, boolean enableChange) {
        if (verifyIdentifyBean != null) {
            if (!TextUtils.isEmpty(verifyIdentifyBean.title)) {
                ((TextView) mContext.findViewById(R.id.tvVerifyTitle)).setText(verifyIdentifyBean.title);
            }
            String subTitle = verifyIdentifyBean.subTitle == null ? "" : verifyIdentifyBean.subTitle;
            if (!TextUtils.isEmpty(verifyIdentifyBean.contact)) {
                subTitle = subTitle + " " + verifyIdentifyBean.contact;
            }
            ((TextView) mContext.findViewById(R.id.tvVerifySubTitle)).setText(subTitle);
        }
        ((TextView) mContext.findViewById(R.id.tvVerifyTip)).setText(mViewDelegate.getVerifyTips());
    }

    @Override
    public void showExpireTime(int expireTime) {
        mExpireTime = expireTime;
    }

    /**
     * Counts down the expire time; the resend link is usable only once it has run out.
     */
    @Override
    public void startCountdown() {
        // A running timer is cancelled first, so two countdowns never write the link at once. The
        // link stays disabled while counting.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mRegainTv.setEnabled(false);
        // The label shows whole seconds left, truncated by integer division, so 59400 ms shows 59.
        // When the time runs out, onFinish re-enables the link and shows the resend text.
        mTimer = new CountDownTimer(mExpireTime * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRegainTv.setText(mContext.getString(R.string.signin_sdk_regain_code_countdown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mRegainTv.setEnabled(true);
                mRegainTv.setText(R.string.signin_sdk_regain_code);
            }
        }.start();
    }

    @Override
    public void clearVerifyCode() {
        // Clearing also disables confirm, which restores the state before any input.
        mVerifyCodeEditText.clearText();
        mConfirmBtn.setEnabled(false);
    }

    @Override
    public void finishPage() {
        mContext.finish();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showLoadingView() {
        // The loading dialog exists only on BaseActivity hosts. On any other activity both loading
        // calls do nothing.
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

    @Override
    public void showToast(String message) {
        // Null or empty messages are not shown.
        if (!TextUtils.isEmpty(message)) {
            UIToast.show(mContext, message);
        }
    }
}
