/*
 * Builds and drives the password-entry screen used both to set a new password and to reset one,
 * acting as the view side of the set-password contract. The host calls getContentView to inflate
 * and bind the layout once, then getBottomZoneView for the terms-and-privacy line, which exists
 * only in set mode. Each text change is checked against PasswordService's rule, and the
 * presenter's outcomes (next step, tenant selection, login, failure) go to the ViewDependency
 * given at construction, along with numeric load statuses. mContext is overwritten by each of
 * those two getters and is read by later toasts, dialogs and string lookups, so one of them must
 * run first.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.set;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.ISigninConfig;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.widget.LinkClickTextView;
import com.ss.lark.signinsdk.base.widget.dialog.UIDialog;
import com.ss.lark.signinsdk.base.widget.password.PasswordEditText;
import com.ss.lark.signinsdk.base.widget.toast.UIToast;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.http.HttpConfig;
import com.ss.lark.signinsdk.v1.http.password.PasswordService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every method below with a PatchProxy.proxy call passes its own integer id; when the result
 * reports isSupported, the proxy's result replaces the method body, otherwise the normal code
 * runs.
 */
public class SetPasswordComponentView implements ISetPasswordContract.IView {
    /**
     * Static, so shared by all instances and read by each PatchProxy.proxy call in this class; the
     * anonymous listeners below declare their own instance field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inflated once in getContentView and reused on later calls, so repeated requests return the
     * same view and keep its bindings.
     */
    private View mContentView;
    /**
     * Holds the legal-text view in set mode; any other type sets it back to null.
     */
    private View mBottomView;
    /**
     * Last Context passed to either getter; null until one of them runs.
     */
    private Context mContext;
    private ViewDependency mViewDependency;
    private ISetPasswordContract.Type mType;

    private ISetPasswordContract.IView.Delegate mDelegate;

    /**
     * The type fixes hint text, title, tips visibility and whether a bottom view exists; it cannot
     * change later because initContentView runs only on first inflation.
     */
    public SetPasswordComponentView(ISetPasswordContract.Type type, ViewDependency dependency) {
        mViewDependency = dependency;
        mType = type;
    }

    @Override
    public void create() {

    }

