/*
 * Runs the create-team screen of the sign-in flow. It has two optional inputs (team name and user
 * name), a next button, a skip button and a success popup. The constructor stores the host
 * activity and a dependency, setViewDelegate supplies the presenter-side delegate, and create()
 * has the dependency inject the bound views before init wires every listener. On each text change
 * the delegate is asked whether the trimmed pair of inputs is acceptable, and the next button is
 * enabled to match; next, skip and the popup button hand control back to the delegate. Focus
 * changes animate each input's stroke color, and a keyboard watcher shifts the container up while
 * the keyboard is open. Nearly every method and callback first calls PatchProxy.proxy and returns
 * at once when it reports the call as supported.
 */
package com.ss.lark.signinsdk.v2.featurec.create_team.mvp;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.R2;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.base.anim.LoginKeyboardRespondAnimator;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.util.RichTextUtil;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.ViewUtil;
import com.ss.lark.signinsdk.util.interpolator.InterpolatorUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.model.SucBCStepInfo;
import com.ss.lark.signinsdk.v2.featurec.model.TenantCreateStepInfo;
import com.ss.lark.signinsdk.v2.featurec.uitls.ShapeUtils;

public class CreateTeamView implements ICreateTeamContract.IView {
    private static final String TAG = "CreateTeamView";
    /**
     * Shared hook passed to each PatchProxy.proxy call made by this class's own methods; every
     * anonymous listener below declares its own field of the same name and passes that instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Host activity, used as the Context for inflation, window attributes, keyboard checks,
     * loading dialogs and finishing the page.
     */
    private final Activity mContext;
    /**
     * Called from text watchers and button clicks, so it must be set through setViewDelegate
     * before the user can type; destroy clears it.
     */
    private ICreateTeamContract.IView.Delegate mViewDelegate;

    private ViewDependency mViewDependency;

    @BindView(R2.id.ll_layout_root)
    View llContainer;

    @BindView(R2.id.iv_back)
    ImageView mIvBack;

    @BindView(R2.id.et_tenant_name)
    EditText mEtTeam;

    @BindView(R2.id.iv_clear_name_input)
    ImageView mIvClearTeam;

    @BindView(R2.id.et_user_name)
    EditText mEtUserName;

    @BindView(R2.id.iv_clear_user_name_input)
    ImageView mIvClearUsername;

    @BindView(R2.id.btn_next)
    LinearLayout mLlNextStep;

    @BindView(R2.id.tv_next)
    TextView mTvNext;

    @BindView(R2.id.tv_title)
    TextView mTvTitle;

    @BindView(R2.id.tv_sub_title)
    TextView mTvSubTitle;

    @BindView(R2.id.container)
    ViewGroup mContainer;

    @BindView(R2.id.btn_jump)
    View btnJump;

    /**
     * Non-null only while the container is shifted for the keyboard, which also stops a second
     * shift from starting on top of the first.
     */
    private LoginKeyboardRespondAnimator mKeyboardRespondAnimator;

    /**
     * Length in milliseconds of the stroke color transition in doDividerBgTransAnimator.
     */
    private static final int ANIMATION_DURATION = 300;
    @ColorInt
    private static final int UNFOCUSED_COLOR = Color.parseColor("#E6E8EB");
    @ColorInt
    private static final int FOCUSED_COLOR = Color.parseColor("#3377FF");

    /**
     * Each input gets its own drawable field so a focus change recolors the stroke of that field
     * alone; doDividerBgTransAnimator animates only GradientDrawable backgrounds.
     */
    private GradientDrawable gdTenantName = ShapeUtils.getInputDrawable();
    private GradientDrawable gdUserName = ShapeUtils.getInputDrawable();

    public CreateTeamView(Activity content, ViewDependency viewDependency) {
        mContext = content;
        mViewDependency = viewDependency;
    }

