/*
 * Draws a single badge, with optional background, icon and text, centered inside a plain View. The
 * constructor reads all the badge styling from XML attributes and builds one badge drawable, which
 * the other methods share. Measuring sizes the view to fit that drawable, layout pins the
 * drawable's bounds to its own size at the origin, and drawing shifts the canvas so the drawable
 * lands in the middle. The view never changes the drawable after construction, so its size stays
 * fixed.
 */
package com.bytedance.ee.android.larkui.imageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.ee.android.larkui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressLint({"AppCompatCustomView"})
public class LKUIBadgeView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Created once in the constructor and used by measure, layout and draw. It is never null after
    // construction.
    LkUIBadgeDrawable badgeDrawable;

    public LKUIBadgeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public LKUIBadgeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LKUIBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The styled attributes are read from attrs and the default style attribute, with no
        // default style resource.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LKUIBadgeView, defStyleAttr, 0);
        int badgeBackground = R.styleable.LKUIBadgeView_badgeBackground;
        Drawable background = a.getDrawable(badgeBackground);
        int badgeRadius = R.styleable.LKUIBadgeView_badgeRadius;
        // Radius, padding and text size default to 0 pixels and the text color defaults to white
        // when the attribute is absent.
        int radius = a.getDimensionPixelSize(badgeRadius, 0);

        int badgeIcon = R.styleable.LKUIBadgeView_badgeIcon;
        Drawable icon = a.getDrawable(badgeIcon);

        int badgePadding = R.styleable.LKUIBadgeView_badgePadding;
        int padding = a.getDimensionPixelSize(badgePadding, 0);

        int textColor = R.styleable.LKUIBadgeView_textColor;
        int color = a.getColor(textColor, Color.WHITE);

        int textSize = R.styleable.LKUIBadgeView_textSize;
        int size = a.getDimensionPixelSize(textSize, 0);

        int text = R.styleable.LKUIBadgeView_text;
        CharSequence badgeText = a.getText(text);
        // The TypedArray is recycled only after every value has been read from it, since it must
        // not be accessed once returned.
        a.recycle();
        badgeDrawable = new LkUIBadgeDrawable.Builder().setBackground(background).setIcon(icon).setRadius(radius).setPadding(padding).setText(badgeText).setTextColor(color).setTextSize((float) size).build();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 3706).isSupported) {
            return;
        }
        // Ignores both measure specs and uses the larger of the badge's intrinsic size and the
        // view's minimum size, so wrap_content and exact sizes give the same result.
        setMeasuredDimension(Math.max(this.badgeDrawable.getIntrinsicWidth(), getMinimumWidth()), Math.max(this.badgeDrawable.getIntrinsicHeight(), getMinimumHeight()));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 3707).isSupported) {
            return;
        }
        // Bounds start at (0,0) whatever the view's position; onDraw's canvas translation supplies
        // the offset.
        this.badgeDrawable.setBounds(0, 0, this.badgeDrawable.getIntrinsicWidth(), this.badgeDrawable.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 3708).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Center the badge within the view
        canvas.translate((float) ((getWidth() - this.badgeDrawable.getIntrinsicWidth()) / 2), (float) ((getHeight() - this.badgeDrawable.getIntrinsicHeight()) / 2));
        this.badgeDrawable.draw(canvas);
    }
}
