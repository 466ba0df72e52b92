/*
 * Draws a badge made of a background plus either an icon or a line of text, each centered in the
 * drawable's bounds. The Builder collects text, size, color, padding and drawables, and the
 * constructor sets up the text paint and measures the badge; setBounds measures again. Measuring
 * takes the badge size from the text first, then from the icon's intrinsic size, then from the
 * background's, and sizes the background to match. getIntrinsicWidth and getIntrinsicHeight report
 * that result. A missing background is replaced by a red ColorDrawable, so every badge built here
 * has one.
 */
package com.norriren.component.ui.imageview;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

    private Drawable backgroundDrawable;
    private Drawable contentDrawable;
    private float padding;
    private int badgeWidth;
    private int badgeHeight;

    private CharSequence text;
    private float textSize;
    @ColorInt
    private int textColor;
    private final Paint textPaint;
    private volatile boolean updatePending = false;
    private volatile boolean boundsLocked = false;
    private Rect textBounds = new Rect();

    private LkUIBadgeDrawable(Builder builder){
        this.text = builder.text;
        // The textSize field starts at 0, so a builder size of 0 or less leaves it at 0.
        this.textSize = builder.textSize > 0 ? builder.textSize : textSize;
        this.textColor = builder.textColor ;
        this.backgroundDrawable = builder.background != null? builder.background: new ColorDrawable(Color.RED);
        this.contentDrawable = builder.icon;
        // A negative builder padding falls back to the field's initial 0; zero or more is kept.
        this.padding = builder.padding >= 0 ? builder.padding : padding;
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        // Coming after setColor, this makes the text opaque whatever alpha the color carried.
        textPaint.setAlpha(255);

        measureBadge();
    }


    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, 7103).isSupported) {
            return;
        }
        super.setBounds(left, top, right, bottom);
        // Bounds play no part in measuring; measuring again only recomputes the badge size and
        // resets the child drawables' bounds.
        measureBadge();
    }

    private void measureBadge(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7104).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            int textWidth = (int) textPaint.measureText(text.toString());
            int textHeight = (int) (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top);

            // One character gives a square badge: with text 10 px wide, 14 px tall and padding 2,
            // each side is max(10, 14) + 4 = 18.
            if (text.length() == 1) {
                badgeWidth = Math.max(textWidth, textHeight);
                badgeWidth = (int) (badgeWidth + padding * 2);
                badgeHeight = badgeWidth;
            } else {
                // Longer text gives a wider pill with 8 dp of extra width: at density 2, 30 px of
                // text with padding 2 becomes 30 + 4 + 16.5, truncated to 50, and 14 px text
                // becomes 18 px high.
                badgeWidth = (int) (textWidth + padding * 2 + dpToPx(8));
                badgeHeight = (int) (textHeight + padding * 2);
            }
        } else {
            badgeWidth = 0;
            badgeHeight = 0;
        }

        // The icon is pinned to its intrinsic size at the origin and supplies a dimension only
        // where the text left it 0.
        if (contentDrawable != null) {
            int iconWidth = (int) contentDrawable.getIntrinsicWidth();
            int iconHeight = (int) contentDrawable.getIntrinsicHeight();
            contentDrawable.setBounds(0, 0, iconWidth, iconHeight);
            badgeWidth = badgeWidth != 0 ? badgeWidth : iconWidth;
            badgeHeight = badgeHeight == 0 ? iconHeight : badgeHeight;
        }

        // The background is stretched to the size from text or icon; its own intrinsic size is
        // used only for a dimension still at 0.
        if (backgroundDrawable != null) {
            badgeWidth = badgeWidth == 0 ? backgroundDrawable.getIntrinsicWidth() : badgeWidth;
            badgeHeight = badgeHeight == 0 ? backgroundDrawable.getIntrinsicHeight() : badgeHeight;

            backgroundDrawable.setBounds(0,0,badgeWidth,badgeHeight);
        }
    }


    public boolean isEmptyBadge() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7111);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return backgroundDrawable == null && contentDrawable == null && TextUtils.isEmpty(text);
    }

    @Override
    public int getIntrinsicWidth() {
        // Reports the measured badge size, not the current bounds.
        return badgeWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return badgeHeight;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 7113).isSupported) {
            return;
        }
        Rect bounds = getBounds();

        if (backgroundDrawable != null) {
            Rect backgroundBounds = backgroundDrawable.getBounds();
            int width = backgroundBounds.width();
            int height = backgroundBounds.height();
            canvas.save();
            // Centers the background's box inside the bounds using integer division: 40x40 bounds
            // and an 18x18 background shift by 11 on each axis.
            canvas.translate((bounds.width() -width) / 2, (bounds.height()-height) / 2);
            backgroundDrawable.draw(canvas);
            canvas.restore();
        }

        // An icon, when present, replaces the text entirely, even if text was set.
        if (contentDrawable != null) {

            canvas.save();
            canvas.translate((bounds.width() -contentDrawable.getBounds().width()) / 2, (bounds.height()-contentDrawable.getBounds().height()) / 2);
            contentDrawable.draw(canvas);
            canvas.restore();

        } else {
            if (!TextUtils.isEmpty(text)) {
                String text_to_use = text.toString();
                float xPos = bounds.centerX();
                textPaint.getTextBounds(text_to_use, 0, text.length(), textBounds);
                // getTextBounds measures relative to the baseline, with a negative top, so
                // subtracting its center puts the glyph's vertical middle on the bounds' center;
                // the paint's CENTER alignment centers it horizontally on xPos.
                float yPos = bounds.centerY() - textBounds.exactCenterY();
                canvas.drawText(text_to_use, xPos, yPos, textPaint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (PatchProxy.proxy(new Object[]{alpha}, this, changeQuickRedirect, false, 7114).isSupported) {
            return;
        }
        // Only the text is affected; the background and icon keep their own alpha.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (PatchProxy.proxy(new Object[]{colorFilter}, this, changeQuickRedirect, false, 7115).isSupported) {
            return;
        }
        // The filter also applies to the text alone.
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the background is.
        return PixelFormat.TRANSLUCENT;
    }

    private static float dpToPx(float dp){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dp}, null, changeQuickRedirect, true, 7116);
        if (proxyResult.isSupported) {
            return (float) proxyResult.result;
        }
        // Uses the system display density, and the added 0.5 rounds to nearest once callers cast
        // to int: 8 dp at density 3 gives 24.5, which becomes 24.
        return (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public final static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private CharSequence text;
        /**
         * Left at 0 unless setTextSize is called, so the drawable keeps text size 0 unless a
         * positive value is given.
         */
        private float textSize;
        private Drawable background;
        private Drawable icon;
        @ColorInt
        private int textColor = Color.WHITE;
        private float padding;

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        @Deprecated
        public Builder setTextSizeLegacy(float textSizePx){
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setTextColor(@ColorInt int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setPadding(float padding) {
            this.padding = padding;
            return this;
        }

        public LkUIBadgeDrawable build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7117);
            if (proxyResult.isSupported) {
                return (LkUIBadgeDrawable) proxyResult.result;
            }
            return new LkUIBadgeDrawable(this);

        }

    }
}