    @Override
    public void setViewDelegate(Delegate viewDelegate) {
        mViewDelegate = viewDelegate;
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37685).isSupported) {
            return;
        }
        // init dereferences the view fields, and nothing in this class assigns them except
        // injection, so injectView has to run first.
        mViewDependency.injectView(this);

        init();
    }

    @Override
    public void showCreateSucWindow(SucBCStepInfo sucStepInfo) {
        if (PatchProxy.proxy(new Object[]{sucStepInfo}, this, changeQuickRedirect, false, 37686).isSupported) {
            return;
        }
        LogUpload.i(TAG, "showCreateSucWindow ", "");
        // A null info logs and returns without building the popup or sending the success
        // statistic.
        if (sucStepInfo == null) return;
        LoginHitPointHelper.sendRegisterCreateTeamSuccess();
        View rootView = mContext.getLayoutInflater().inflate(R.layout.signin_sdk_window_create_team, null);
        // 330 dp wide and as tall as its content; outside touches are set not to close it, so its
        // own button is what dismisses it here.
        final PopupWindow mPopupWindow = new PopupWindow(rootView,
                UIUtils.dp2px(mContext, 330.0f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        TextView tvTitle = rootView.findViewById(R.id.tv_window_title);
        TextView tvSubTitle = rootView.findViewById(R.id.tv_window_sub_title);

        // Empty strings leave the layout's default texts in place.
        if (!TextUtils.isEmpty(sucStepInfo.title)) tvTitle.setText(sucStepInfo.title);
        if (!TextUtils.isEmpty(sucStepInfo.subTitle)) tvSubTitle.setText(sucStepInfo.subTitle);

        rootView.findViewById(R.id.btn_test).setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37699).isSupported) {
                    return;
                }
                LogUpload.i(TAG, "showCreateSucWindow clickBtn", "");
                LoginHitPointHelper.sendRegisterCreateTeamClickNext();
                // Dismissing fires the dismiss listener below, which puts the page alpha back to
                // 1.
                mPopupWindow.dismiss();
                // The user id and both environments come from the success info captured from the
                // method parameter.
                mViewDelegate.enterApp(sucStepInfo.userId, sucStepInfo.userEnv, sucStepInfo.currentEnv);
            }
        });

        // Dim the page while the window is shown
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // The whole activity window is faded to 0.6 through setAttributes; the change only takes
        // effect once the attributes are written back.
        lp.alpha = 0.6f;
        mContext.getWindow().setAttributes(lp);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37707).isSupported) {
                    return;
                }
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
            }
        });
        // Centered on the decor view with zero offsets, so it appears in the middle of the screen.
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        LoginHitPointHelper.sendRegisterCreateTeamSuccess();
    }

    @Override
    public void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37687).isSupported) {
            return;
        }
        // Loading dialogs exist only on BaseActivity hosts; any other activity makes this a no-op.
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37688).isSupported) {
            return;
        }
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideLoadingDialog();
        }
    }

    @Override
    public void showView(TenantCreateStepInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 37689).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }
        Log.metricEmptyNextStep(info.title, info.subTitle, false, "tenant_create");
        // Only the edit texts are toggled; their clear icons follow the text watchers, not these
        // flags.
        mEtTeam.setVisibility(info.isShowTenantName() ? View.VISIBLE : View.GONE);
        mEtUserName.setVisibility(info.isShowUserName() ? View.VISIBLE : View.GONE);
        String title = info.title;
        String subTitle = info.subTitle;
        // An empty title keeps the current text, whereas the subtitle always goes through
        // RichTextUtil, even when empty.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        RichTextUtil.richTextForTextView(mContext, mTvSubTitle, subTitle, null);
        if (info.isShowUserName() && !TextUtils.isEmpty(info.name)) {  // leave the field untouched when no name is given
            // Setting the text fires the user name watcher, so a prefilled name immediately
            // updates the next button state and shows the clear icon.
            mEtUserName.setText(info.name);
        }
        // Runs after the visibility changes above so that the chosen focus target matches the
        // fields that are shown.
        requestInputFocus(info.isShowTenantName(), info.isShowUserName());

        // Without a nextButton the label keeps its previous text.
        if (info.nextButton != null) {
            mTvNext.setText(info.nextButton.text);
        }
    }

    @Override
    public void forceCreate(boolean forceCreate) {
        if (PatchProxy.proxy(new Object[]{new Byte(forceCreate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37690).isSupported) {
            return;
        }
        // true shows the skip button; false uses GONE, so the button also takes no layout space.
        if (forceCreate) {
            btnJump.setVisibility(View.VISIBLE);
        } else {
            btnJump.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37691).isSupported) {
            return;
        }
        mContext.finish();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37692).isSupported) {
            return;
        }
        // Must be set before any focus change arrives, since the color animator only works on a
        // GradientDrawable background and logs an error otherwise.
        mEtTeam.setBackground(gdTenantName);
        mEtTeam.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37708).isSupported) {
                    return;
                }
                doDividerBgTransAnimator(mEtTeam, hasFocus);
            }
        });
        mEtTeam.addTextChangedListener(new TextWatcher() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 37709).isSupported) {
                    return;
                }
                // Both fields are read on every change, so editing either one re-evaluates the
                // pair; e.g. team "  Acme " and user "" reach inputInfo as "Acme" and "", and its
                // boolean becomes the enabled state.
                mLlNextStep.setEnabled(mViewDelegate.inputInfo(mEtTeam.getText().toString().trim(), mEtUserName.getText().toString().trim()));
                int visibility;
                // Uses the untrimmed text, so a field holding only spaces still shows its clear
                // icon even though its trimmed value is empty.
                if (TextUtils.isEmpty(s.toString())) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }
                mIvClearTeam.setVisibility(visibility);
            }
        });
        mIvClearTeam.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37710).isSupported) {
                    return;
                }
                // setText("") also fires the watcher above, which re-checks the next button with
                // an empty team name.
                mEtTeam.setText("");
                mIvClearTeam.setVisibility(View.GONE);
            }
        });

        mEtUserName.setBackground(gdUserName);
        mEtUserName.addTextChangedListener(new TextWatcher() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 37711).isSupported) {
                    return;
                }
                // Same check as the team watcher, so the button state always reflects both current
                // values.
                mLlNextStep.setEnabled(mViewDelegate.inputInfo(mEtTeam.getText().toString().trim(), mEtUserName.getText().toString().trim()));
                int visibility;
                if (TextUtils.isEmpty(s.toString())) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }
                mIvClearUsername.setVisibility(visibility);
            }
        });
        mIvClearUsername.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37712).isSupported) {
                    return;
                }
                mEtUserName.setText("");
                mIvClearUsername.setVisibility(View.GONE);
            }
        });

        mEtUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37713).isSupported) {
                    return;
                }
                doDividerBgTransAnimator(mEtUserName, hasFocus);
            }
        });

        ViewUtil.setOnClickListener(mLlNextStep, new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37714).isSupported) {
                    return;
                }
                LogUpload.i(TAG, "click Btn createTeam", "");
                LoginHitPointHelper.sendRegisterNameNext();
                LoginHitPointHelper.sendTenantCreateClickNext();
                // Passes the untrimmed texts, user name first and team name second, the reverse of
                // the argument order given to inputInfo.
                mViewDelegate.createTeam(mEtUserName.getText().toString(), mEtTeam.getText().toString());
            }
        });

        ViewUtil.setOnClickListener(btnJump, new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37700).isSupported) {
                    return;
                }
                LogUpload.i(TAG, "click Btn skip", "");
                LoginHitPointHelper.sendRegisterCreateTeamSkip();
                // Skipping reads neither input; the delegate decides where to go.
                mViewDelegate.jumpToc();
            }
        });

        // Starts disabled once the listeners are in place; only a text watcher, including one
        // fired by a prefilled name, can enable it.
        mLlNextStep.setEnabled(false);

        llContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37701).isSupported) {
                    return;
                }
                // Focus landing on the root while the keyboard is up closes the keyboard; gaining
                // focus with the keyboard hidden does nothing.
                if (hasFocus && KeyboardUtils.isSoftShowing(mContext)) {
                    KeyboardUtils.hideKeyboard(mContext);
                }
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37702).isSupported) {
                    return;
                }
                // The back arrow finishes the activity directly, without telling the delegate.
                mContext.finish();
            }
        });

        initKeyboard();
    }

    /**
     * Implemented by the caller to bind this view's annotated fields; create() calls it once,
     * before init.
     */
    public interface ViewDependency {
        void injectView(CreateTeamView view);
    }

    @Override
    public void destroy() {
        // Drops both references; listeners and the keyboard watcher are not unregistered here.
        mViewDelegate = null;
        mViewDependency = null;
    }

    private void requestInputFocus(boolean showTenantName, boolean showUserName) {
        if (PatchProxy.proxy(new Object[]{new Byte(showTenantName ? (byte) 1 : (byte) 0), new Byte(showUserName ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37693).isSupported) {
            return;
        }
        // The user name wins when both fields are shown: (true, true) focuses mEtUserName, (true,
        // false) focuses mEtTeam, (false, false) leaves null and returns.
        EditText firstEditView = showTenantName ? mEtTeam : null;
        firstEditView = showUserName ? mEtUserName : firstEditView;
        // Logs true when there is no field to focus.
        LogUpload.i(TAG, "requestInputFocus: " + (firstEditView == null), null);
        if (firstEditView == null) {
            return;
        }

        // Focusability is switched on before requestFocus so the request can succeed even if it
        // had been turned off.
        firstEditView.setFocusable(true);
        firstEditView.setFocusableInTouchMode(true);
        firstEditView.requestFocus();

        // The keyboard is requested only when it is not already showing, 500 ms after the focus
        // request; the final copy exists because the Runnable needs an effectively final local and
        // firstEditView is reassigned above.
        if (!KeyboardUtils.isSoftShowing(mContext)) {
            EditText finalFirstEditView = firstEditView;
            firstEditView.postDelayed(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37703).isSupported) {
                        return;
                    }
                    InputMethodManager imm = (InputMethodManager) finalFirstEditView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(finalFirstEditView, 0);
                }
            }, 500);
        }
    }

    private void doDividerBgTransAnimator(View view, boolean isFocused) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isFocused ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37694).isSupported) {
            return;
        }
        // Gaining focus animates unfocused to focused color; losing focus runs the same pair in
        // reverse.
        int startColor = isFocused ? UNFOCUSED_COLOR : FOCUSED_COLOR;
        int endColor = isFocused ? FOCUSED_COLOR : UNFOCUSED_COLOR;
        Drawable tempBackground = view.getBackground();
        if (tempBackground != null && tempBackground instanceof GradientDrawable) {
            // The values are ints, but the ArgbEvaluator set below interpolates each color channel
            // separately instead of the raw integer, which would pass through unrelated colors.
            ValueAnimator animator = ValueAnimator.ofInt(startColor,
                    endColor).setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37704).isSupported) {
                        return;
                    }
                    int intValue = (Integer) animation.getAnimatedValue();
                    // Each frame rewrites the stroke of the same drawable, so the field redraws
                    // with the intermediate color.
                    ShapeUtils.setStroken((GradientDrawable) tempBackground, intValue);
                }
            });
            animator.setInterpolator(InterpolatorUtil.getBezierInterpolator());
            animator.setEvaluator(new ArgbEvaluator());
            animator.start();
        } else {
            LogUpload.e(TAG, "doDividerBgTransAnimator bg error", null);
        }
    }

    /**
     * Keyboard shown and closed map onto adjustContent; the will-show callback is deliberately
     * empty.
     */
    private KeyboardWatcher.OnKeyboardToggleListener mKeyboardListener = new KeyboardWatcher.OnKeyboardToggleListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onKeyboardShown() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37705).isSupported) {
                return;
            }
            adjustContent(true);
        }

        @Override
        public void onKeyboardClosed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37706).isSupported) {
                return;
            }
            adjustContent(false);
        }

        @Override
        public void onKeyboardWillShow() {

        }
    };

    private void adjustContent(boolean shown) {
        if (PatchProxy.proxy(new Object[]{new Byte(shown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37695).isSupported) {
            return;
        }
        if (shown) {
            // Shift the content up when the keyboard covers the next button
            int distance = mLlNextStep.getTop() - mContainer.getBottom();
            // E.g. button top 400 and container bottom 520 give -120; with an offset dimen of 16
            // px the container is translated by -136. A non-negative distance means no shift.
            if (distance < 0) {
                distance -= UIUtils.getDimens(mContext, R.dimen.signin_sdk_login_input_offset);
            }
            // A shift already in progress is not restarted, so repeated shown callbacks move the
            // content only once.
            if (distance < 0 && mKeyboardRespondAnimator == null) {
                mKeyboardRespondAnimator = new LoginKeyboardRespondAnimator.Builder()
                        .setParentView(mContainer)
                        .setTranlateY(distance)
                        .build();
                mKeyboardRespondAnimator.start();
            }
        } else {
            if (mKeyboardRespondAnimator != null) {
                // Reversing returns the container to its place, and clearing the field lets the
                // next keyboard show recompute the distance from the current layout.
                mKeyboardRespondAnimator.reverse();
                mKeyboardRespondAnimator = null;
            }
        }
    }

    private void initKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37696).isSupported) {
            return;
        }
        // The watcher is not kept in a field; the listener is registered once per create() call.
        new KeyboardWatcher(mContext).setListener(mKeyboardListener);
    }

}
