/*
 * Runs the screen where a user types an eight-character team code to join a team, acting as the
 * view side of ITenantCodeContract and handing user actions to a delegate. create() has to run
 * before the other calls, because init() looks up every view field they use. The text-change
 * listener keeps mInputTenantCode current; the Next button sends it to the delegate's getTeamCode,
 * and the confirm button of the join dialog sends it to joinTeam. The other overrides show
 * content, dialogs and loading for the delegate. KeyboardWatcher events slide the layout up when
 * the soft keyboard covers the Next button and slide it back when the keyboard closes.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code.mvp;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norriren.component.ui.dialog.LKUIDialogBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.base.anim.LoginKeyboardRespondAnimator;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.util.RichTextUtil;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.ViewUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.web.UrlOpenHelper;
import com.ss.lark.signinsdk.v2.featurec.model.JoinTenantCodeInfo;
import com.ss.lark.signinsdk.v2.featurec.network.responese.GetTeamCodeInfo;
import com.ss.lark.signinsdk.v2.featurec.uitls.ShapeUtils;
import com.ss.lark.signinsdk.v2.featurec.widget.teamcode.TeamCodeEditText;

public class TenantCodeView implements ITenantCodeContract.IView {

    /**
     * Hot-patch hook checked at the top of most methods: when PatchProxy reports the call as
     * supported, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "TenantCodeView";

    private static final int ANIMATION_DURATION = 300;

    @ColorInt
    private static final int UNFOCUSED_COLOR = Color.parseColor("#E6E8EB");

    @ColorInt
    private static final int FOCUSED_COLOR = Color.parseColor("#3377FF");

    /**
     * Host activity used to find views, open dialogs, toggle the keyboard and finish the screen;
     * never reassigned.
     */
    private final Activity mContext;
    private TextView mTvTitle;
    private ImageView mIvBack;
    private TextView mTvSubTitle;
    private TextView mTvChangeQr;
    private TextView mTvNextStep;
    private ViewGroup clTranslationContainer;
    private ViewGroup llContainer;
    /**
     * Receives getTeamCode and joinTeam requests; destroy() sets it to null.
     */
    private ITenantCodeContract.IView.Delegate mViewDelegate;

    /**
     * Non-null only while the layout is shifted up for the keyboard, so a second keyboard-shown
     * event does not start another shift.
     */
    private LoginKeyboardRespondAnimator mKeyboardRespondAnimator;
    private TeamCodeEditText mEtTenantCode;

    private GradientDrawable gdTenantCode = ShapeUtils.getInputDrawable();

    /**
     * Latest code typed into mEtTenantCode, never null: onChange turns null into "", so the
     * delegate gets "" rather than null before any input.
     */
    private String mInputTenantCode = "";

    public TenantCodeView(Activity activity) {
        this.mContext = activity;
    }

    @Override
    public void setViewDelegate(ITenantCodeContract.IView.Delegate delegate) {
        this.mViewDelegate = delegate;
    }

    @Override
    public void create() {
        // The shared PatchProxy guard: each call passes its own id and arguments, and a supported
        // result ends the method here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37904).isSupported) {
            return;
        }
        init();
    }

    @Override
    public void showLoadingView() {
        // The loading dialog belongs to BaseActivity, so for any other activity, or a null one,
        // this does nothing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37905).isSupported || mContext == null) {
            return;
        }
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37906).isSupported || mContext == null) {
            return;
        }
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideLoadingDialog();
        }
    }

    @Override
    public void showView(JoinTenantCodeInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 37907).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }
        // empty is true when info.next or its openQrStepInfo is null, e.g. a response with no next
        // step logs empty=true.
        boolean empty = info.next != null && info.next.openQrStepInfo != null ? false : true;
        Log.metricEmptyNextStep(info.title, info.subTitle, empty, "join_tenant_code");

        String title = info.title;
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        // info.next is turned into a JSONObject once and passed to both rich-text bindings below.
        final JSONObject jsonObject = (JSONObject) JSON.toJSON(info.next);
        RichTextUtil.richTextForTextView(mContext, mTvSubTitle, info.subTitle, jsonObject, new RichTextUtil.InterceptUrl() {
            public ChangeQuickRedirect changeQuickRedirect;

            // Sends the how-to-get-a-code metric, opens the tapped link in the URL helper, and
            // returns true to report the click as handled; an empty link is only logged.
            public boolean onClickAndIntercept(String text) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 37916);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                LoginHitPointHelper.sendJoinTenantEnterClickHowGetTeamCode();
                if (!TextUtils.isEmpty(text)) {
                    UrlOpenHelper.openUrl(mContext, text);
                } else {
                    LogUpload.e(TAG, "subtitleLinkText href is empty", null);
                }
                return true;
            }
        });
        RichTextUtil.richTextForTextView(mContext, mTvChangeQr, info.subtitleSwitchScanText, jsonObject, new RichTextUtil.InterceptUrl() {
            public ChangeQuickRedirect changeQuickRedirect;

            // Sends the scan-QR metric and returns false, while the subtitle callback above
            // returns true, so the two links report different results back to RichTextUtil.
            public boolean onClickAndIntercept(String text) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 37917);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                LoginHitPointHelper.sendJoinTenantEnterClickScanQrcode();
                return false;
            }
        });
        // 自动获取焦点
        mEtTenantCode.requestInputFocus();
    }

    @Override
    public void showJoinTeamDialog(GetTeamCodeInfo tenantInfo) {
        if (PatchProxy.proxy(new Object[]{tenantInfo}, this, changeQuickRedirect, false, 37908).isSupported) {
            return;
        }
        if (tenantInfo == null) {
            Log.e(TAG, "empty tenant info", null);
            return;
        }
        new LKUIDialogBuilder<>(mContext)
                .title(tenantInfo.title)
                .titleBold(true)
                .message(tenantInfo.content)
                .addActionButton(R.id.lkui_dialog_btn_left, R.string.Lark_Login_V3_Join_Team_Dialog_Cancel, new DialogInterface.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 37918).isSupported) {
                            return;
                        }
                        // 申请加入团队埋点
                        LoginHitPointHelper.sendJoinTenantEnterAlertClickCancel();
                    }
                })
                .addActionButton(R.id.lkui_dialog_btn_right, R.string.Lark_Login_V3_Join_Team_Dialog_Sure, (DialogInterface dialog, int which) -> {
                    // Confirm path: records the metric, then asks the delegate to join with the
                    // code the user typed; the null check covers a confirm tap after destroy().
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 37914).isSupported) {
                        return;
                    }
                    // 申请加入团队埋点
                    LoginHitPointHelper.sendJoinTenantEnterAlertClickConfirm();
                    if (mViewDelegate != null) {
                        mViewDelegate.joinTeam(mInputTenantCode);
                    }
                }).show();
    }

    @Override
    public void showWrongTeamCodeDialog(String errorToast) {
        if (PatchProxy.proxy(new Object[]{errorToast}, this, changeQuickRedirect, false, 37909).isSupported) {
            return;
        }
        // Shows only the server's error text with a single button that puts focus back in the code
        // input before closing, so the user can correct the code at once.
        new LKUIDialogBuilder<>(mContext)
                .message(errorToast)
                .addActionButton(R.id.lkui_dialog_btn_right, R.string.Lark_Login_ComfirmToRestPasword, (DialogInterface dialog, int which) -> {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 37913).isSupported) {
                        return;
                    }
                    // 自动获取焦点
                    mEtTenantCode.requestInputFocus();
                    // The dismiss runs after the focus request, so the input already has focus
                    // when the dialog goes.
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37910).isSupported) {
            return;
        }
        // These lookups must run before any other method, because every later call reads these
        // fields.
        mTvTitle = mContext.findViewById(R.id.tv_title);
        mTvChangeQr = mContext.findViewById(R.id.tvChangeQr);
        mIvBack = mContext.findViewById(R.id.iv_back);
        mTvSubTitle = mContext.findViewById(R.id.tv_sub_title);
        llContainer = mContext.findViewById(R.id.ll_container);
        clTranslationContainer = mContext.findViewById(R.id.clTranslationContainer);
        mTvNextStep = mContext.findViewById(R.id.tvNextStep);
        mEtTenantCode = mContext.findViewById(R.id.et_tenant_code);

        // Code length 8 here must match the length check in onChange below; if only one changes,
        // Next would never enable or would enable on a partial code.
        mEtTenantCode.initStyle(new TeamCodeEditText.TeamCodeEditTextParams()
                .setShowCursor(true)
                .setFlickerCursor(true)
                .setCursorColor(UIUtils.getColor(mContext, R.color.lkui_N900))
                .setTextSize(26)
                .setHint(UIUtils.getString(mContext, R.string.Lark_Login_V3_Input_Tenant_Code_Placeholder))
                .setHintTextSize(17)
                .setTextColor(UIUtils.getColor(mContext, R.color.lkui_N900))
                .setUnSelectedLineColor(UIUtils.getColor(mContext, R.color.lkui_N300))
                .setSelectedLineColor(UIUtils.getColor(mContext, R.color.lkui_B500))
                .setSplitWidth(0)
                .setCodeLength(8)
                .setBgColor(Color.TRANSPARENT)
                .setErrorColor(UIUtils.getColor(mContext, R.color.lkui_R500)).setAllUpcase(true));
        mEtTenantCode.setOnTextChangeListener(new TeamCodeEditText.OnTextChangeListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChange(String content) {
                if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 37919).isSupported) {
                    return;
                }
                // A null from the widget becomes "" so that length() below and the delegate never
                // see null.
                if (content == null) {
                    content = "";
                }
                mInputTenantCode = content;
                // Next is enabled only at exactly eight characters, e.g. "ABCD123" (7) leaves it
                // disabled and "ABCD1234" enables it.
                mTvNextStep.setEnabled(content.length() == 8);
            }
        });

        ViewUtil.setOnClickListener(mTvNextStep, new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37920).isSupported) {
                    return;
                }
                LogUpload.i(TAG, "click Btn next", "");
                LoginHitPointHelper.sendJoinTenantEnterClickNext();
                // Sends whatever mInputTenantCode holds now; as Next is enabled only at length 8,
                // this is normally a full code.
                mViewDelegate.getTeamCode(mInputTenantCode);
            }
        });
        // Starts disabled because nothing has been typed yet and onChange only fires on a change.
        mTvNextStep.setEnabled(false);
        // When the container takes focus, i.e. the user taps outside the input, an open soft
        // keyboard is hidden.
        llContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37921).isSupported) {
                    return;
                }
                if (hasFocus && KeyboardUtils.isSoftShowing(mContext)) {
                    KeyboardUtils.hideKeyboard(mContext);
                }
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37922).isSupported) {
                    return;
                }
                mContext.finish();
            }
        });

        // mKeyboardListener is set by its field initializer before the constructor body runs, so
        // it is non-null here even though it is declared lower in the class.
        new KeyboardWatcher(mContext).setListener(mKeyboardListener);
        // The input's will-show signal goes to mKeyboardListener.onKeyboardWillShow, whose body
        // here is empty; the layout shift itself happens in onKeyboardShown.
        mEtTenantCode.setOnKeyboardWillShowListener(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37912).isSupported) {
                return;
            }
            mKeyboardListener.onKeyboardWillShow();
        });
    }

    @Override
    public void destroy() {
        // Only the delegate is released; the views and the keyboard listener stay attached to the
        // activity.
        mViewDelegate = null;
    }

    /**
     * Turns KeyboardWatcher events into adjustContent(true) when the keyboard is shown and
     * adjustContent(false) when it is closed.
     */
    private KeyboardWatcher.OnKeyboardToggleListener mKeyboardListener = new KeyboardWatcher.OnKeyboardToggleListener() {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onKeyboardShown() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37923).isSupported) {
                return;
            }
            adjustContent(true);
        }

        @Override
        public void onKeyboardWillShow() {
        }

        @Override
        public void onKeyboardClosed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37924).isSupported) {
                return;
            }
            adjustContent(false);
        }
    };

    /**
     * Slides llContainer up so the Next button stays visible above the keyboard, and slides it
     * back when the keyboard closes.
     */
    private void adjustContent(boolean isKeyboardShown) {
        if (PatchProxy.proxy(new Object[]{new Byte(isKeyboardShown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37911).isSupported) {
            return;
        }
        if (isKeyboardShown) {
            // A negative result means the translated container now ends below the top of Next,
            // e.g. Next top 400 and container bottom 450 give -50.
            int topOffset = mTvNextStep.getTop() - clTranslationContainer.getBottom();
            if (topOffset < 0) {
                // Only an overlap adds the extra margin, e.g. -50 becomes -66 if the dimension
                // resolves to 16 px; a positive gap is left as it is.
                topOffset -= UIUtils.getDimens(mContext, R.dimen.signin_sdk_login_input_offset);
            }
            // Starts a shift of llContainer by topOffset that excludes mTvNextStep, and only when
            // there is an overlap and no shift is running, so repeated shown events never stack.
            if (topOffset < 0 && mKeyboardRespondAnimator == null) {
                mKeyboardRespondAnimator = new LoginKeyboardRespondAnimator.Builder()
                        .setParentView(llContainer)
                        .setTranlateY(topOffset)
                        .setExcludeView(mTvNextStep)
                        .build();

                mKeyboardRespondAnimator.start();
            }
        } else {
            // Reverses the running shift and clears it, so the next keyboard-shown event measures
            // again from the restored layout.
            if (mKeyboardRespondAnimator != null) {
                mKeyboardRespondAnimator.reverse();
                mKeyboardRespondAnimator = null;
            }
        }

    }

}
