/*
 * Renders one cell of a team-code input: a bold, horizontally centered TextView with a thin cursor
 * view laid out to its right, over a GradientDrawable background whose stroke color marks the
 * cell's state. Callers build a Parameters object, pass it to initCodeView, then drive the cell
 * with setSelected, setText, reset or deleteText, loseFocus, setError and showCursor. These
 * methods share the text view, cursor view and background. Each one that hides the cursor also
 * cancels the blink animator, which is likewise stopped on detach and resumed on attach when the
 * cursor is visible and blinking is enabled.
 */
package com.ss.lark.signinsdk.v2.featurec.widget.teamcode;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.v2.featurec.uitls.ShapeUtils;

public class TeamCodeView extends RelativeLayout {
    private Parameters mParameters;
    private TextView mTextView;
    private View mCustomCursor;
    private ValueAnimator animator;
    private GradientDrawable bg;

    public TeamCodeView(Context context) {
        this(context, null);
    }

    public TeamCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bg = ShapeUtils.getInputDrawable();
        initCursorAnimator();
    }

    /**
     * Builds the blink animator once per view: a linear 600 ms run that repeats forever and
     * reverses direction on each repeat. Its values are ignored, since the listener reads only the
     * animated fraction. It starts idle and is driven by setCursorFlicker and the attach and
     * detach hooks.
     */
    private void initCursorAnimator(){
        animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(600);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Below half-way the cursor is painted fully transparent (color 0), otherwise in
                // the cursor color, so it toggles on and off rather than fading. mCustomCursor and
                // mParameters are set by initCodeView.
                if(animation.getAnimatedFraction() < 0.5) {
                    mCustomCursor.setBackgroundColor(0);
                }else {
                    mCustomCursor.setBackgroundColor(mParameters.cursorColor);
                }
            }
        });
    }

    /**
     * A null argument leaves the view unchanged. Calling it again removes the old children and
     * builds new text and cursor views, while the background drawable and animator from the
     * constructor are reused.
     */
    public void initCodeView(Parameters parameters){
        if(parameters == null){
            return;
        }

        removeAllViews();

        this.mParameters = parameters;

        // 初始化文本及光标
        mTextView = new TextView(getContext());
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        textParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
        textParams.bottomMargin = dp2px(8);
        textParams.topMargin = dp2px(8);
        mTextView.setTextColor(parameters.textColor);
        mTextView.setTextSize(parameters.textSize);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.getPaint().setFakeBoldText(true);
        // The cursor's RIGHT_OF rule below refers to this id, so the two must match.
        mTextView.setId(R.id.signin_sdk_cv_text_id);

        if(parameters.inputType != null) {
            mTextView.setInputType(parameters.inputType);
        }
        addView(mTextView, textParams);

        mCustomCursor = new View(getContext());
        // The cursor is 1.5 dp wide and as tall as this view minus 12 dp above and 14 dp below.
        LayoutParams cursorParams = new LayoutParams(dp2px(1.5f), LayoutParams.MATCH_PARENT);
        cursorParams.addRule(RIGHT_OF, R.id.signin_sdk_cv_text_id);
        cursorParams.bottomMargin = dp2px(14);
        cursorParams.topMargin = dp2px(12);
        mCustomCursor.setBackgroundColor(parameters.cursorColor);
        addView(mCustomCursor, cursorParams);

        setBackground(bg);

        // Ends idle: empty text, unselected stroke, cursor hidden and not blinking.
        reset();
    }

    /**
     * 边框变为-选中状态
     */
    public void setSelected(){
        // Needs initCodeView to have run, since mParameters is read without a check. The cursor
        // shows only if isShowCursor allows it; the text is cleared and the stroke turns selected
        // in any case.
        if(mParameters.isShowCursor) {
            if (mCustomCursor != null) {
                mCustomCursor.setVisibility(VISIBLE);
                setCursorFlicker(mParameters.isFlickerCursor);
            }
        }
        if(mTextView != null){
            mTextView.setText("");
        }
        ShapeUtils.setStroken(bg, mParameters.selectedLineColor);
    }

    /**
     * 错误状态 - 隐藏光标
     */
    public void setError(){
        // Only hides the cursor and stops the blink; text and stroke stay as they are.
        if(mCustomCursor != null) {
            mCustomCursor.setVisibility(GONE);
            setCursorFlicker(false);
        }
    }

    /**
     * 显示光标
     */
    public void showCursor(){
        if(mParameters.isShowCursor) {
            if (mCustomCursor != null) {
                mCustomCursor.setVisibility(VISIBLE);
                setCursorFlicker(mParameters.isFlickerCursor);
            }
        }
    }

    public String getText(){
        if(mTextView != null){
            return mTextView.getText().toString();
        }
        return "";
    }

    public void setText(String verifyCode) {

        if(mTextView != null){
            mTextView.setText(verifyCode);
        }

        // A filled cell keeps the selected stroke but hides its cursor.
        ShapeUtils.setStroken(bg, mParameters.selectedLineColor);

        if(mCustomCursor != null) {
            mCustomCursor.setVisibility(GONE);
            setCursorFlicker(false);
        }
    }

    public void deleteText() {
        // Deleting clears the whole cell to the idle state rather than one character.
        reset();
    }

    public void reset(){
        if(mTextView != null){
            mTextView.setText("");
        }

        ShapeUtils.setStroken(bg, mParameters.unSelectedLineColor);

        if(mCustomCursor != null) {
            mCustomCursor.setVisibility(GONE);
            setCursorFlicker(false);
        }
    }

    private int dp2px(float dpVal) {
        // Adds 0.5 before truncating to round to nearest: 1.5 dp at density 3.0 gives 4.5 + 0.5 =
        // 5.0, so 5 px; at density 2.0 it gives 3.5, so 3 px.
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void setCursorFlicker(boolean isFlicker){
        if(isFlicker){
            animator.start();
        }else{
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes blinking on reattach only when the cursor is visible and flicker is on;
        // isStarted keeps a running animation from being restarted. mParameters stays null until
        // initCodeView runs.
        if (mParameters != null && mParameters.isFlickerCursor && mCustomCursor != null
                && mCustomCursor.getVisibility() == VISIBLE && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled to stop it updating a detached view.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    public void loseFocus() {
        // Like reset, but keeps the entered text.
        ShapeUtils.setStroken(bg, mParameters.unSelectedLineColor);

        if(mCustomCursor != null) {
            mCustomCursor.setVisibility(GONE);
            setCursorFlicker(false);
        }
    }

    /**
     * Display options read directly by the outer view; each setter returns this so calls can be
     * chained.
     */
    public static class Parameters {
        // 是否默认显示光标
        private boolean isShowCursor = true;
        // 光标是否闪烁
        private boolean isFlickerCursor;
        // 光标颜色
        @ColorInt
        private int cursorColor = Color.parseColor("#1f2329");

        // 文字大小
        private int textSize = 26;
        // 文字颜色
        @ColorInt
        private int textColor = Color.parseColor("#1f2329");
        // 未被选中时边框颜色
        @ColorInt
        private int unSelectedLineColor = Color.rgb(237, 237, 240);
        // 被选中时边框颜色
        @ColorInt
        private int selectedLineColor = Color.rgb(51, 119, 255);
        // 错误颜色
        @ColorInt
        private int errorColor = Color.rgb(255, 91, 76);

        /**
         * Null by default, in which case initCodeView leaves the new TextView's input type at its
         * default.
         */
        private Integer inputType;

        public Parameters(){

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

        public Parameters setInputType(Integer inputType) {
            this.inputType = inputType;
            return this;
        }

        public Parameters setErrorColor(int errorColor) {
            this.errorColor = errorColor;
            return this;
        }
    }
}
