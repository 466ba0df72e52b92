/*
 * Draws a filled, anti-aliased circle in the red colour resource, centred in the view and as wide
 * as the view's smaller side.
 */
package com.ss.android.lark.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ss.android.lark.widgets.R;

/**
 * The red dot on a tab that tells of something new.
 */
public class RedDotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RedDotView(Context context) {
        this(context, null);
    }

    public RedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.lkui_R500));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        // Asks for 8 dp square. resolveSize keeps an exact size set by the layout and shrinks to
        // fit an at-most limit.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the smaller side keeps the circle inside a view that is not square: a 16 by 12 px
        // view gets radius 6 at (8, 6).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
