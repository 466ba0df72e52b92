/*
 * Keeps a TextView's left or right compound drawable next to its text and centers the pair as one
 * block. Before the normal draw, onDraw measures text, drawable and padding and shifts the canvas
 * so the block sits in the middle. With no left or right drawable it draws as a plain TextView.
 */
package com.ss.lark.signinsdk.v2.featurec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 带图标的文字跟随text居中显示
 */
public class DrawableCenterTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 38417).isSupported) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();//获取Textview的drawables属性也就是左,上,右,下那四张图片
        if (drawables != null && drawables.length == 4) {
            //取到我们手动通过xml设置的左边图片
            Drawable drawableLeft = drawables[0];//索引为0的是left的drawable
            Drawable drawableRight = drawables[2];//索引为2的是right的drawable
            // Top and bottom drawables are ignored; the block is centered only when a left or
            // right image exists.
            if (drawableLeft != null || drawableRight != null) {
                // The text is measured as one unbroken line, so the centering assumes the text
                // fits on one line.
                float textWidth = getPaint().measureText(getText().toString());//获取到text的宽度
                int drawablePadding = getCompoundDrawablePadding();//获取到图片和text间的距离
                int drawableWidth = 0;
                // If both side drawables are set, only the left one's width goes into the block
                // width.
                drawableWidth = drawableLeft != null ? drawableLeft.getIntrinsicWidth() : drawableRight.getIntrinsicWidth();//获取到我们手动通过xml设置的图片的宽度
                float bodyWidth = textWidth + drawableWidth + drawablePadding;//将textview的内容看成一个整体,叫bodyview,textWidth
                // 然后还有一个drawableWidth即drawableRight.getIntrinsicWidth()值,一个drawablePadding

                if (drawableLeft != null) {
                    setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    // Example: view width 300, text 100, drawable 40, padding 10 gives a body of
                    // 150, so the content moves 75 to the right from the left edge.
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);//(控件宽度-view整体内容宽度)/2等于需要把text往有平移的距离
                } else {
                    setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    // With right gravity the content starts at the right edge; the same numbers
                    // give (150 - 300) / 2 = -75, moving it 75 to the left.
                    canvas.translate((bodyWidth - getWidth()) / 2, 0);
                }
            }
        }
        // The drawing runs after the translate, so text and drawable shift together.
        super.onDraw(canvas);
    }
}
