/*
 * Android view for the QR login confirmation screen, implementing the contract's IView. create
 * hands this view to its ViewDependency and then wires the bound widgets. Taps on the login
 * button, the title bar's left action and the notify checkbox are forwarded to the Delegate, while
 * tapping the hint text flips the checkbox. Presenter calls come back through the contract
 * methods, which map to widget state, toasts, or the dependency's onConfirm.
 */
package com.ss.android.lark.login.qrcode;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.ee.android.larkui.toast.LKUIToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.login.R;
import com.ss.android.lark.login.R2;
import com.ss.android.lark.ui.CommonTitleBar;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.mvp.IView;
import com.ss.android.util.TouchUtils;

public class QRCodeConfirmView implements IQRConfirmContract.IView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set through setDelegate or setViewDelegate. The listeners call it without a null check, so
     * it must be set before the user can tap.
     */
    Delegate delegate;
    private final Activity activity;

    /**
     * Filled by ButterKnife using the R2 ids and null until bound; initViews dereferences every
     * one of these fields except mNotifyLayout.
     */
    @BindView(R2.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R2.id.login_hint)
    TextView mLoginHintTV;
    @BindView(R2.id.login_button)
    TextView mLoginTV;
    @BindView(R2.id.login_fail_hint)
    TextView mLoginFailedHintTV;
    @BindView(R2.id.cb_select_notify)
    CheckBox mNotifyChecker;
    @BindView(R2.id.cb_select_notify_layout)
    ConstraintLayout mNotifyLayout;
    @BindView(R2.id.hint_text)
    TextView mHitTextView;
    private final ViewDependency dependency;

    /**
     * Host callbacks: attachView receives this view at the start of create, and onConfirm is
     * invoked by showLoading.
     */
    public interface ViewDependency {
        void attachView(QRCodeConfirmView view);

        void onConfirm();
    }

    public QRCodeConfirmView(ViewDependency dependency, FragmentActivity activity) {
        this.activity = activity;
        this.dependency = dependency;
    }


    @Override
    public void setViewDelegate(Delegate viewDelegate) {
        setDelegate(viewDelegate);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13589).isSupported) {
            return;
        }
        // attachView runs before initViews, so the bound fields must be ready once it returns.
        dependency.attachView(this);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13590).isSupported) {
            return;
        }
        // Resets the screen: the failure hint is hidden but keeps its space, the login button is
        // enabled, and the hint is built from a template whose APP_DISPLAY_NAME key gets the app
        // name.
        mLoginFailedHintTV.setVisibility(View.INVISIBLE);
        mLoginTV.setEnabled(true);
        mLoginHintTV.setText(UIHelper.mustacheFormat(R.string.Lark_Legacy_ConfirmLogin,
                "APP_DISPLAY_NAME", UIHelper.getAppName()));

        mLoginTV.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13597).isSupported) {
                    return;
                }
                delegate.onConfirmClicked();
            }
        });
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13598).isSupported) {
                    return;
                }
                delegate.onCancelClicked();
            }
        });

        // Fires for user taps and for setChecked calls that change the state, including
        // setNotifyOptionVisible and the hint-text toggle below, so each such change reaches
        // onNotifyChanged.
        mNotifyChecker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13599).isSupported) {
                    return;
                }
                delegate.onNotifyChanged(isChecked);
            }
        });

        // Passes 5 dp, converted to pixels, to widen the checkbox's tap target.
        TouchUtils.expandTouchArea(mNotifyChecker, UIHelper.dp2px(5.0F));

        mHitTextView.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13600).isSupported) {
                    return;
                }
                // Flipping the checkbox here goes through the listener above, so a tap on the hint
                // text reaches the delegate just like a tap on the box.
                mNotifyChecker.setChecked(!mNotifyChecker.isChecked());
            }
        });
    }


    @Override
    public void destroy() {

    }

    @Override
    public void showMessage(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 13591).isSupported) {
            return;
        }
        // Shown as a toast against the hosting activity.
        LKUIToast.show(activity, msg);
    }

    @Override
    public void setNotifyOptionVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13592).isSupported) {
            return;
        }
        // Sets the checkbox's checked state rather than its visibility; a change triggers
        // onCheckedChanged and so the delegate's onNotifyChanged.
        mNotifyChecker.setChecked(visible);
    }

    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13593).isSupported) {
            return;
        }
        // No spinner is shown by this class; the call goes straight to the host dependency.
        dependency.onConfirm();
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13594).isSupported) {
            return;
        }
        // Shows the failure hint and disables the login button, after which its click listener is
        // no longer called.
        mLoginFailedHintTV.setVisibility(View.VISIBLE);
        mLoginTV.setEnabled(false);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13595).isSupported) {
            return;
        }
        // Toggles the whole notify row, using INVISIBLE so its space is kept; the login button is
        // unaffected.
        mNotifyLayout.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public void showError(String displayMessage) {
        if (PatchProxy.proxy(new Object[]{displayMessage}, this, changeQuickRedirect, false, 13596).isSupported) {
            return;
        }
        // Overwrites the hint text that initViews built from the template.
        mLoginHintTV.setText(displayMessage);
    }
}
