/*
 * Runs the password-entry screen of a sign-in flow. It inflates its layout once and fills a tip
 * line with the phone number or email being signed in. It then styles the password field and
 * attaches its listeners. User actions go to the presenter through mDelegate, which
 * setViewDelegate supplies, and the presenter reads the typed text through getPassword. The
 * presenter's outcomes come back through the IView methods, which mostly pass a load status and a
 * navigation request on to the host's ViewDependency. getContentView must run before the
 * view-based methods, because it binds the views and sets mContext.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.input;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norriren.component.metriclogger_constants.domains.passport.login.sub.VerifyPwdV2Domain;
import com.norriren.meeting.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.base.widget.dialog.UIDialog;
import com.ss.lark.signinsdk.base.widget.password.PasswordEditText;
import com.ss.lark.signinsdk.base.widget.toast.UIToast;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.http.password.PasswordService;

public class InputPasswordComponentView implements IInputPasswordContract.IView {
    /**
     * Static hook checked by each PatchProxy.proxy guard in this class. When a guard reports the
     * call as supported, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mContentView;
    @BindView(R.id.tips)
    TextView mTipsTv;
    @BindView(R.id.password_ed)
    PasswordEditText mPasswordEditText;
    @BindView(R.id.forget_pwd_tv)
    TextView mForgetPwTv;
    private ViewDependency mViewDependency;
    private IInputPasswordContract.IView.Delegate mDelegate;
    private String mContactPoint;
    private boolean mIsPhoneNumber;
    private String mRegionCode;
    /**
     * Last status reported by the text listener. It starts at 0, which lets a valid password
     * report 1 only once instead of on every keystroke.
     */
    private int mStatus = 0;
    private Context mContext;

    /**
     * Host callbacks for status changes and navigation. This view only calls them.
     */
    public interface ViewDependency{
        void onLoadStatusChange(int status);

        void go2ForgetPassword(String contactPoint, String regionCode, boolean isPhoneNumber, String recordId);

        void toNextComponent(UserAccount userAccount, IAfterLoginCallback iAfterLoginCallback);

        void go2VerifyCode(Bundle bundle);

        void go2SetPersonalIdentity(String accountId, String firstName, String lastName);

        void go2SelectTenant(String accountId, String signInLoginToken, SelectTenantTransferData data);

        void onInputComplete();

        void onKeyboardWillOpen();
    }

    /**
     * Stores only what the tip text needs; no views exist until getContentView runs.
     */
    public InputPasswordComponentView(String contactPoint, String regionCode, boolean isPhoneNumber, ViewDependency viewDependency) {
        mViewDependency = viewDependency;
        mContactPoint = contactPoint;
        mIsPhoneNumber = isPhoneNumber;
        mRegionCode = regionCode;
    }

    @Override
    public void create() {

    }

    @Override
    public View getContentView(Context context) {
        // When PatchProxy reports this call as supported, its result is returned instead of the
        // view built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36668);
        if (result.isSupported) {
            return (View) result.result;
        }
        mContext = context;
        // Inflation and binding happen only on the first call. Later calls return the same view,
        // but mContext is still replaced by the newest context.
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mContext).inflate(com.ss.lark.signinsdk.R.layout.signin_sdk_input_password_layout, null);
            // Binding fills the three @BindView fields, and initContentView reads them, so this
            // order must stay.
            ButterKnife.bind(this, mContentView);
            initContentView();
        }
        return mContentView;
    }

    @Override
    public View getBottomZoneView(Context context) {
        mContext = context;
        // Supplies no bottom zone and only records the context.
        return null;
    }

    /**
     * Runs once per inflation: it fills the tip, wires the forget-password click, styles the field
     * and attaches the text, keyboard and completion listeners.
     */
    private void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36669).isSupported) {
            return;
        }
        // 提示文案
        StringBuilder tip = new StringBuilder();
        // For a phone number with region code 86 and number 1234567, the tip reads the mobile
        // title followed by " +86 1234567". An email gets the email title, a space and the
        // address.
        if (mIsPhoneNumber) {
            tip.append(UIUtils.getString(mContext, com.ss.lark.signinsdk.R.string.Lark_Login_HomeTitleTele_Mobile));
            tip.append(" +");
            tip.append(mRegionCode);
            tip.append(" ");
            tip.append(mContactPoint);
        } else {
            tip.append(UIUtils.getString(mContext, com.ss.lark.signinsdk.R.string.Lark_Login_HomeTitleEmail_Mobile));
            tip.append(" " + mContactPoint);
        }
        mTipsTv.setText(tip);
        mForgetPwTv.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36682).isSupported) {
                    return;
                }
                // The tip stays disabled after a tap until the presenter calls enableForgetPswBtn.
                // mDelegate must already be set through setViewDelegate, because it is used here
                // without a check.
                mForgetPwTv.setEnabled(false);
                mDelegate.onForgetPasswordClick(mContext);
            }
        });
        PasswordEditText.Parameters parameters = new PasswordEditText.Parameters()
                .setBottomLineNormalColor(UIUtils.getColor(mContext, com.ss.lark.signinsdk.R.color.lkui_N300))
                .setBottomLineInputColor(UIUtils.getColor(mContext, com.ss.lark.signinsdk.R.color.lkui_B500))
                .setBottomLineErrorColor(UIUtils.getColor(mContext, com.ss.lark.signinsdk.R.color.lkui_R500))
                .setTextSize(17)
                .setTextNormalColor(UIUtils.getColor(mContext, com.ss.lark.signinsdk.R.color.lkui_N900))
                .setTextErrorColor(UIUtils.getColor(mContext, com.ss.lark.signinsdk.R.color.lkui_R500))
                .setHintTextColor(UIUtils.getColor(mContext, com.ss.lark.signinsdk.R.color.lkui_N400))
                .setCursorDrawable(com.ss.lark.signinsdk.R.drawable.signin_sdk_pw_cursor_bg)
                .setHintText(UIUtils.getString(mContext, com.ss.lark.signinsdk.R.string.Lark_Login_PsdPlaceholder));
        // The whole Parameters set is applied in one initView call, before any listener is
        // attached.
        mPasswordEditText.initView(parameters);

        mPasswordEditText.setTextChangeListener(new PasswordEditText.TextChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTextChanged(String string) {
                if (PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 36683).isSupported) {
                    return;
                }
                // status 0 until the password meets the requirement, then 1
                if (!PasswordService.getInstance().passwordMatchRequirement(string)) {
                    // A failing password reports 0 on every change, even when the status is
                    // already 0.
                    mStatus = 0;
                    mViewDependency.onLoadStatusChange(mStatus);
                } else {
                    // Only the step from 0 to 1 is reported; later valid edits stay silent until
                    // the text fails again.
                    if (mStatus == 0) {
                        mStatus = 1;
                        mViewDependency.onLoadStatusChange(mStatus);
                    }
                }
            }
        });
        mPasswordEditText.setKeyboardWillOpenListener(new PasswordEditText.OnKeyboardWillOpenListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onKeyboardWillOpen() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36684).isSupported) {
                    return;
                }
                if (mViewDependency != null) {
                    mViewDependency.onKeyboardWillOpen();
                }
            }
        });
        mPasswordEditText.setOnInputCompleteListener(new PasswordEditText.OnInputCompleteListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInputComplete(String string) {
                if (PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 36685).isSupported) {
                    return;
                }
                // Signals completion only. The typed string is not passed on, so the host reads it
                // through getPassword.
                if (mViewDependency != null) {
                    mViewDependency.onInputComplete();
                }
            }
        });
    }

    @Override
    public String getPassword() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36670);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads the current text straight from the bound field, so getContentView must have run
        // first.
        return mPasswordEditText.getString();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showToast(@StringRes int strResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(strResId)}, this, changeQuickRedirect, false, 36671).isSupported) {
            return;
        }
        // Uses the context from the most recent getContentView or getBottomZoneView call.
        UIToast.showInCenter(mContext, strResId);
    }

    @Override
    public void showSuccess(UserAccount userAccount) {
        if (PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 36672).isSupported) {
            return;
        }
        // Hands the account to the host. When the after-login callback reports its result, status
        // 3 is sent whether it succeeded or not; onStep is ignored.
        mViewDependency.toNextComponent(userAccount, new IAfterLoginCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStep(String step) {

            }

            @Override
            public void onResult(boolean success, int errorCode, @Nullable String msg) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(errorCode), msg}, this, changeQuickRedirect, false, 36686).isSupported) {
                    return;
                }
                mViewDependency.onLoadStatusChange(3);
            }
        });
    }

    @Override
    public void showFailed(String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 36673).isSupported) {
            return;
        }
        // Status is set back to 1 before anything else, even when errorMsg is null and no dialog
        // appears.
        mViewDependency.onLoadStatusChange(1);
        if (errorMsg != null) {
            // With a message, the field is marked as an error and a single-button alert shows the
            // message. Dismissing the alert returns focus to the field, and the error text is also
            // reported as a metric.
            mPasswordEditText.setError();
            UIDialog.generateSingleAlertDialog(mContext,
                    errorMsg,
                    UIUtils.getString(mContext, com.ss.lark.signinsdk.R.string.Lark_Login_ComfirmToRestPasword), new DialogInterface.OnDismissListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 36687).isSupported) {
                                return;
                            }
                            mPasswordEditText.requestInputFocus();
                        }
                    });
            Log.metric(VerifyPwdV2Domain.VERIFY_PWD_ERROR).setDebugMsg(errorMsg).report();
        }
    }

    @Override
    public void changeStatus(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 36674).isSupported) {
            return;
        }
        // Passes the presenter's status value through unchanged.
        mViewDependency.onLoadStatusChange(status);
    }

    @Override
    public void go2ForgetPassword(String contactPoint, String regionCode, boolean isPhoneNumber, String recordId) {
        if (PatchProxy.proxy(new Object[]{contactPoint, regionCode, new Byte(isPhoneNumber ? (byte) 1 : (byte) 0), recordId}, this, changeQuickRedirect, false, 36675).isSupported) {
            return;
        }
        mViewDependency.go2ForgetPassword(contactPoint, regionCode, isPhoneNumber, recordId);
    }

    @Override
    public void go2VerifyCode(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 36676).isSupported) {
            return;
        }
        // Navigation happens first and status 1 follows. go2SetPersonalIdentity and
        // go2SelectTenant use the reverse order.
        mViewDependency.go2VerifyCode(bundle);
        mViewDependency.onLoadStatusChange(1);
    }

    @Override
    public void enableForgetPswBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36677).isSupported) {
            return;
        }
        mForgetPwTv.setEnabled(true);
    }

    @Override
    public void go2SetPersonalIdentity(String token, String firstName, String lastName) {
        if (PatchProxy.proxy(new Object[]{token, firstName, lastName}, this, changeQuickRedirect, false, 36678).isSupported) {
            return;
        }
        // Status 1 is reported before the host navigates.
        mViewDependency.onLoadStatusChange(1);
        mViewDependency.go2SetPersonalIdentity(token, firstName, lastName);
    }

    @Override
    public void go2SelectTenant(String accountId, String signInLoginToken, SelectTenantTransferData selectTenantTransferData) {
        if (PatchProxy.proxy(new Object[]{accountId, signInLoginToken, selectTenantTransferData}, this, changeQuickRedirect, false, 36679).isSupported) {
            return;
        }
        // Same order as go2SetPersonalIdentity: status 1 is reported, then the host navigates.
        mViewDependency.onLoadStatusChange(1);
        mViewDependency.go2SelectTenant(accountId, signInLoginToken, selectTenantTransferData);
    }

    @Override
    public void requestFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36680).isSupported) {
            return;
        }
        // The field is null before getContentView binds it and again after unbind, so in those
        // states this call and destroy do nothing.
        if (mPasswordEditText != null) {
            mPasswordEditText.requestInputFocus();
        }
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36681).isSupported) {
            return;
        }
        if (mPasswordEditText != null) {
            mPasswordEditText.destroy();
        }
    }

    @Override
    public void setViewDelegate(IInputPasswordContract.IView.Delegate delegate) {
        // Must be called before the forget-password tip can be tapped.
        mDelegate = delegate;
    }
}
