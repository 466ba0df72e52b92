package com.ss.android.lark.widget.quick_sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.lark.widgets.R;

/**
 * The bubble next to the index bar that shows the letter being touched, at the finger's height.
 */
public class QuickSideBarTipsView extends FrameLayout {
    private final TextView tipView;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextSize(20);
        tipView.setTextColor(getResources().getColor(R.color.lkui_N00));
        tipView.setBackgroundColor(getResources().getColor(R.color.lkui_B500));
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        addView(tipView, new LayoutParams(size, size, Gravity.END | Gravity.TOP));
    }

    /**
     * Shows the letter with the bubble's top at y.
     */
    public void setText(String letter, int position, float y) {
        tipView.setText(letter);
        tipView.setTranslationY(y);
    }

    public String getText() {
        return tipView.getText().toString();
    }
}
