package com.ss.android.lark.widget.floatwindow.cardbag;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A dialog drawn inside a window: the content cards sit in the middle over a dimmed background.
 * A tap on the background closes the dialog and tells the finish listener; hide and restore only
 * take it off and back on screen.
 */
public class DialogAnimationLayout extends FrameLayout {
    private final FrameLayout contentContainer;
    private DialogFinishLayoutListener finishListener;

    public DialogAnimationLayout(Context context) {
        this(context, null);
    }

    public DialogAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        contentContainer = new FrameLayout(context);
        // Taps on the cards stay with the cards.
        contentContainer.setClickable(true);
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void addContentView(View view) {
        contentContainer.addView(view);
    }

    public void setFinishListener(DialogFinishLayoutListener finishListener) {
        this.finishListener = finishListener;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void restore() {
        setVisibility(VISIBLE);
    }

    private void finish() {
        setVisibility(GONE);
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    public interface DialogFinishLayoutListener {
        void onFinish();
    }
}
