/*
 * Builds one cell of a verification-code input: a centered TextView, a thin cursor view to its
 * right and a 1dp line along the bottom, all created in initCodeView from a Parameters object. The
 * methods reset, setSelected, setText, setError and loseFocus switch the cell between empty,
 * active, filled and inactive looks by changing the text, the bottom-line color and the cursor's
 * visibility. A single ValueAnimator, built in the constructor, makes the cursor blink and is
 * started or cancelled only through setCursorFlicker. initCodeView must run before the state
 * methods, since they read colors and cursor flags from the stored Parameters. Every method first
 * calls PatchProxy.proxy and returns early, with the proxied result where there is one, when that
 * call reports isSupported.
 */
package com.ss.lark.signinsdk.base.widget.verifycode;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;

public class CodeView extends RelativeLayout {
    /**
     * Set only by initCodeView; supplies the line colors, the cursor color and the cursor flags
     * that every state change reads.
     */
    private Parameters mParameters;
    private View mCustomCursor;
    private View mBottomLine;
    private TextView mTextView;
    /**
     * Shared by all state methods; it runs only between a setCursorFlicker(true) call and the next
     * setCursorFlicker(false).
     */
    private ValueAnimator animator;

    public static ChangeQuickRedirect changeQuickRedirect;
    
    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only the animator is created here; the child views do not exist until initCodeView runs.
        initCursorAnimator();
    }

    private void initCursorAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35870).isSupported) {
            return;
        }

        // The animated value from 1 to 0 is never read; only the fraction is used. Each pass takes
        // 600 ms and the animation repeats without end, reversing direction on every repeat.
        animator = ValueAnimator.ofFloat(1, 0);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(600);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35882).isSupported) {
                    return;
                }

                // With linear timing the fraction is below 0.5 for about 300 ms of each pass, so
                // the cursor turns transparent for that half and shows cursorColor for the other
                // half.
                if (animation.getAnimatedFraction() < 0.5){
                    mCustomCursor.setBackgroundColor(Color.TRANSPARENT);
                }else {
                    mCustomCursor.setBackgroundColor(mParameters.cursorColor);
                }
            }
        });
    }


    public void initCodeView(Parameters builder) {
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 35871).isSupported) {
            return;
        }

        if (builder == null){
            return;
        }

        // Clearing the children first means a second initCodeView call replaces the three views
        // rather than adding more.
        removeAllViews();

        this.mParameters = builder;

        // CodeView的TextView
        mTextView = new TextView(getContext());
        // The text fills the height minus a 12dp bottom margin, which keeps it clear of the bottom
        // line.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.bottomMargin = dp2px(12);
        mTextView.setTextColor(builder.textColor);
        mTextView.setTextSize(builder.textSize);
        mTextView.setGravity(Gravity.CENTER);
        // The id must be set before the cursor is added, because the cursor's RIGHT_OF rule finds
        // the text by this id.
        mTextView.setId(R.id.signin_sdk_cv_text_id);
        mTextView.setInputType(builder.inputType);

        addView(mTextView,layoutParams);

        // CodeView的自定义cursor
        mCustomCursor = new View(getContext());
        // The cursor is 1.5dp wide; on a density of 2.0 that is (int)(3.0 + 0.5) = 3 px.
        LayoutParams customCursorParams = new LayoutParams(dp2px(1.5f), LayoutParams.MATCH_PARENT);
        customCursorParams.addRule(RelativeLayout.RIGHT_OF, R.id.signin_sdk_cv_text_id);
        customCursorParams.bottomMargin = dp2px(12);
        mCustomCursor.setBackgroundColor(builder.cursorColor);
        addView(mCustomCursor,customCursorParams);

        // CodeView的BottomLine
        mBottomLine = new View(getContext());
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(1));
        // The 1dp line sits on the bottom edge, inside the 12dp margin left below the text and the
        // cursor.
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        addView(mBottomLine,lineParams);

        // 初始状态
        reset();
    }

    /** 当前CodeView被选择，显示cursor、清空文本、设置底部线颜色 */
    public void setSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35872).isSupported) {
            return;
        }

        // The cursor appears only when isShowCursor is true, and it blinks only when
        // isFlickerCursor is also true.
        if (mParameters.isShowCursor && mCustomCursor != null){
            mCustomCursor.setVisibility(VISIBLE);
            setCursorFlicker(mParameters.isFlickerCursor);
        }

        if (mTextView != null){
            // Selecting a cell clears whatever it held, so it is shown empty and waiting for
            // input.
            mTextView.setText("");
        }
        if (mBottomLine != null){
            mBottomLine.setBackgroundColor(mParameters.selectedLineColor);
        }
    }

    /** 当前CodeView为错误状态，隐藏cursor */
    public void setError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35873).isSupported) {
            return;
        }

        if (mCustomCursor != null){
            mCustomCursor.setVisibility(GONE);
            setCursorFlicker(false);
        }
    }

    /** 当前CodeView被选中，显示cursor */
    public void showCursor(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35874).isSupported) {
            return;
        }

        if (mParameters.isShowCursor && mCustomCursor != null){
            mCustomCursor.setVisibility(VISIBLE);
            setCursorFlicker(mParameters.isFlickerCursor);
        }
    }


    public String getText(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35875);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Before initCodeView there is no TextView, so the empty string is returned.
        if(mTextView != null){
            return mTextView.getText().toString();
        }
        return "";
    }

    /** 设置当前CodeView的输入文本 */
    public void setText(String text){
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35876).isSupported) {
            return;
        }

        if (mTextView != null){
            mTextView.setText(text);
        }
        if (mBottomLine != null){
            // A filled cell keeps the selected line color but hides and stops the cursor, since
            // input has moved on.
            mBottomLine.setBackgroundColor(mParameters.selectedLineColor);
        }
        if (mCustomCursor != null){
            mCustomCursor.setVisibility(GONE);
            setCursorFlicker(false);
        }
    }


    /** 删除当前CodeView的文字 */
    public void deleteText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35877).isSupported) {
            return;
        }
        // Deleting does the same as reset: the text is cleared, the line goes back to the
        // unselected color and the cursor is hidden.
        reset();
    }


    /** 重置当前CodeView的状态 */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35878).isSupported) {
            return;
        }

        if (mTextView != null){
            mTextView.setText("");
        }
        if (mBottomLine != null){
            // This is the resting look applied at the end of initCodeView: empty text, unselected
            // line and no cursor.
            mBottomLine.setBackgroundColor(mParameters.unSelectedLineColor);
        }
        if (mCustomCursor != null){
            mCustomCursor.setVisibility(GONE);
            setCursorFlicker(false);
        }
    }


    /** 根据当前设备的屏幕密度，dp转px */
    private int dp2px(float dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 35879);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values; for example,
        // 12dp at a density of 2.75 gives (int)(33.0 + 0.5) = 33.
        return (int) (dp * density + 0.5f);
    }

    private void setCursorFlicker(boolean isFlicker){
        if (PatchProxy.proxy(new Object[]{new Byte(isFlicker ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35880).isSupported) {
            return;
        }

        // Callers that hide the cursor always pass false here, so the animator does not keep
        // running on a view that is gone.
        if (isFlicker){
            animator.start();
        }else {
            animator.cancel();
        }
    }

    public void loseFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35881).isSupported) {
            return;
        }

        // Unlike reset, this keeps the entered text and changes only the line color and the
        // cursor.
        mBottomLine.setBackgroundColor(mParameters.unSelectedLineColor);
        if (mCustomCursor != null){
            mCustomCursor.setVisibility(GONE);
            setCursorFlicker(false);
        }
    }

    /**
     * Holds the styling and behavior options that initCodeView copies into the view; any field
     * left unset keeps the default shown here.
     */
    public static class Parameters {
        private boolean isShowCursor = true;
        /**
         * Defaults to false, so the cursor stays solid unless blinking is turned on.
         */
        private boolean isFlickerCursor;
        private @ColorInt int cursorColor = Color.rgb(51, 119, 255);
        /**
         * Passed to TextView.setTextSize(float), which reads it in scaled pixels.
         */
        private int textSize = 17;
        private @ColorInt int textColor = Color.rgb(20, 31, 51);;
        private @ColorInt int unSelectedLineColor = Color.rgb(237,237,240);
        private @ColorInt int selectedLineColor = Color.rgb(51, 119, 255);
        private @ColorInt int errorColor = Color.rgb(255, 91, 76);
        /**
         * By default the input type is numeric with the password variation.
         */
        private int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each setter returns this, so calls can be chained, for example new
         * Parameters().setFlickerCursor(true).setTextSize(20).
         */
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

        public Parameters setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        /**
         * errorColor is stored here, but CodeView's methods never read it.
         */
        public Parameters setErrorColor(int errorColor) {
            this.errorColor = errorColor;
            return this;
        }
    }
}