    @Override
    public View getContentView(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect,false, 36737);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        mContext = context;
        // Inflated with a null parent so the host decides where to attach it; binding must come
        // before initContentView because that method dereferences mPasswordEditText, mTopTv and
        // mTipsTv.
        if (mContentView == null) {
            mContentView = LayoutInflater.from(context).inflate(R.layout.signin_sdk_set_password_content_layout, null);
            ButterKnife.bind(this, mContentView);
            initContentView();
        }
        return mContentView;
    }

    private void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 36738).isSupported) {
            return;
        }
        // Colors are resolved through mContext, which getContentView has just set.
        PasswordEditText.Parameters params = new PasswordEditText.Parameters().setBottomLineNormalColor(UIUtils.getColor(mContext, R.color.lkui_N300))
                .setBottomLineInputColor(UIUtils.getColor(mContext, R.color.lkui_B500))
                .setBottomLineErrorColor(UIUtils.getColor(mContext, R.color.lkui_R500))
                .setTextSize(17)
                .setTextNormalColor(UIUtils.getColor(mContext, R.color.lkui_N900))
                .setTextErrorColor(UIUtils.getColor(mContext, R.color.lkui_R500))
                .setHintTextColor(UIUtils.getColor(mContext, R.color.lkui_N400))
                .setCursorDrawable(R.drawable.signin_sdk_pw_cursor_bg);
        // A type other than these two leaves the hint unset here and the title and tips untouched
        // below.
        if (mType == ISetPasswordContract.Type.SET_PASSWORD) {
            params.setHintText(UIUtils.getString(mContext, R.string.Lark_Login_PsdPlaceholder));
        } else if (mType == ISetPasswordContract.Type.RESET_PASSWORD) {
            params.setHintText(UIUtils.getString(mContext, R.string.Lark_Login_PlaceholderOfResetPassword));
        }
        mPasswordEditText.initView(params);
        mPasswordEditText.setTextChangeListener(new PasswordEditText.TextChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTextChanged(String text) {
                if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect,false, 36752).isSupported) {
                    return;
                }
                // Reports status 0 while the text breaks the password rule and 1 once it meets it;
                // each keystroke re-runs the check, so deleting a character can drop the status
                // back to 0.
                if (!matchRequirement(text)) {
                    mViewDependency.onLoadStatusChange(0);
                } else {
                    mViewDependency.onLoadStatusChange(1);
                }
            }
        });
        mPasswordEditText.setKeyboardWillOpenListener(new PasswordEditText.OnKeyboardWillOpenListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onKeyboardWillOpen() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 36753).isSupported) {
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
            public void onInputComplete(String inputStr) {
                if (PatchProxy.proxy(new Object[]{inputStr}, this, changeQuickRedirect,false, 36754).isSupported) {
                    return;
                }
                if (mViewDependency != null) {
                    mViewDependency.onInputComplete();
                }
            }
        });
        // Only set mode shows the tips view; reset mode hides it with GONE so it takes no space.
        if (mType == ISetPasswordContract.Type.SET_PASSWORD) {
            mTopTv.setText(UIUtils.getString(mContext, R.string.Lark_Login_TitleOfSetPassword));
            mTipsTv.setVisibility(View.VISIBLE);
        } else if (mType == ISetPasswordContract.Type.RESET_PASSWORD) {
            mTopTv.setText(UIUtils.getString(mContext, R.string.Lark_Login_TitleOfResetPassword));
            mTipsTv.setVisibility(View.GONE);
        }

    }

    /**
     * Delegates to the PasswordService singleton, so the rule itself lives there and this view
     * only reports the boolean.
     */
    private boolean matchRequirement(String password) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect,false, 36739);
        if (proxyResult.isSupported) {
            return (boolean)proxyResult.result;
        }
        return PasswordService.getInstance().passwordMatchRequirement(password);
    }

    @Override
    public View getBottomZoneView(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect,false, 36740);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        mContext = context;
        // A LinkClickTextView is built only on the first call in set mode; any other type returns
        // null and drops a view cached earlier.
        if (mType == ISetPasswordContract.Type.SET_PASSWORD) {
            if (mBottomView == null) {
                mBottomView = new LinkClickTextView(context);
                ((LinkClickTextView) mBottomView).init(getLinkedText(context));
                ((LinkClickTextView) mBottomView).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
        } else {
            mBottomView = null;
        }

        return mBottomView;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Assembles four segments in display order: plain policy text, terms link, plain conjunction,
     * privacy link.
     */
    private List<LinkClickTextView.LinkedText> getLinkedText(final Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect,false, 36741);
        if (proxyResult.isSupported) {
            return (List<LinkClickTextView.LinkedText>) proxyResult.result;
        }
        ISigninConfig signInConfig = SigninManager.getInstance().getSignInConfig();
        String intervalStr = " ";
        // A locale whose language is Chinese keeps one space between segments; any other gets two,
        // so the conjunction becomes two spaces, the word, then two spaces.
        if (signInConfig.getCommonEnv().getLanguageEnv().getLocale().getLanguage() != Locale.CHINESE.getLanguage()) {
            intervalStr = "  ";
        }
        List<LinkClickTextView.LinkedText> texts = new ArrayList<>();

        texts.add(new LinkClickTextView.LinkedText.Builder(UIUtils.getString(context, R.string.Lark_Login_PolicyDesc) + intervalStr)
                .textSize(UIUtils.getDimensInSp(context, R.dimen.signin_sdk_font_size_12))
                .textColor(R.color.lkui_N500)
                .build());

        // The app name is substituted into the terms label through the mustache key appName.
        String appName = UIUtils.getString(mContext, R.string.Lark_App_Name);

        // Clicking opens the URL stored on the span itself, here HttpConfig's service terms URL,
        // through ViewDependency.openUrl.
        texts.add(new LinkClickTextView.LinkedText.Builder(UIUtils.mustacheFormat(mContext, R.string.Lark_Login_LinktToSUA_V2, "appName", appName))
                .textColor(R.color.lkui_N600)
                .textSize(UIUtils.getDimensInSp(context, R.dimen.signin_sdk_font_size_12))
                .span(new LinkClickTextView.LinkedText.URLSpan(HttpConfig.getServiceTermUrl(), new LinkClickTextView.LinkedText.URLSpan.OnUrlClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view, LinkClickTextView.LinkedText linkedText) {
                        if (PatchProxy.proxy(new Object[]{view, linkedText}, this, changeQuickRedirect,false, 36755).isSupported) {
                            return;
                        }
                        if (mViewDependency != null) {
                            mViewDependency.openUrl(linkedText.getUrlSpan().getUrl());
                        }
                    }
                }))
                .build());

        texts.add(new LinkClickTextView.LinkedText.Builder(intervalStr + UIUtils.getString(context, R.string.Lark_Login_Conjunction) + intervalStr)
                .textSize(UIUtils.getDimensInSp(context, R.dimen.signin_sdk_font_size_12))
                .textColor(R.color.lkui_N500)
                .build());
        // Same pattern as the terms link, but the span carries HttpConfig's privacy URL.
        texts.add(new LinkClickTextView.LinkedText.Builder(UIUtils.getString(context, R.string.Lark_Login_LinkToSPP))
                .textColor(R.color.lkui_N600)
                .textSize(UIUtils.getDimensInSp(context, R.dimen.signin_sdk_font_size_12))
                .span(new LinkClickTextView.LinkedText.URLSpan(HttpConfig.getPrivacyUrl(), new LinkClickTextView.LinkedText.URLSpan.OnUrlClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view, LinkClickTextView.LinkedText linkedText) {
                        if (PatchProxy.proxy(new Object[]{view, linkedText}, this, changeQuickRedirect,false, 36756).isSupported) {
                            return;
                        }
                        if (mViewDependency != null) {
                            mViewDependency.openUrl(linkedText.getUrlSpan().getUrl());
                        }
                    }
                }))
                .build());


        return texts;
    }

    @Override
    public String getPassword() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 36742);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns whatever the field holds now; it is not checked against the password rule here.
        return mPasswordEditText.getString();
    }

    @Override
    public void showToast(@StringRes int msgRes) {
        if (PatchProxy.proxy(new Object[]{msgRes}, this, changeQuickRedirect,false, 36743).isSupported) {
            return;
        }
        UIToast.showInCenter(mContext, msgRes);
    }

    @Override
    public void changeStatus(int status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect,false, 36744).isSupported) {
            return;
        }
        // Passes the presenter's status straight through to the host unchanged.
        mViewDependency.onLoadStatusChange(status);
    }

    @Override
    public void go2SetPersonalIdentity(String userId, String sessionKey, String requestId) {
        if (PatchProxy.proxy(new Object[]{userId, sessionKey, requestId}, this, changeQuickRedirect,false, 36745).isSupported) {
            return;
        }
        // Status 1 is sent before moving on to the next component.
        mViewDependency.onLoadStatusChange(1);
        mViewDependency.onNextComponent(userId, sessionKey, requestId);
    }

    @Override
    public void go2SelectTenant(String requestId, String selectSessionKey, SelectTenantTransferData selectTenantTransferData) {
        if (PatchProxy.proxy(new Object[]{requestId, selectSessionKey, selectTenantTransferData}, this, changeQuickRedirect,false, 36746).isSupported) {
            return;
        }
        // Unlike the personal-identity path, the tenant screen is requested first and status 1 is
        // sent after.
        mViewDependency.go2SelectTenant(requestId, selectSessionKey, selectTenantTransferData);
        mViewDependency.onLoadStatusChange(1);
    }

    @Override
    public void showSuccess(UserAccount account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect,false, 36747).isSupported) {
            return;
        }
        // Login is handed to the host; onStep does nothing, and onResult sends status 3 whether
        // isSuccess is true or false, leaving errorCode and msg unused.
        mViewDependency.login(account, new IAfterLoginCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStep(String step) {

            }

            @Override
            public void onResult(boolean isSuccess, int errorCode, @Nullable String msg) {
                if (PatchProxy.proxy(new Object[]{isSuccess ? (byte) 1 : (byte) 0, errorCode, msg}, this, changeQuickRedirect,false, 36757).isSupported) {
                    return;
                }
                mViewDependency.onLoadStatusChange(3);
            }
        });
    }

    @Override
    public void showFailed(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect,false, 36748).isSupported) {
            return;
        }
        // A null message skips the error styling and dialog but still sends status 1 below.
        if (msg != null) {
            // Marks the field as errored before the alert appears.
            mPasswordEditText.setError();
            UIDialog.generateSingleAlertDialog(
                    mContext,
                    msg,
                    UIUtils.getString(mContext, R.string.Lark_Login_ComfirmToRestPasword),
                    new DialogInterface.OnDismissListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect,false, 36758).isSupported) {
                                return;
                            }
                            // Focus returns to the password field once the dialog closes, so the
                            // user can retype.
                            mPasswordEditText.requestInputFocus();
                        }
                    }
            );
        }
        mViewDependency.onLoadStatusChange(1);

    }

    @Override
    public void setViewDelegate(ISetPasswordContract.IView.Delegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void requestFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 36749).isSupported) {
            return;
        }
        // The field is null until getContentView binds it, so an early call does nothing.
        if (mPasswordEditText != null) {
            mPasswordEditText.requestInputFocus();
        }
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 36750).isSupported) {
            return;
        }
        // Null if the layout was never inflated, in which case destroy does nothing.
        if (mPasswordEditText != null) {
            mPasswordEditText.destroy();
        }
    }

    /**
     * Callbacks the host supplies; this view forwards every navigation step and status change
     * through it instead of acting itself.
     */
    public interface ViewDependency {
        // 加载状态切换
        void onLoadStatusChange(int status);

        // 下一步，设置个人身份
        void onNextComponent(String userId, String sessionKey, String requestId);

        // 选择租户
        void go2SelectTenant(String requestId, String selectSessionKey, SelectTenantTransferData selectTenantTransferData);

        // 登录
        void login(UserAccount userAccount, IAfterLoginCallback afterLoginCallback);

        //打开Url
        void openUrl(String url);

        // 输入完成
        void onInputComplete();

        void onKeyboardWillOpen();
    }


    /**
     * Filled by ButterKnife.bind in getContentView; null before then and after unbind.
     */
    @BindView(R.id.password_et)
    PasswordEditText mPasswordEditText;

    @BindView(R.id.set_pwd_tv)
    TextView mTopTv;

    @BindView(R.id.tips)
    TextView mTipsTv;


}
