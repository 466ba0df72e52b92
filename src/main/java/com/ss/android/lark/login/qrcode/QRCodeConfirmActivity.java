/*
 * Hosts the QR-login confirm screen. launch packs the token, a display message and whether to show
 * the notify option into Intent extras, then starts the activity. onCreate sets the layout and
 * builds a QRCodeConfirmPresenter from the same Intent and a ViewDependency, then calls create and
 * handleIntent in that order. The ViewDependency binds the view's fields against this activity's
 * layout and closes the activity when the view reports a confirm. onDestroy tears the presenter
 * down before the activity itself.
 */
package com.ss.android.lark.login.qrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.base.fragment.BaseFragmentActivity;
import com.ss.android.lark.login.R;

public class QRCodeConfirmActivity extends BaseFragmentActivity {
    public static final String PATH_QRCODE_CONFIRM = "/qrcode/confirm";

    private static final String TAG = "QRCodeConfirmActivity";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity; Android can refuse to
     * start an activity from other contexts without that flag.
     */
    public static void launch(Context context, String token, String displayMessage, boolean showNotificationOption) {
        // launch is static, so no instance goes to the patch check, and the boolean is boxed as a
        // Byte, 1 or 0, to fit the Object array.
        if (PatchProxy.proxy(new Object[]{context, token, displayMessage, new Byte(showNotificationOption ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, 13535).isSupported) {
            return;
        }
        Intent intent = new Intent(context, QRCodeConfirmActivity.class);
        // This key must match the one QRCodeConfirmModel.parseToken reads; if they differ, the
        // token comes back null and confirm or cancel reports onTokenMissing.
        intent.putExtra("login_pc_login_qrcode_token", token);
        intent.putExtra("login_pc_login_qrcode_display_message", displayMessage);
        intent.putExtra("login_pc_login_qrcode_show_notification_option", showNotificationOption);
        context.startActivity(intent);
    }

    /**
     * Null until onCreate runs past its patch check, which is why onDestroy tests it.
     */
    QRCodeConfirmPresenter mPresenter;
    QRCodeConfirmView.ViewDependency mViewDependency = new QRCodeConfirmView.ViewDependency() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void attachView(QRCodeConfirmView view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13539).isSupported) {
                return;
            }
            // Binds the view's annotated fields against this activity's content, so it can only
            // find them after setContentView has run.
            ButterKnife.bind(view, QRCodeConfirmActivity.this);
        }

        @Override
        public void onConfirm() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13540).isSupported) {
                return;
            }
            QRCodeConfirmActivity.this.finish();
        }
    };

    public QRCodeConfirmActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The onTrace true and false calls bracket onCreate for APM timing, and the patched early
        // return closes the bracket too.
        ActivityAgent.onTrace("com.ss.android.lark.login.qrcode.QRCodeConfirmActivity", "onCreate", true);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13536).isSupported) {
            ActivityAgent.onTrace("com.ss.android.lark.login.qrcode.QRCodeConfirmActivity", "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        // Set before the presenter exists, since attachView binds against this activity's content.
        this.setContentView(R.layout.activity_qrcode_confirm);
        this.mPresenter = new QRCodeConfirmPresenter(this, this.mViewDependency, this.getIntent());
        this.mPresenter.create();
        this.mPresenter.handleIntent(this.getIntent());
        ActivityAgent.onTrace("com.ss.android.lark.login.qrcode.QRCodeConfirmActivity", "onCreate", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.lark.login.qrcode.QRCodeConfirmActivity", "onWindowFocusChanged", true);
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13537).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13538).isSupported) {
            return;
        }
        if (this.mPresenter != null) {
            // The presenter is destroyed before super.onDestroy, while the activity is still
            // intact.
            this.mPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.lark.login.qrcode.QRCodeConfirmActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.lark.login.qrcode.QRCodeConfirmActivity", "onResume", false);
    }
}
