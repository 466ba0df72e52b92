/*
 * Paints a filled rounded rectangle with a diamond-shaped arrow tip, plus an optional blurred
 * shadow, as a view background. Defaults come from initDefaults and can be overridden by XML
 * attributes or by the package-private chained setters. onBoundsChange turns the current settings
 * into a cached Path: it insets for the shadow, shrinks the rectangle on the side the arrow sticks
 * out of, places and clamps the arrow point, then joins both shapes. draw only replays that Path,
 * so setter changes show after the next bounds change. applyPadding widens the host view's padding
 * so the content stays inside the rectangle.
 */
package com.norriren.meeting.component.widget.tooltip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.norriren.meeting.component.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 一个带箭头的背景Drawable
 */
public class ArrowDrawable extends Drawable {
    /**
     * Robust hot-patch hook shared by the methods below: when PatchProxy.proxy reports a call as
     * supported, the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One Paint serves both the shadow pass and the fill pass, so draw resets its mask filter and
     * color each time.
     */
    private Paint paint;
    /**
     * The background color to draw.
     */
    private int bgColor;
    /**
     * The color of the shadow to apply.
     */
    private int shadowColor;
    /**
     * The size of the shadow to apply.  Defaults to 0 (no shadow).
     */
    private int shadowSize;
    /**
     * Bit flags that determine where the arrow is positioned.
     * Horizontal: 32 outside the left edge, 64 left, 128 center, 256 right, 512 outside the right edge.
     * Vertical: 1 outside the top edge, 2 top, 4 center, 8 bottom, 16 outside the bottom edge.
     */
    private int arrowGravity;
    /**
     * Set by applyPadding on its first run, so later calls, such as repeated show() from
     * PointerPopupWindow, don't add the shadow and arrow padding again.
     */
    private boolean paddingApplied;
    /**
     * Pixel shifts added to the computed arrow point before clamping; PointerPopupWindow sets the
     * X one to move the arrow under the anchor's center, while the Y one is set only from XML.
     */
    private int arrowExtraOffsetX;
    private int arrowExtraOffsetY;
    /**
     * The height of the arrow.
     */
    private int arrowHeight;
    /**
     * The radius of the rounded corners of the background.
     */
    private int radius;
    /**
     * Outline built in onBoundsChange; it stays null until the first bounds change, and draw
     * paints nothing until then.
     */
    private Path path;

    /**
     * Installs itself as the view's background, which is what later lets PointerPopupWindow find
     * it through getBackground().
     */
    public ArrowDrawable(View view) {
        initDefaults(view.getContext());
        view.setBackground(this);
    }

    /**
     * Used for XML inflation: defaults first, then any attributes present in attrs override them;
     * this constructor doesn't attach the drawable to a view.
     */
    public ArrowDrawable(Context context, AttributeSet attrs) {
        initDefaults(context);
        applyAttributes(context, attrs);
    }

