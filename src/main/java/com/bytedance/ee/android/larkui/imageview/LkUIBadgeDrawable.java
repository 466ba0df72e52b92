/*
 * Builds and draws a small badge made of a background with either an icon or a line of text
 * centred on it. The Builder collects options, and the private constructor copies them, sets up a
 * centred text paint and calls updateSize. updateSize derives the intrinsic width and height from
 * the text first, then the icon, then the background, and pins the icon and background bounds at
 * the origin. setBounds reruns that sizing, and draw centres each part inside the bounds it is
 * given.
 */
package com.bytedance.ee.android.larkui.imageview;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LkUIBadgeDrawable extends Drawable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private @Nullable
    Drawable background;    // 背景
    private @Nullable
    Drawable icon;          // 图标
    private @Nullable
    CharSequence text;      // 文字

    /**
     * Stays 0 unless the builder supplies a positive size.
     */
    private float textSize;
    @ColorInt
    private int textColor;
    /**
     * Space added on each side of the text. The builder's value is taken whenever it is zero or
     * more.
     */
    private float padding;

    private final Paint textPaint;

    /**
     * Pixel size recomputed by updateSize and returned as the intrinsic width and height.
     */
    private int badgeWidth;
    private int badgeHeight;

    private volatile boolean initialized = false;
    private volatile boolean measured = false;

    /**
     * Reused by draw so measuring the text does not allocate a new Rect on each call.
     */
    private Rect textBounds = new Rect();

    private LkUIBadgeDrawable(@NonNull final Builder builder) {
        this.text = builder.text;
        // A zero or negative builder size keeps the field's default of 0.
        this.textSize = builder.textSize > 0 ? builder.textSize : this.textSize;
        this.textColor = builder.textColor;
        // Without a background the badge gets a solid red fill, so background is non-null from
        // here on.
        this.background = builder.background != null ? builder.background : new ColorDrawable(Color.RED);
        // A radius rounds a shape background; other drawables are drawn as they are.
        if (builder.radius > 0 && this.background instanceof GradientDrawable) {
            ((GradientDrawable) this.background.mutate()).setCornerRadius(builder.radius);
        }
        this.icon = builder.icon;
        // A negative padding keeps the default of 0, which is also where the builder starts.
        this.padding = builder.padding >= 0 ? builder.padding : padding;

        // 文字画笔
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextSize(this.textSize);
        // Centre alignment makes the x passed to drawText the middle of the text, and draw sets
        // that x to the bounds' centre.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setStyle(Paint.Style.FILL);
        // Forces full opacity: any alpha carried in textColor is dropped here, and only setAlpha
        // changes it afterwards.
        this.textPaint.setAlpha(255);

        // Sizes must be known before a host asks for intrinsic dimensions, which can happen before
        // setBounds is ever called.
        updateSize();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // When PatchProxy reports the call as supported, it replaces the method body and nothing
        // below runs. Most methods here open with the same guard.
        if (PatchProxy.proxy(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 3739).isSupported) {
            return;
        }
        super.setBounds(left, top, right, bottom);
        // Re-measures after a bounds change, although the badge size depends only on the text,
        // icon and background, never on the bounds.
        updateSize();
    }

    /**
     * Text decides the size first, and the icon and background only fill in a dimension still at
     * 0. Example: one character 10 px wide and 14 px tall with padding 3 gives a 20x20 square. For
     * "99" at 18 px wide, padding 3 and density 2, the width is 18+6+16.5, truncated to 40, and
     * the height is 20.
     */
    private void updateSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3740).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(this.text)) {
            int textWidth = (int) textPaint.measureText(this.text.toString());
            // Height spans the font's full top-to-bottom extent, not just the glyphs of this text.
            int textHeight = (int) (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top);

            // A single character yields a square badge, so one digit sits in an equal-sided box.
            if (this.text.length() == 1) {
                this.badgeWidth = this.badgeHeight = (int) (Math.max(textWidth, textHeight) + this.padding * 2);
            } else {
                this.badgeWidth = (int) (textWidth + this.padding * 2 + dpToPx(8));
                this.badgeHeight = (int) (textHeight + this.padding * 2);
            }
        } else {
            this.badgeWidth = 0;
            this.badgeHeight = 0;
        }

        if (this.icon != null) {
            int iconWidth = this.icon.getIntrinsicWidth();
            int iconHeight = this.icon.getIntrinsicHeight();

            // The icon is pinned to its intrinsic size at the origin, and draw later shifts it to
            // the centre.
            this.icon.setBounds(0, 0, iconWidth, iconHeight);

            // The icon's size is used only where the text gave 0, so an icon set together with
            // text keeps the text's size.
            this.badgeWidth = this.badgeWidth == 0 ? iconWidth : this.badgeWidth;
            this.badgeHeight = this.badgeHeight == 0 ? iconHeight : this.badgeHeight;
        }

        if (this.background != null) {
            // The background's intrinsic size is the last fallback. A ColorDrawable reports -1
            // here, meaning it has no intrinsic size.
            this.badgeWidth = this.badgeWidth == 0 ? this.background.getIntrinsicWidth() : this.badgeWidth;
            this.badgeHeight = this.badgeHeight == 0 ? this.background.getIntrinsicHeight() : this.badgeHeight;

            // The background covers exactly the badge size at the origin, whatever bounds the
            // drawable had before.
            this.background.setBounds(0, 0, this.badgeWidth, this.badgeHeight);
        }
    }

    public boolean isEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3747);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return background == null && icon == null && TextUtils.isEmpty(text);
    }

    @Override
    public int getIntrinsicWidth() {
        return this.badgeWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.badgeHeight;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 3749).isSupported) {
            return;
        }
        // Each part is centred by translating the canvas by half the size difference. Example:
        // bounds 40 wide and a background 20 wide give dx = 10.
        Rect bounds = getBounds();

        if (this.background != null) {
            Rect bgBounds = this.background.getBounds();
            int bgWidth = bgBounds.width();
            int bgHeight = bgBounds.height();

            // save and restore keep this translation from affecting the icon or text.
            canvas.save();

            int dx = (bounds.width() - bgWidth) / 2;
            int dy = (bounds.height() - bgHeight) / 2;

            canvas.translate(dx, dy);
            this.background.draw(canvas);

            canvas.restore();
        }

        if (this.icon != null) {
            canvas.save();

            int dx = (bounds.width() - this.icon.getBounds().width()) / 2;
            int dy = (bounds.height() - this.icon.getBounds().height()) / 2;

            canvas.translate(dx, dy);
            this.icon.draw(canvas);

            canvas.restore();
        } else if (!TextUtils.isEmpty(this.text)) {
            String txt = this.text.toString();
            float x = bounds.centerX();
            textPaint.getTextBounds(txt, 0, this.text.length(), textBounds);
            // Offsets the baseline by the glyphs' own vertical centre, which is negative above the
            // baseline. Example: centerY 10 and exactCenterY -5 put the baseline at 15.
            float y = bounds.centerY() - textBounds.exactCenterY();

            canvas.drawText(txt, x, y, this.textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 3750).isSupported) {
            return;
        }
        // Alpha reaches the text paint only; the background and icon keep their own.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (PatchProxy.proxy(new Object[]{colorFilter}, this, changeQuickRedirect, false, 3751).isSupported) {
            return;
        }
        // The filter likewise applies only to the text.
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private static float dpToPx(float dp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(dp)}, null, changeQuickRedirect, true, 3752);
        if (proxyResult.isSupported) {
            return (float) proxyResult.result;
        }
        // Uses the system display density rather than a Context's. The added 0.5 is a rounding
        // offset that is applied when the caller truncates the sum.
        return dp * Resources.getSystem().getDisplayMetrics().density + 0.5f;
    }

    /**
     * Each setter returns the builder so calls chain, and build hands the current values to a new
     * drawable.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private @Nullable
        CharSequence text;

        private float textSize;
        /**
         * Text defaults to white.
         */
        @ColorInt
        private int textColor = Color.WHITE;
        private float padding;
        /**
         * Corner radius, used only when the background is a GradientDrawable.
         */
        private int radius;

        private @Nullable
        Drawable background;
        private @Nullable
        Drawable icon;

        @Deprecated
        public Builder setLegacyTextSize(float textSize) {
            return this;
        }

        /**
         * An empty string here leaves the sizing to the icon or background.
         */
        public Builder setText(@NonNull CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setBackground(@NonNull Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setTextColor(@ColorInt int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setIcon(@NonNull Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setPadding(float padding) {
            this.padding = padding;
            return this;
        }

        public LkUIBadgeDrawable build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3753);
            if (proxyResult.isSupported) {
                return (LkUIBadgeDrawable) proxyResult.result;
            }
            return new LkUIBadgeDrawable(this);
        }
    }

}
