/*
 * Drives the verification-code step of sign-in. It inflates and binds a layout once, shows a title
 * and a tip naming the contact point, and runs a 60-second countdown that controls the resend
 * label. Entered codes go to the Delegate through onInputFinish. The presenter's outcomes come
 * back through showSuccess, showFailed, login and the go2 methods, and most of these report a load
 * status and then forward to the ViewDependency supplied by the host. setViewDelegate must be
 * called before any input or resend click reaches mDelegate. getContentView must run first so the
 * bound view fields exist before requestFocus, showFailed or the countdown use them.
 */
package com.ss.lark.signinsdk.v1.feature.component.verify_code;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.widget.dialog.UIDialog;
import com.ss.lark.signinsdk.base.widget.toast.UIToast;
import com.ss.lark.signinsdk.base.widget.verifycode.VerifyCodeEditText;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.http.verify.code.normal.CheckVerifyCodeResult;

public class VerifyCodeComponentView implements IVerifyCodeContract.IView {
    /**
     * Number of digits the code box accepts; onInputComplete rejects any other length with a
     * toast.
     */
    private static final int CODE_LENGTH = 6;
    /**
     * Resend lock in milliseconds: 60 000 ms ticked every 1000 ms gives labels counting down from
     * about 60 before the resend action appears.
     */
    public static final int RESEND_COUNTDOWN_TIME = 60 * 1000;
    public static final int COUNTDOWN_TIME_INTERVAL = 1000;
    /**
     * Read by each PatchProxy.proxy call below; when that call reports isSupported, the method
     * returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields are filled by ButterKnife.bind in getContentView and set back to null by the
     * binding's unbind.
     */
    @BindView(R.id.address_type_tv)
    TextView mAddressTypeTv;
    @BindView(R.id.tip_tv)
    TextView mTipTv;
    @BindView(R.id.vc_et)
    VerifyCodeEditText mVerifyCodeEditText;
    @BindView(R.id.countdown_tv)
    TextView mCountdownTv;

    private Context mContext;
    private View mContentView;
    private IVerifyCodeContract.IView.Delegate mDelegate;
    /**
     * Holds the timer from the most recent startCountdown so destroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Inserted into the tip text through the "contact" placeholder.
     */
    private String mContactPoint;
    private boolean mIsPhoneNumber;


    /**
     * Host-side callbacks that this view forwards presenter results and UI events to;
     * onLoadStatusChange receives the numeric statuses 1, 2 and 3 used below.
     */
    public interface ViewDependency {
        void go2SelectTenant(String userId, String deviceId, SelectTenantTransferData
                data);

        void go2SetPersonalIdentity(String userId, String deviceId, String phoneNumber);

        void toNextComponent(CheckVerifyCodeResult result, String path, String phoneOrEmail);

        void login(UserAccount account, IAfterLoginCallback oauthLoginMethodCallback);

        void onLoadStatusChange(int status);

        void onKeyboardWillOpen();
    }

    private ViewDependency mViewDependency;

    public VerifyCodeComponentView(String contactPoint, boolean mIsPhoneNumber, ViewDependency viewDependency) {
        this.mViewDependency = viewDependency;
        this.mContactPoint = contactPoint;
        this.mIsPhoneNumber = mIsPhoneNumber;
    }

    @Override
    public void create() {

    }