    private void initDefaults(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8595).isSupported) {
            return;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        bgColor = Color.BLACK;
        shadowColor = Color.parseColor("#33000000");
        // At density 2.0 the arrow is 12 px and the corner radius 8 px; dpToPx truncates
        // fractional pixels.
        arrowHeight = dpToPx(context, 6);
        radius = dpToPx(context, 4);
        shadowSize = 0;
        arrowExtraOffsetX = 0;
        arrowExtraOffsetY = 0;
        // center horizontally, outside the bottom edge
        arrowGravity = 144;
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 8596).isSupported) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowDrawable);
        int indexCount = typedArray.getIndexCount();
        // Only attributes actually present are visited, so absent ones keep the defaults from
        // initDefaults.
        for (int idx = 0; idx < indexCount; idx++) {
            applyAttribute(typedArray.getIndex(idx), typedArray);
        }
        // The TypedArray must be recycled once reading is done and not used afterwards.
        typedArray.recycle();
    }

    /**
     * Dimension attributes arrive already in pixels, unlike the dp values that
     * PointerPopupWindow's setters convert; an index matching none of the branches is ignored.
     */
    private void applyAttribute(int attr, TypedArray typedArray) {
        if (PatchProxy.proxy(new Object[]{attr, typedArray}, this, changeQuickRedirect, false, 8597).isSupported) {
            return;
        }
        if (attr == R.styleable.ArrowDrawable_ad_bgColor) {
            bgColor = typedArray.getColor(attr, bgColor);
        } else if (attr == R.styleable.ArrowDrawable_ad_shadowColor) {
            shadowColor = typedArray.getColor(attr, shadowColor);
        } else if (attr == R.styleable.ArrowDrawable_ad_arrowHeight) {
            arrowHeight = typedArray.getDimensionPixelSize(attr, arrowHeight);
        } else if (attr == R.styleable.ArrowDrawable_ad_shadowSize) {
            shadowSize = typedArray.getDimensionPixelSize(attr, shadowSize);
        } else if (attr == R.styleable.ArrowDrawable_ad_radius) {
            radius = typedArray.getDimensionPixelSize(attr, radius);
        } else if (attr == R.styleable.ArrowDrawable_ad_arrowExtraOffsetX) {
            arrowExtraOffsetX = typedArray.getDimensionPixelSize(attr, arrowExtraOffsetX);
        } else if (attr == R.styleable.ArrowDrawable_ad_arrowExtraOffsetY) {
            arrowExtraOffsetY = typedArray.getDimensionPixelSize(attr, arrowExtraOffsetY);
        } else if (attr == R.styleable.ArrowDrawable_ad_arrowGravity) {
            // Read as a raw int so XML can combine one horizontal and one vertical flag, for
            // example 128 | 16 = 144.
            arrowGravity = typedArray.getInt(attr, arrowGravity);
        }
    }

    /**
     * The chained setters only change fields; they neither rebuild the Path nor invalidate, so the
     * result appears after the next onBoundsChange.
     */
    ArrowDrawable setBgColor(@ColorInt int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    ArrowDrawable setShadowColor(@ColorInt int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    ArrowDrawable setArrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
        return this;
    }

    public int getArrowHeight() {
        return arrowHeight;
    }

    ArrowDrawable setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    ArrowDrawable setArrowGravity(int arrowGravity) {
        this.arrowGravity = arrowGravity;
        return this;
    }

    ArrowDrawable setArrowExtraOffsetX(int arrowExtraOffsetX) {
        this.arrowExtraOffsetX = arrowExtraOffsetX;
        return this;
    }

    ArrowDrawable setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
        return this;
    }

    public int getShadowSize() {
        return shadowSize;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8598).isSupported) {
            return;
        }
        if (path != null) {
            if (shadowSize > 0) {
                // OUTER blur paints only the halo outside the shape, in shadowColor, so the shadow
                // never darkens the body.
                paint.setMaskFilter(new BlurMaskFilter(shadowSize, BlurMaskFilter.Blur.OUTER));
                paint.setColor(shadowColor);
                canvas.drawPath(path, paint);
            }

            // The mask filter is cleared because the Paint is shared; otherwise the fill pass
            // would also be blurred.
            paint.setMaskFilter(null);
            paint.setColor(bgColor);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (PatchProxy.proxy(new Object[]{alpha}, this, changeQuickRedirect, false, 8599).isSupported) {
            return;
        }
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (PatchProxy.proxy(new Object[]{colorFilter}, this, changeQuickRedirect, false, 8600).isSupported) {
            return;
        }
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported translucent because the rounded corners and the area around the arrow stay
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (PatchProxy.proxy(new Object[]{bounds}, this, changeQuickRedirect, false, 8601).isSupported) {
            return;
        }
        // The Path object is reused across bounds changes; reset drops the previous outline so
        // shapes don't pile up.
        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }

        final RectF rect = new RectF(bounds);
        // Leaves shadowSize pixels on every side for the blur halo painted by draw.
        rect.inset(shadowSize, shadowSize);

        PointF arrow = new PointF();
        // Only the first matching horizontal flag in this order counts. Outside variants (32, 512)
        // pull that edge in by arrowHeight so the tip has room to stick out; inside variants keep
        // the edge and put the point arrowHeight from it; center uses half the bounds width,
        // integer-divided.
        if (hasGravity(32)) {
            rect.left += arrowHeight;
            arrow.x = rect.left;
        } else if (hasGravity(64)) {
            arrow.x = rect.left + arrowHeight;
        } else if (hasGravity(128)) {
            arrow.x = bounds.width() / 2;
        } else if (hasGravity(256)) {
            arrow.x = rect.right - arrowHeight;
        } else if (hasGravity(512)) {
            rect.right -= arrowHeight;
            arrow.x = rect.right;
        }

        // Same scheme vertically. Example with 200×100 bounds, no shadow, arrowHeight 12, radius
        // 8, gravity 144: arrow.x = 100, rect.bottom becomes 88 and arrow.y = 88.
        if (hasGravity(1)) {
            rect.top += arrowHeight;
            arrow.y = rect.top;
        } else if (hasGravity(2)) {
            arrow.y = rect.top + arrowHeight;
        } else if (hasGravity(4)) {
            arrow.y = bounds.height() / 2;
        } else if (hasGravity(8)) {
            arrow.y = rect.bottom - arrowHeight;
        } else if (hasGravity(16)) {
            rect.bottom -= arrowHeight;
            arrow.y = rect.bottom;
        }

        // add extraOffset configured by xml attr
        arrow.x += arrowExtraOffsetX;
        arrow.y += arrowExtraOffsetY;

        // For inside positions the point is kept at least radius + arrowHeight from each end of
        // the edge, so the tip's base stays off the corners; in the example x is held within
        // 20..180. If the rectangle is too narrow for both limits, the min runs last and wins.
        if (hasGravity(64) || hasGravity(128) ||
                hasGravity(256)) {
            arrow.x = Math.max(arrow.x, (rect.left + radius + arrowHeight));
            arrow.x = Math.min(arrow.x, (rect.right - radius - arrowHeight));
        }
        // Outside positions are only kept within the rectangle's horizontal span.
        if (hasGravity(32) || hasGravity(512)) {
            arrow.x = Math.max(arrow.x, rect.left);
            arrow.x = Math.min(arrow.x, rect.right);
        }
        // Prevent arrow from being on rounded corners.
        if (hasGravity(2) || hasGravity(4) ||
                hasGravity(8)) {
            arrow.y = Math.max(arrow.y, (rect.top + radius + arrowHeight));
            arrow.y = Math.min(arrow.y, (rect.bottom - radius - arrowHeight));
        }
        if (hasGravity(1) || hasGravity(16)) {
            arrow.y = Math.max(arrow.y, rect.top);
            arrow.y = Math.min(arrow.y, rect.bottom);
        }

        // The arrow is a square turned 45 degrees whose corners lie arrowHeight from the point;
        // the half inside the rectangle merges with the fill, leaving a triangle of height
        // arrowHeight. For the point (100, 88) the corners are (88, 88), (100, 76), (112, 88) and
        // (100, 100), reaching the bottom of the bounds.
        Path arrowPath = new Path();
        arrowPath.moveTo(arrow.x - arrowHeight, arrow.y);
        arrowPath.lineTo(arrow.x, arrow.y - arrowHeight);
        arrowPath.lineTo(arrow.x + arrowHeight, arrow.y);
        arrowPath.lineTo(arrow.x, arrow.y + arrowHeight);
        arrowPath.close();

        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        path.addPath(arrowPath);

        // Requests a redraw with the new outline.
        invalidateSelf();
    }

    /**
     * Adds shadowSize to every side of the view's current padding and arrowHeight to the side the
     * arrow sticks out of, mirroring the insets made in onBoundsChange. Example: padding 10 on
     * each side, shadow 4, arrow 6, gravity 144 gives 14, 14, 14, 20.
     */
    public void applyPadding(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8602).isSupported) {
            return;
        }
        if (paddingApplied) return;

        Rect padding = new Rect();
        paddingApplied = true;
        // Physical left/right padding with setPadding keeps the arrow side correct in
        // right-to-left layouts, since the arrow is drawn at physical positions.
        padding.left = view.getPaddingLeft() + shadowSize;
        padding.top = view.getPaddingTop() + shadowSize;
        padding.right = view.getPaddingRight() + shadowSize;
        padding.bottom = view.getPaddingBottom() + shadowSize;

        // Expand view's padding (on the correct side) to accommodate for the arrow height.
        if (hasGravity(32)) {
            // Only one side gets the arrow height, checked in this order; inside positions (64,
            // 128, 256, 2, 4, 8) add none, because the tip then stays within the rectangle.
            padding.left += arrowHeight;
        } else if (hasGravity(1)) {
            padding.top += arrowHeight;
        } else if (hasGravity(512)) {
            padding.right += arrowHeight;
        } else if (hasGravity(16)) {
            padding.bottom += arrowHeight;
        }

        view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    private boolean hasGravity(int gravity) {
        // True only when every bit of the mask is set, so a combined mask such as 65 needs both 64
        // and 1.
        return (arrowGravity & gravity) == gravity;
    }

    static int dpToPx(Context context, float dps) {
        // Static method, so the patch proxy gets no receiver and returns its boxed result when
        // supported. Otherwise dp is multiplied by the display density and truncated: at density
        // 1.5, 6 dp becomes 9 px.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(dps)}, null, changeQuickRedirect, true, 8603);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dps, context.getResources().getDisplayMetrics());
    }
}
