/*
 * Drives the set-name sign-up screen on top of an existing activity, whose views are looked up by
 * id in init, so create must run before showView. showView fills the title, subtitle and button
 * from a SetNameStepInfo, prefills the name and focuses the field. Typing enables the next button
 * once the trimmed name is non-empty, and the clear icon tracks the raw text. Focus changes
 * animate the input's stroke colour on the drawable from ShapeUtils. The next button passes the
 * trimmed name to the delegate, and destroy clears that delegate.
 */
package com.ss.lark.signinsdk.v2.featurec.setname.mvp;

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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.util.RichTextUtil;
import com.ss.lark.signinsdk.util.ViewUtil;
import com.ss.lark.signinsdk.util.interpolator.InterpolatorUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.model.ButtonInfo;
import com.ss.lark.signinsdk.v2.featurec.model.SetNameStepInfo;
import com.ss.lark.signinsdk.v2.featurec.uitls.ShapeUtils;

public class SetNameView implements ISetNameContract.IView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "SetNameView";
    /**
     * Length in milliseconds of the stroke colour transition run on each focus change.
     */
    private static final int ANIMATION_DURATION = 300;
    /**
     * Built when the object is constructed, so the SigninManager context that getInputDrawable
     * uses must already be set; each instance gets its own drawable, which the focus animator
     * recolours in place.
     */
    private GradientDrawable gdUserName = ShapeUtils.getInputDrawable();
    @ColorInt
    private static final int UNFOCUSED_COLOR = Color.parseColor("#E6E8EB");
    @ColorInt
    private static final int FOCUSED_COLOR = Color.parseColor("#3377FF");

    /**
     * These view fields stay null until init runs from create.
     */
    View llContainer;
    TextView mLlNextStep;
    ImageView mIvBack;
    TextView mTvTitle;
    TextView mTvSubTitle;
    EditText mEtUserName;
    ImageView mIvClearUsername;
    /**
     * Hosting activity, used to find views, read strings, toggle the keyboard and finish the
     * screen.
     */
    private final Activity mContext;

    private ButtonInfo mButtonInfo;
    /**
     * Receives the chosen name; destroy sets it to null.
     */
    private ISetNameContract.IView.Delegate mViewDelegate;

    public SetNameView(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setViewDelegate(Delegate viewDelegate) {
        this.mViewDelegate = viewDelegate;
    }

    @Override
    public void create() {
        // When the patch proxy reports the call as handled, the method returns without running its
        // own body; the same check opens the other methods and callbacks.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38323).isSupported) {
            return;
        }
        init();
    }

    @Override
    public void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38324).isSupported) {
            return;
        }
        // The loading dialog exists only on BaseActivity hosts; any other activity makes this a
        // no-op.
        if (null != mContext && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38325).isSupported) {
            return;
        }
        if (null != mContext && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideLoadingDialog();
        }
    }

    @Override
    public void showView(SetNameStepInfo setNameStepInfo) {
        if (PatchProxy.proxy(new Object[]{setNameStepInfo}, this, changeQuickRedirect, false, 38326).isSupported) {
            return;
        }
        // A null step leaves the screen exactly as it was.
        if (setNameStepInfo == null) {
            return;
        }

        String title = setNameStepInfo.title;
        String subTitle = setNameStepInfo.subTitle;
        // Title and subtitle go to the set_name log metric before they are applied.
        Log.metricEmptyNextStep(title, subTitle, false, "set_name");
        // An empty title keeps whatever text the layout already shows, while the subtitle is
        // always handed to the rich-text helper, even when empty.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        RichTextUtil.richTextForTextView(mContext, mTvSubTitle, subTitle, null);

        mButtonInfo = setNameStepInfo.nextButton;
        if (null != mButtonInfo) {
            // The label is always the fixed resource string; only the enable flag comes from the
            // button info.
            mLlNextStep.setText(mContext.getString(R.string.View_N_CompleteSignUp));
            mLlNextStep.setEnabled(mButtonInfo.enable);
        }

        // setText fires afterTextChanged, which resets the button's enabled state from the name,
        // so the name decides it: enable=true with an empty name still ends disabled.
        mEtUserName.setText(setNameStepInfo.name);
        requestInputFocus();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38327).isSupported) {
            return;
        }
        mTvTitle = mContext.findViewById(R.id.tv_title);
        mIvBack = mContext.findViewById(R.id.iv_back);
        mTvSubTitle = mContext.findViewById(R.id.tv_sub_title);
        mLlNextStep = mContext.findViewById(R.id.llNextStep);
        llContainer = mContext.findViewById(R.id.ll_container);

        mEtUserName = mContext.findViewById(R.id.et_username);
        mIvClearUsername = mContext.findViewById(R.id.iv_clear_username);
        // The background must be a GradientDrawable before focus can change, or
        // doDividerBgTransAnimator logs an error and skips the animation.
        mEtUserName.setBackground(gdUserName);

        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 38331).isSupported) {
                    return;
                }
                // The button uses the trimmed text but the clear icon uses the raw text, so "  "
                // leaves the button disabled and the icon visible.
                mLlNextStep.setEnabled(!TextUtils.isEmpty(mEtUserName.getText().toString().trim()));
                mIvClearUsername.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        mIvClearUsername.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38332).isSupported) {
                    return;
                }
                // Clearing the text also fires the watcher, which disables the button and hides
                // the icon as well.
                mEtUserName.setText("");
                mIvClearUsername.setVisibility(View.GONE);
            }
        });
        mEtUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38333).isSupported) {
                    return;
                }
                doDividerBgTransAnimator(mEtUserName, hasFocus);
            }
        });
        ViewUtil.setOnClickListener(mLlNextStep, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38334).isSupported) {
                    return;
                }
                LogUpload.i(TAG, "click Btn createTeam", "");
                // The name is trimmed before it is handed over, so " Ann " is sent as "Ann".
                mViewDelegate.setName(mEtUserName.getText().toString().trim());
                // 埋点
                NeoHitPointEvent.create().setActionName("confirm").put("from_source", "user_info").send("vc_register_page");
            }
        });
        // The button starts disabled until the watcher or showView enables it.
        mLlNextStep.setEnabled(false);

        llContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38335).isSupported) {
                    return;
                }
                // When the container takes focus away from the field, an open keyboard is hidden.
                if (hasFocus && KeyboardUtils.isSoftShowing(mContext)) {
                    KeyboardUtils.hideKeyboard(mContext);
                }
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38336).isSupported) {
                    return;
                }
                // Back closes the hosting activity without consulting the delegate.
                mContext.finish();
            }
        });
    }

    @Override
    public void destroy() {
        mViewDelegate = null;
    }

    /**
     * Makes the field focusable, focuses it, and opens the keyboard only when it is not already
     * showing.
     */
    private void requestInputFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38328).isSupported) {
            return;
        }
        mEtUserName.setFocusable(true);
        mEtUserName.setFocusableInTouchMode(true);
        mEtUserName.requestFocus();

        if (!KeyboardUtils.isSoftShowing(mContext)) {
            // The keyboard request runs 500 ms later on the field's message queue, not at once.
            mEtUserName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38337).isSupported) {
                        return;
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) mEtUserName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(mEtUserName, 0);
                }
            }, 500);
        }
    }

    /**
     * Animates the view's GradientDrawable stroke from grey to blue when it gains focus, and back
     * when it loses focus.
     */
    private void doDividerBgTransAnimator(View v, boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38329).isSupported) {
            return;
        }
        int fromColor, toColor;
        if (hasFocus) {
            fromColor = UNFOCUSED_COLOR;
            toColor = FOCUSED_COLOR;
        } else {
            fromColor = FOCUSED_COLOR;
            toColor = UNFOCUSED_COLOR;
        }
        final Drawable temp = v.getBackground();
        // A background swapped for any other drawable type is logged and left unanimated.
        if (temp == null || !(temp instanceof GradientDrawable)) {
            LogUpload.e(TAG, "doDividerBgTransAnimator bg error", null);
            return;
        }
        // The integer animator paired with ArgbEvaluator blends each colour channel separately, so
        // the midpoint is a mixed colour rather than the numeric average of the two ints.
        ValueAnimator animator = ValueAnimator.ofInt(fromColor, toColor).setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 38338).isSupported) {
                    return;
                }
                int color = (int) animation.getAnimatedValue();
                // Each frame rewrites the stroke on the shared drawable, keeping the 1dp width.
                ShapeUtils.setStroken((GradientDrawable) temp, color);
            }
        });
        animator.setInterpolator(InterpolatorUtil.getBezierInterpolator());
        animator.setEvaluator(new ArgbEvaluator());
        animator.start();
    }
}