    @Override
    public View getContentView(Context context) {
        // If the proxy handles the call, the View it returns is used as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36931);
        if (result.isSupported) {
            return (View) result.result;
        }
        this.mContext = context;
        // The layout is inflated and bound only once; later calls update mContext but return the
        // same view, so listeners and the countdown are not set up twice.
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mContext).inflate(R.layout.signin_sdk_verify_code_compnent_layout, null);
            ButterKnife.bind(this, mContentView);
            initContentView();
        }
        return mContentView;
    }

    /**
     * There is no bottom area, but the context is still stored so later code that needs mContext
     * has one.
     */
    @Override
    public View getBottomZoneView(Context context) {
        mContext = context;
        return null;
    }

    @Override
    public void requestFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36941).isSupported) {
            return;
        }
        mVerifyCodeEditText.requestInputFocus();
    }

    private void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36932).isSupported) {
            return;
        }
        if (mIsPhoneNumber) {
            mAddressTypeTv.setText(UIUtils.getString(mContext, R.string.Lark_Login_TitleOfAuthentication));
        } else {
            mAddressTypeTv.setText(UIUtils.getString(mContext, R.string.Lark_Login_TitleOfAuthentication));
        }
        mTipTv.setText(UIUtils.mustacheFormat(mContext, R.string.Lark_Login_SubtitleOfAuthentication, "contact", mContactPoint));

        // Resend starts disabled; the countdown enables it once it reaches zero.
        mCountdownTv.setEnabled(false);
        startCountdown();

        mCountdownTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36946).isSupported) {
                    return;
                }
                // Resending is left to the delegate; this listener does not restart the countdown
                // itself.
                mDelegate.onRegainVerifyCode(mContext);
            }
        });

        // Configures six boxes with a numeric keypad and a 12-unit gap between them; the colour
        // int 0 passed to setBgColor is fully transparent.
        mVerifyCodeEditText.initStyle(new VerifyCodeEditText.VerifyCodeEditTextParams()
                .setShowCursor(true)
                .setFlickerCursor(true)
                .setCursorColor(UIUtils.getColor(mContext, R.color.lkui_B500))
                .setTextSize(17)
                .setTextColor(UIUtils.getColor(mContext, R.color.lkui_N900))
                .setUnSelectedLineColor(UIUtils.getColor(mContext, R.color.lkui_N300))
                .setSelectedLineColor(UIUtils.getColor(mContext, R.color.lkui_B500))
                .setSplitWidth(12)
                .setCodeLength(CODE_LENGTH)
                .setBgColor(0)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setErrorColor(UIUtils.getColor(mContext, R.color.lkui_R500))
        );

        // Fires when the last box is filled. It submits the code, reports status 2, and then
        // removes the input-complete listener so the same entry is not submitted again through
        // that path.
        mVerifyCodeEditText.setOnTextFinishListener(new VerifyCodeEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String verifyCodeText) {
                if (PatchProxy.proxy(new Object[]{verifyCodeText}, this, changeQuickRedirect, false, 36947).isSupported) {
                    return;
                }
                mDelegate.onInputFinish(mContext, verifyCodeText);
                mViewDependency.onLoadStatusChange(2);

                mVerifyCodeEditText.removeOnInputCompleteListener();
            }
        });
        mVerifyCodeEditText.setOnKeyboardWillShowListener(new VerifyCodeEditText.OnKeyboardWillShowListener() {
            @Override
            public void onKeyboardWillShow() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36948).isSupported) {
                    return;
                }
                if (mViewDependency != null) {
                    mViewDependency.onKeyboardWillOpen();
                }
            }
        });

        // A second submission path that checks the length first; showFailed registers it again
        // after each failure.
        mVerifyCodeEditText.setOnInputCompleteListener(mOnInputCompleteListener);
    }

    /**
     * Rejects any code whose length is not CODE_LENGTH; for example, a 5-digit entry shows the
     * error toast and is never sent to the delegate.
     */
    private VerifyCodeEditText.OnInputCompleteListener mOnInputCompleteListener = new VerifyCodeEditText.OnInputCompleteListener() {
        @Override
        public void onInputComplete(String verifyCodeText) {
            if (PatchProxy.proxy(new Object[]{verifyCodeText}, this, changeQuickRedirect, false, 36945).isSupported) {
                return;
            }
            if (verifyCodeText.length() != CODE_LENGTH) {
                UIToast.showInCenter(mContext, R.string.Lark_Login_ErrorCode);
                return;
            }
            mDelegate.onInputFinish(mContext, verifyCodeText);
            mViewDependency.onLoadStatusChange(2);
        }
    };

    @Override
    public void startCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36933).isSupported) {
            return;
        }
        // onTick receives the remaining milliseconds, and dividing by 1000 truncates, so 59 400 ms
        // shows 59. onFinish forces 0 so the resend label is enabled even if the last tick showed
        // 1.
        mCountDownTimer = new CountDownTimer(RESEND_COUNTDOWN_TIME, COUNTDOWN_TIME_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 36949).isSupported) {
                    return;
                }
                updateCountdownTv((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36950).isSupported) {
                    return;
                }
                updateCountdownTv(0);
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void showSuccess(CheckVerifyCodeResult result, String requestedPath, String phoneOrEmail) {
        if (PatchProxy.proxy(new Object[]{result, requestedPath, phoneOrEmail}, this, changeQuickRedirect, false, 36934).isSupported) {
            return;
        }
        // Status 1 is reported before control passes to the next component.
        mViewDependency.onLoadStatusChange(1);
        mViewDependency.toNextComponent(result, requestedPath, phoneOrEmail);
    }


    @Override
    public void showFailed(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 36935).isSupported) {
            return;
        }
        mViewDependency.onLoadStatusChange(1);
        // A null message skips the error state and the dialog but still re-registers the
        // input-complete listener below.
        if (msg != null) {
            mVerifyCodeEditText.setError();
            UIDialog.generateSingleAlertDialog(mContext, msg,
                    UIUtils.getString(mContext, R.string.Lark_Login_ComfirmToRestPasword),
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 36951).isSupported) {
                                return;
                            }
                            // The code is cleared and focus returned only after the dialog closes,
                            // so the user sees the error before typing again.
                            mVerifyCodeEditText.clearText();
                            mVerifyCodeEditText.requestInputFocus();
                        }
                    });
        }
        // Re-registers the listener that the text-finish callback removed, so the next entry can
        // be submitted.
        mVerifyCodeEditText.setOnInputCompleteListener(mOnInputCompleteListener);
    }

    @Override
    public void showError(String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 36936).isSupported) {
            return;
        }
        // Only shows the message; unlike showFailed, it neither reports a load status nor
        // re-registers the input listener.
        UIDialog.generateSingleButtonDialog(mContext, errorMsg,
                UIUtils.getString(mContext, R.string.Lark_Login_ComfirmToRestPasword));
    }

    @Override
    public void forward() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36937).isSupported) {
            return;
        }
        // Submits whatever is currently typed, with no length check and no status report.
        mDelegate.onInputFinish(mContext, mVerifyCodeEditText.getVerifyCodeText());
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36942).isSupported) {
            return;
        }
        // The timer is null when startCountdown has never run.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void setViewDelegate(IVerifyCodeContract.IView.Delegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * secondsLeft is whole seconds left; 0 or less turns the label into the enabled resend action,
     * anything above shows the remaining time and keeps it disabled.
     */
    private void updateCountdownTv(int secondsLeft) {
        if (PatchProxy.proxy(new Object[]{new Integer(secondsLeft)}, this, changeQuickRedirect, false, 36943).isSupported) {
            return;
        } else if (mContext == null) {
            return;
        }
        if (secondsLeft <= 0) {
            mCountdownTv.setText(UIUtils.getString(mContext, R.string.Lark_Login_ClickDescOfAuthentication));
            mCountdownTv.setTextColor(UIUtils.getColor(mContext, R.color.lkui_B500));
            mCountdownTv.setEnabled(true);
        } else {
            // For example, secondsLeft 42 fills the "time" placeholder with "42" and keeps the
            // label grey and unclickable.
            mCountdownTv.setText(UIUtils.mustacheFormat(mContext, R.string.Lark_Login_DescOfAuthentication, "time", secondsLeft + ""));
            mCountdownTv.setTextColor(UIUtils.getColor(mContext, R.color.lkui_N500));
            mCountdownTv.setEnabled(false);
        }
    }


    @Override
    public void login(UserAccount userNode) {
        if (PatchProxy.proxy(new Object[]{userNode}, this, changeQuickRedirect, false, 36938).isSupported) {
            return;
        }
        // The callback reports status 3 whatever isSuccess, code and msg are, and step updates are
        // ignored.
        mViewDependency.login(userNode, new IAfterLoginCallback() {
            @Override
            public void onResult(boolean isSuccess, int code, @Nullable String msg) {
                if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), new Integer(code), msg}, this, changeQuickRedirect, false, 36952).isSupported) {
                    return;
                }
                mViewDependency.onLoadStatusChange(3);
            }

            @Override
            public void onStep(String step) {

            }
        });
    }

    @Override
    public void go2SelectTenant(String userId, String deviceId, SelectTenantTransferData transferData) {
        if (PatchProxy.proxy(new Object[]{userId, deviceId, transferData}, this, changeQuickRedirect, false, 36939).isSupported) {
            return;
        }
        // Follows the same pattern as showSuccess: it reports status 1 first, then navigates
        // through the host.
        mViewDependency.onLoadStatusChange(1);
        mViewDependency.go2SelectTenant(userId, deviceId, transferData);
    }

    @Override
    public void go2SetPersonalIdentity(String userId, String deviceId, String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{userId, deviceId, phoneNumber}, this, changeQuickRedirect, false, 36940).isSupported) {
            return;
        }
        mViewDependency.onLoadStatusChange(1);
        mViewDependency.go2SetPersonalIdentity(userId, deviceId, phoneNumber);
    }
}
