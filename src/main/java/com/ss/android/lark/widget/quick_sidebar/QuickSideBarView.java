/*
 * Keeps its own copy of the letters and the index choose of the highlighted one (-1 for none).
 * onDraw splits the padded height into equal slots and centres each letter in its slot;
 * onTouchEvent maps the finger's y to a slot by the same division, highlights it and reports it to
 * OnQuickSideBarTouchListener, which is also told when touching starts and ends.
 */
package com.ss.android.lark.widget.quick_sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ss.android.lark.widget.quick_sidebar.listener.OnQuickSideBarTouchListener;
import com.ss.android.lark.widgets.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The index bar beside a contact list: the section letters top to bottom, each in an equal slot.
 * Touching or sliding over it reports the letter under the finger.
 */
public class QuickSideBarView extends View {
    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnQuickSideBarTouchListener listener;
    /**
     * Index of the highlighted letter, or -1 when none is.
     */
    private int choose = -1;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(getResources().getColor(R.color.lkui_N500));
    }

    public void setLetters(List<String> letters) {
        // The letters are copied, so later changes to the caller's list do not show; null leaves
        // the bar empty.
        this.letters.clear();
        if (letters != null) {
            this.letters.addAll(letters);
        }
        // Reset because the old index may not fit the new letters.
        choose = -1;
        invalidate();
    }

    /**
     * Returns the internal list itself, not a copy; changing it changes what the next draw shows.
     */
    public List<String> getLetters() {
        return letters;
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Empty letters give 0, which avoids a division by zero. Example: height 260 with 10 px
        // padding top and bottom and 24 letters gives 240 / 24 = 10 px per slot.
        return letters.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        // With Paint.Align.CENTER, x is the middle of each letter.
        float x = getWidth() / 2f;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(getResources().getColor(i == choose ? R.color.lkui_B500 : R.color.lkui_N500));
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // until the glyph is centred in the slot; with padding 10 and slot height 10, letter
            // 2's slot centre is at 35.
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.get(i), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other views when there is nothing to pick.
        if (letters.isEmpty()) {
            return false;
        }
        float y = event.getY();
        // Example with padding 10 and slot height 10: y 57 gives 4.7, so slot 4. y 5 gives -0.5,
        // which the cast truncates to 0, so a touch just inside the top padding still picks the
        // first letter; a y past the last slot gives an index the range check below rejects.
        int index = (int) ((y - getPaddingTop()) / itemHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Touch start is reported only once per gesture, on the first touch down.
                if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
                    listener.onLetterTouching(true);
                }
                // Staying in the same slot sends no repeat callback, and an index outside the
                // letters keeps the previous highlight.
                if (index != choose && index >= 0 && index < letters.size()) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChanged(letters.get(index), index, y);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight and reports that touching ended.
                choose = -1;
                if (listener != null) {
                    listener.onLetterTouching(false);
                }
                invalidate();
                return true;
            default:
                // Any other action goes to the default View handling.
                return super.onTouchEvent(event);
        }
    }
}
