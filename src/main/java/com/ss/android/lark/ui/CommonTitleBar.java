/*
 * Builds all of its child views in code inside a FrameLayout: a left group of icon and text, a
 * centred title, a right row for actions and a bottom divider. Layout attributes can preset the
 * left icon, left text and title. Actions are turned into views by
 * ActionTitleBarHelper.createActionView and placed in the right row, whose child order is the
 * action index used by getActionView and getActionCount.
 */
package com.ss.android.lark.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's title bar: a back icon and text on the left, a title in the middle, actions on the
 * right and a divider line along the bottom.
 */
public class CommonTitleBar extends FrameLayout implements IActionTitlebar {
    private final LinearLayout leftLayout;
    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView centerText;
    private final LinearLayout rightLayout;
    private final View divider;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // At least 48dp tall; the left and right groups match the parent height, so they fill
        // whatever height the bar ends up with.
        setMinimumHeight(ActionTitleBarHelper.dpToPx(48));

        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(ActionTitleBarHelper.getLargePadding(), 0, ActionTitleBarHelper.getSmallPadding(), 0);
        leftImage = new ImageView(context);
        // Icon and left text start hidden and show only once given content, so an empty left group
        // takes up just its padding.
        leftImage.setVisibility(GONE);
        leftText = new TextView(context);
        ActionTitleBarHelper.applyTextStyle(leftText);
        leftText.setVisibility(GONE);
        leftLayout.addView(leftImage);
        leftLayout.addView(leftText);
        addView(leftLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        centerText = new TextView(context);
        ActionTitleBarHelper.applyTextStyle(centerText);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(centerText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.lkui_N300));
        // A height of 1 is in pixels, not dp, so the divider is one physical pixel thick at every
        // screen density.
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));

        // The layout may give the left icon, the left text and the title.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        // A missing tb_left_icon reads as 0, which hides the icon; a missing text attribute reads
        // as null, which hides the left text or clears the title.
        setLeftImageResource(array.getResourceId(R.styleable.CommonTitleBar_tb_left_icon, 0));
        setLeftText(array.getString(R.styleable.CommonTitleBar_tb_left_text));
        setTitle(array.getString(R.styleable.CommonTitleBar_tb_title_text));
        // The TypedArray must be recycled once read, and it is not touched after this.
        array.recycle();
    }

    public void setTitle(CharSequence title) {
        centerText.setText(title);
    }

    public void setTitle(@StringRes int titleRes) {
        centerText.setText(titleRes);
    }

    public TextView getCenterText() {
        return centerText;
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
        // Passing null also makes the left group non-clickable, so it stops taking touches.
        leftLayout.setClickable(listener != null);
    }

    public void setLeftImageResource(@DrawableRes int resId) {
        leftImage.setImageResource(resId);
        // Resource id 0 clears the image and hides the view.
        leftImage.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setLeftImageDrawable(Drawable drawable) {
        leftImage.setImageDrawable(drawable);
        leftImage.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
        // Null or empty text hides the view rather than leaving an empty gap.
        leftText.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setLeftText(@StringRes int textRes) {
        // Goes through the CharSequence overload so the same visibility rule applies.
        setLeftText(getContext().getString(textRes));
    }

    public void setLeftTextColor(@ColorInt int color) {
        leftText.setTextColor(color);
    }

    /**
     * Size in sp.
     */
    public void setLeftTextSize(float size) {
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Sets the text of the first text action on the right side.
     */
    public void setRightText(CharSequence text) {
        // Only the first TextView child of the right row is changed; when the row holds none, the
        // call does nothing.
        for (int i = 0; i < rightLayout.getChildCount(); i++) {
            View child = rightLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setText(text);
                return;
            }
        }
    }

    public void setRightVisible(boolean visible) {
        // GONE hides every action at once but keeps them in the row.
        rightLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Adds the action on the right side, after the ones there.
     */
    public View addRightIcon(Action action) {
        return addAction(action);
    }

    @Override
    public View addAction(Action action) {
        // Appends by using the current child count as the index; with two actions already present,
        // the new one goes to index 2.
        return addAction(action, rightLayout.getChildCount());
    }

    @Override
    public View addAction(final Action action, int index) {
        final View view = ActionTitleBarHelper.createActionView(getContext(), action);
        // This replaces any click listener already on the view, so clicks always reach
        // performAction of the given action.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        // A view that already has a parent is detached first, because ViewGroup.addView rejects a
        // child that has one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // index must lie between 0 and the current child count; the row's LayoutParams replace any
        // the view had.
        rightLayout.addView(view, index, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getActionCount() {
        return rightLayout.getChildCount();
    }

    @Override
    public View getActionView(int index) {
        // ViewGroup.getChildAt gives null for an index outside the row.
        return rightLayout.getChildAt(index);
    }
}
