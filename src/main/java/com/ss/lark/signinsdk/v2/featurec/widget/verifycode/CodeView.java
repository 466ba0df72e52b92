/*
 * Draws a single verification-code cell: a centered TextView with the cell's text, a 1.5 dp cursor
 * placed to the right of it, and a GradientDrawable background whose stroke color reflects the
 * cell's state. initCodeView builds the children from a Parameters object and must run before the
 * state methods, which read those parameters directly. setSelected, setText, reset and loseFocus
 * switch the border between the selected and unselected colors and show or hide the cursor;
 * setError and showCursor touch only the cursor. A shared ValueAnimator makes a visible cursor
 * blink and is cancelled whenever the cursor is hidden or the view leaves its window.
 */
package com.ss.lark.signinsdk.v2.featurec.widget.verifycode;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.v2.featurec.uitls.ShapeUtils;

/**
 * Description: 验证码渲染控件
 */

public class CodeView extends RelativeLayout {
    private Parameters mParameters;
    private TextView mTextView;
    private View mCustomCursor;
    private ValueAnimator animator;
    private GradientDrawable bg;


    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bg = ShapeUtils.getInputDrawable();

        initCursorAnimator();
    }

    /**
     * One animator serves the whole life of the view. It runs linearly over 600 ms, reverses on
     * every repeat and never ends, and it matters only through its animated fraction, which the
     * listener compares with 0.5.
     */
    private void initCursorAnimator() {
        animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(600);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Under 0.5 the cursor is painted transparent, otherwise in the cursor color, so
                // it switches on and off instead of fading. mCustomCursor and mParameters come
                // from initCodeView, which has to run before the animator is started.
                if (animation.getAnimatedFraction() < 0.5) {
                    mCustomCursor.setBackgroundColor(0);
                } else {
                    mCustomCursor.setBackgroundColor(mParameters.cursorColor);
                }
            }
        });
    }

    /**
     * A null argument is ignored and the previous children stay. A repeat call rebuilds the text
     * and cursor views from the new parameters, while the background and animator from the
     * constructor are kept.
     */
    public void initCodeView(Parameters parameters) {
        if (parameters == null) {
            return;
        }

        removeAllViews();

        this.mParameters = parameters;

        // 初始化文本及光标
        mTextView = new TextView(getContext());
        //LayoutParams是针对父布局的，今后再在父布局中使用Layout的话，会使用就近原则，使用离自己最近的LayoutParams方法。
        //所以这里使用RelativeLayout.LayoutParams
        LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        //TextView水平居中
        lp2.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp2.bottomMargin = dp2px(12);
        lp2.topMargin = dp2px(12);
        mTextView.setTextColor(parameters.textColor);
        mTextView.setTextSize(parameters.textSize);
        mTextView.setGravity(Gravity.CENTER);
        // This id links the cursor's RIGHT_OF rule to the text view.
        mTextView.setId(R.id.signin_sdk_cv_text_id);
        // Always applied. The default numeric password type makes the TextView mask its
        // characters.
        mTextView.setInputType(parameters.inputType);
        addView(mTextView, lp2);

        mCustomCursor = new View(getContext());
        LayoutParams lp3 = new LayoutParams(dp2px(1.5f), LayoutParams.MATCH_PARENT);
        //光标位于文本右侧
        lp3.addRule(RIGHT_OF, R.id.signin_sdk_cv_text_id);
        lp3.bottomMargin = dp2px(12);
        lp3.topMargin = dp2px(12);
        mCustomCursor.setBackgroundColor(parameters.cursorColor);
        //通过父容器的addView设置子控件的布局属性
        addView(mCustomCursor, lp3);

        setBackground(bg);

        // Leaves the cell idle: no text, unselected stroke, cursor hidden and still.
        reset();
    }

    /**
     * 边框变为-选中状态
     */
    public void setSelected() {
        // mParameters must already be set by initCodeView. The cursor appears only if isShowCursor
        // allows it and blinks only with isFlickerCursor; the text is cleared and the stroke turns
        // to the selected color in any case.
        if (mParameters.isShowCursor) {
            if (mCustomCursor != null) {
                mCustomCursor.setVisibility(VISIBLE);
                setCursorFlicker(mParameters.isFlickerCursor);
            }
        }
        if (mTextView != null) {
            mTextView.setText("");
        }
        ShapeUtils.setStroken(bg, mParameters.selectedLineColor);
    }

    /**
     * 错误状态 - 隐藏光标
     */
    public void setError() {
        // Hides the cursor only; text and stroke are not touched.
        if (mCustomCursor != null) {
            mCustomCursor.setVisibility(GONE);
            setCursorFlicker(false);
        }
    }

    /**
     * 显示光标
     */
    public void showCursor() {
        // Same cursor rule as setSelected, without clearing the text or changing the stroke.
        if (mParameters.isShowCursor) {
            if (mCustomCursor != null) {
                mCustomCursor.setVisibility(VISIBLE);
                setCursorFlicker(mParameters.isFlickerCursor);
            }
        }
    }

    public String getText() {
        if (mTextView != null) {
            return mTextView.getText().toString();
        }
        return "";
    }

    public void setText(String verifyCode) {

        if (mTextView != null) {
            mTextView.setText(verifyCode);
        }

        // A cell holding text keeps the selected stroke, but its cursor is hidden.
        ShapeUtils.setStroken(bg, mParameters.selectedLineColor);

        if (mCustomCursor != null) {
            mCustomCursor.setVisibility(GONE);
            setCursorFlicker(false);
        }
    }

    public void deleteText() {
        // Clears the whole cell back to the idle state.
        reset();
    }

    public void reset() {
        if (mTextView != null) {
            mTextView.setText("");
        }

        ShapeUtils.setStroken(bg, mParameters.unSelectedLineColor);

        if (mCustomCursor != null) {
            mCustomCursor.setVisibility(GONE);
            setCursorFlicker(false);
        }
    }

    private int dp2px(float dpVal) {
        // Rounds to the nearest pixel: 12 dp at density 2.75 gives 33.0 + 0.5 = 33.5, truncated to
        // 33 px; 1.5 dp at density 1.5 gives 2.25 + 0.5 = 2.75, truncated to 2 px.
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void setCursorFlicker(boolean isFlicker) {
        if (isFlicker) {
            animator.start();
        } else {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On reattach, blinking resumes only if the cursor was left visible and flicker is on;
        // mParameters is null before initCodeView.
        if (mParameters != null && mCustomCursor != null
                && mCustomCursor.getVisibility() == VISIBLE && mParameters.isFlickerCursor) {
            setCursorFlicker(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endlessly repeating animator so it no longer runs for a detached view.
        setCursorFlicker(false);
        super.onDetachedFromWindow();
    }

    public void loseFocus() {
        // Returns the stroke to the unselected color and hides the cursor but, unlike reset, keeps
        // the text.
        ShapeUtils.setStroken(bg, mParameters.unSelectedLineColor);

        if (mCustomCursor != null) {
            mCustomCursor.setVisibility(GONE);
            setCursorFlicker(false);
        }
    }

    /**
     * Options read directly by CodeView. Setters return this for chaining, as in new
     * Parameters().setFlickerCursor(true).setTextSize(20).
     */
    public static class Parameters {
        // 是否默认显示光标
        private boolean isShowCursor = true;
        // 光标是否闪烁
        private boolean isFlickerCursor;
        // 光标颜色
        @ColorInt
        private int cursorColor = Color.rgb(51, 119, 255);

        // 文字大小
        private int textSize = 17;
        // 文字颜色
        @ColorInt
        private int textColor = Color.rgb(20, 31, 51);
        // 未被选中时边框颜色
        @ColorInt
        private int unSelectedLineColor = Color.rgb(237, 237, 240);
        // 被选中时边框颜色
        @ColorInt
        private int selectedLineColor = Color.rgb(51, 119, 255);
        // 错误颜色
        @ColorInt
        private int errorColor = Color.rgb(255, 91, 76);
        // 输入类型,默认为 数字密码输入
        private int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;

        public Parameters() {

        }

        public Parameters setShowCursor(boolean showCursor) {
            isShowCursor = showCursor;
            return this;
        }

        public Parameters setFlickerCursor(boolean flickerCursor) {
            isFlickerCursor = flickerCursor;
            return this;
        }

        public Parameters setCursorColor(int cursorColor) {
            this.cursorColor = cursorColor;
            return this;
        }

        /**
         * The value reaches TextView.setTextSize(float), which treats it as scaled pixels (sp).
         */
        public Parameters setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Parameters setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Parameters setUnSelectedLineColor(int unSelectedLineColor) {
            this.unSelectedLineColor = unSelectedLineColor;
            return this;
        }

        public Parameters setSelectedLineColor(int selectedLineColor) {
            this.selectedLineColor = selectedLineColor;
            return this;
        }

        public Parameters setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Parameters setErrorColor(int errorColor) {
            this.errorColor = errorColor;
            return this;
        }
    }
}
