/*
 * Draws the view's text through its own StaticLayout, wrapped to the view width and with each line
 * centered. onSizeChanged builds the paint and layout for the new width. onDraw rebuilds them when
 * the text, text size or text color no longer match, then paints the layout.
 */
package com.ss.lark.signinsdk.v2.featurec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CenterTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the size and color that the current layout was built with; onDraw compares them with
     * the TextView's values to detect changes.
     */
    private TextPaint tp;
    private StaticLayout myStaticLayout;

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 38412).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The layout is rebuilt on every size change because its wrap width is fixed when it is
        // built. Later text, size or color changes are picked up in onDraw.
        initView();

    }

    /**
     * 初始化各种参数
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38413).isSupported) {
            return;
        }
        tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tp.setTextSize(getTextSize());
        tp.setColor(getCurrentTextColor());
        // The width is read when the layout is built, so a layout built at width 0 wraps every
        // character; line spacing multiplier 1.0 and extra 0 keep normal line height.
        myStaticLayout = new StaticLayout(getText(), tp, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 38414).isSupported) {
            return;
        }
        // The text check compares references, so setting a new CharSequence rebuilds the layout
        // even if its content is equal.
        if (myStaticLayout.getText() != getText() || tp.getTextSize() != getTextSize() || tp.getColor() != getCurrentTextColor()) {
            initView();
        }
        // super.onDraw is not called, so only this layout is painted, starting at the canvas
        // origin with no padding applied.
        myStaticLayout.draw(canvas);
    }
}
