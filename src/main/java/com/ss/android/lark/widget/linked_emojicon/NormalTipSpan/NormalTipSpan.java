/*
 * Renders a span of text as a tag: a rectangle behind it, an optional icon from a drawable
 * resource before the text, and a small circle after it, fitted to a line whose text is larger
 * than the tag's own. The constructor resolves colors and sizes from resource ids, measures "T" at
 * the title size and at the tag size, and derives the vertical shift and line metrics from the two
 * heights. getSize reserves the width, draw paints into it, and chooseHeight grows the line when
 * the title font is taller.
 */
package com.ss.android.lark.widget.linked_emojicon.NormalTipSpan;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.text.style.LineHeightSpan;
import android.text.style.ReplacementSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.linked.emoji.R;
import com.ss.android.util.UIUtils;

import java.lang.ref.WeakReference;

/**
 * Draws a text tag with an optional leading icon, a background rectangle and a small dot after the text.
 */
public class NormalTipSpan extends ReplacementSpan implements LineHeightSpan {
    /**
     * Read by every PatchProxy.proxy call below; when PatchProxy reports a call as supported, the
     * method returns its result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dot geometry and stroke width in dp; draw converts each to pixels on every call.
     */
    private static float dotOffsetX = 2.0f;
    private static float dotOffsetY = 3.0f;
    private static float dotRadius = 2.0f;
    private static float strokeWidth = 1.0f;
    private int backgroundColor;
    /**
     * Weak caches, so the bitmap and drawable can be collected at any time; getBitmap and
     * getDrawable rebuild them from drawableResId when that happens.
     */
    private WeakReference<Bitmap> bitmapRef;
    private int bottomOffset;
    private int cornerRadius;
    private Context context;
    private int dotColor;
    private WeakReference<Drawable> drawableRef;
    private int drawableResId;
    /**
     * Half of titleHeight minus textHeight, by integer division: 31 and 20 give 11 / 2 = 5.
     * Raising the tag by this centres its "T" height on the title's.
     */
    private int halfHeightDiff;
    private NormalTipSpanHelper helper;
    private int horizontalPadding;
    private int iconSpacing;
    private int paddingEnd;
    private int paddingStart;
    /**
     * STROKE draws the dot as a ring; any other value, including this default, uses
     * FILL_AND_STROKE.
     */
    private Paint.Style style = Paint.Style.FILL;
    /**
     * Filled by initMetrics; chooseHeight reads tagFontMetrics, so it must be set before layout.
     */
    Paint.FontMetrics tagFontMetrics;
    private int textColor;
    private int textHeight;
    Paint.FontMetrics textFontMetrics;
    private int textSize;
    private int titleHeight;
    private int titleSize;
    private int topOffset;
    private Typeface typeface;
    private int verticalPadding;

    /**
     * Context is stored first because every *Res setter reads resources through it, and typeface
     * and both sizes are set before measuring, since measureHeightAtSize and initMetrics use them.
     * A resource id of 0 gives a value of 0 without any lookup; titleSize is already in pixels,
     * and the icon only loads on first measure or draw.
     */
    public NormalTipSpan(Context context, int tagNoneRoundedTextColor, int tagNoneRoundedDotColor, int tagNoneRoundedFillBackgroundColor, String typefaceText, int resId, int tagNoneRoundedVerticalPadding, int tagNoneRoundedHorizontalPadding, int noneRoundedIconSpacePadding, int tagNoneRoundedPaddingStart, int tagNoneRoundedPaddingEnd, int titleSize, int drawableResId) {
        this.context = context;
        setTextColorRes(tagNoneRoundedTextColor);
        setBackgroundColorRes(tagNoneRoundedFillBackgroundColor);
        setDotColorRes(tagNoneRoundedDotColor);
        setTypefaceAsset(typefaceText);
        setTextSizeRes(resId);
        setVerticalPaddingRes(tagNoneRoundedVerticalPadding);
        setHorizontalPaddingRes(tagNoneRoundedHorizontalPadding);
        setIconSpacingRes(noneRoundedIconSpacePadding);
        setPaddingStartRes(tagNoneRoundedPaddingStart);
        setPaddingEndRes(tagNoneRoundedPaddingEnd);
        setTitleSize(titleSize);
        setDrawableResId(drawableResId);
        this.titleHeight = measureHeightAtSize(titleSize);
        this.textHeight = measureHeightAtSize(this.textSize);
        this.halfHeightDiff = (this.titleHeight - this.textHeight) / 2;
        initMetrics();
    }

    public NormalTipSpan(Context context, int tagNoneRoundedTextColor, int tagNoneRoundedDotColor, int tagNoneRoundedFillBackgroundColor, String typefaceText, int resId, int tagNoneRoundedVerticalPadding, int tagNoneRoundedHorizontalPadding, int noneRoundedIconSpacePadding, int tagNoneRoundedPaddingStart, int tagNoneRoundedPaddingEnd, int titleSize, int drawableResId, Paint.Style type) {
        this(context, tagNoneRoundedTextColor, tagNoneRoundedDotColor, tagNoneRoundedFillBackgroundColor, typefaceText, resId, tagNoneRoundedVerticalPadding, tagNoneRoundedHorizontalPadding, noneRoundedIconSpacePadding, tagNoneRoundedPaddingStart, tagNoneRoundedPaddingEnd, titleSize, drawableResId);
        setStyle(type);
    }

    @Nullable
    public static Bitmap toBitmap(Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, null, changeQuickRedirect, true, 17404);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        if (drawable == null) {
            return null;
        }
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 ? Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public void setHelper(NormalTipSpanHelper helper) {
        this.helper = helper;
    }

    private void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public void setBackgroundColorRes(int backgroundColorRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(backgroundColorRes)}, this, changeQuickRedirect, false, 17405).isSupported) {
            return;
        }
        // An id of 0 gives color 0, fully transparent; any other id goes through
        // Resources.getColor, which throws when the id does not resolve.
        setBackgroundColor(backgroundColorRes != 0 ? this.context.getResources().getColor(backgroundColorRes) : 0);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextColorRes(int textColorRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(textColorRes)}, this, changeQuickRedirect, false, 17406).isSupported) {
            return;
        }
        setTextColor(textColorRes != 0 ? this.context.getResources().getColor(textColorRes) : 0);
    }

    public void setDotColorRes(int dotColorRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(dotColorRes)}, this, changeQuickRedirect, false, 17407).isSupported) {
            return;
        }
        setDotColor(dotColorRes != 0 ? this.context.getResources().getColor(dotColorRes) : 0);
    }

    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSizeRes(int textSizeRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(textSizeRes)}, this, changeQuickRedirect, false, 17408).isSupported) {
            return;
        }
        // Dimension ids resolve through getDimensionPixelSize, which yields whole pixels.
        setTextSize(textSizeRes != 0 ? this.context.getResources().getDimensionPixelSize(textSizeRes) : 0);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setVerticalPaddingRes(int verticalPaddingRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(verticalPaddingRes)}, this, changeQuickRedirect, false, 17409).isSupported) {
            return;
        }
        setVerticalPadding(verticalPaddingRes != 0 ? this.context.getResources().getDimensionPixelSize(verticalPaddingRes) : 0);
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    public void setHorizontalPaddingRes(int horizontalPaddingRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(horizontalPaddingRes)}, this, changeQuickRedirect, false, 17410).isSupported) {
            return;
        }
        setHorizontalPadding(horizontalPaddingRes != 0 ? this.context.getResources().getDimensionPixelSize(horizontalPaddingRes) : 0);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setIconSpacingRes(int iconSpacingRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(iconSpacingRes)}, this, changeQuickRedirect, false, 17411).isSupported) {
            return;
        }
        setIconSpacing(iconSpacingRes != 0 ? this.context.getResources().getDimensionPixelSize(iconSpacingRes) : 0);
    }

    public void setIconSpacing(int iconSpacing) {
        this.iconSpacing = iconSpacing;
    }

    public void setPaddingStartRes(int paddingStartRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(paddingStartRes)}, this, changeQuickRedirect, false, 17412).isSupported) {
            return;
        }
        setPaddingStart(paddingStartRes != 0 ? this.context.getResources().getDimensionPixelSize(paddingStartRes) : 0);
    }

    public void setPaddingEndRes(int paddingEndRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(paddingEndRes)}, this, changeQuickRedirect, false, 17413).isSupported) {
            return;
        }
        setPaddingEnd(paddingEndRes != 0 ? this.context.getResources().getDimensionPixelSize(paddingEndRes) : 0);
    }

    public void setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTypefaceAsset(String fontName) {
        if (PatchProxy.proxy(new Object[]{fontName}, this, changeQuickRedirect, false, 17415).isSupported) {
            return;
        }
        // An empty or null name keeps the current typeface, null unless set before, and Paint then
        // uses its default face.
        if (!TextUtils.isEmpty(fontName)) {
            setTypeface(Typeface.createFromAsset(this.context.getAssets(), fontName));
        }
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setStyle(Paint.Style style) {
        this.style = style;
    }

    /**
     * From x the layout is paddingStart, horizontalPadding, icon plus iconSpacing, text,
     * horizontalPadding, paddingEnd; background, icon, text and dot are painted in that order, so
     * each later one sits on top.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Object[] objArr = {canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 17417).isSupported) {
            return;
        }
        String originAtMsg = text.toString();
        Bitmap bitmap = getBitmap();
        Bitmap icon = getBitmap();
        float iconWidth = 0.0f;
        float iconTop;
        float iconLeft;
        if (icon != null) {
            iconWidth = bitmap.getWidth() + this.iconSpacing;
            // Example: y 100, icon 16 high and titleHeight 30 give a top of 100 - 8 - 15 = 77.
            iconTop = y - getBitmap().getHeight() / 2 - this.titleHeight / 2;
            iconLeft = this.horizontalPadding + x + this.paddingStart;
        } else {
            iconTop = 0.0f;
            iconLeft = 0.0f;
        }
        float textWidth = measureSequenceWidth(paint, text, start, end);
        // The rectangle reaches verticalPadding beyond the tag's "T" top and its baseline, both
        // raised by halfHeightDiff: y 100, padding 2, textHeight 20 and shift 5 give top 73,
        // bottom 97 and baseline 95.
        float leftTopY = y - this.verticalPadding - this.textHeight - this.halfHeightDiff;
        float leftTopX = this.paddingStart + x;
        // With x 0, paddingStart 4, paddingEnd 6, horizontalPadding 8, no icon and 40 px of text,
        // the rectangle spans 4 to 62 while getSize reserves 66.
        float rightBottomX = x + textWidth + iconWidth + (this.horizontalPadding + this.horizontalPadding) + this.paddingEnd;
        float rightBottomY = y + this.verticalPadding - this.halfHeightDiff;
        float textBaseline = y - this.halfHeightDiff;
        float textLeftX = x + iconWidth + this.horizontalPadding + this.paddingStart;
        paint.setTextSize(this.textSize);
        // One paint serves background, icon, text and dot, so its color is switched before each
        // part.
        paint.setColor(this.backgroundColor);
        RectF backgroundRect = new RectF(leftTopX, leftTopY, rightBottomX, rightBottomY);
        canvas.drawRoundRect(backgroundRect, this.cornerRadius, this.cornerRadius, paint);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, iconLeft, iconTop, paint);
        }
        paint.setColor(this.textColor);
        canvas.drawText(text, start, end, textLeftX, textBaseline, paint);
        // The "@all" mention gets no dot
        if (!originAtMsg.substring(start, end).equals("@" + UIUtils.getString(this.context, R.string.Lark_Legacy_AllPeople))) {
            // Style and stroke width are changed on the caller's paint just for the circle.
            if (this.style == Paint.Style.STROKE) {
                paint.setStyle(Paint.Style.STROKE);
            } else {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
            }
            paint.setStrokeWidth(UIUtils.dpToPx(this.context, strokeWidth));
            paint.setColor(this.dotColor);
            // Centre is 2 dp right of leftTopX plus the text width and 3 dp below the rectangle's
            // top, with a 2 dp radius.
            canvas.drawCircle(leftTopX + textWidth + UIUtils.dpToPx(this.context, dotOffsetX), leftTopY + UIUtils.dpToPx(this.context, dotOffsetY), UIUtils.dpToPx(this.context, dotRadius), paint);
        }
    }

    @Nullable
    private Bitmap getBitmap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17418);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        WeakReference<Bitmap> weakReference = this.bitmapRef;
        Bitmap bitmap = null;
        if (weakReference != null) {
            bitmap = weakReference.get();
        }
        if (bitmap == null) {
            bitmap = toBitmap(getDrawable());
            this.bitmapRef = new WeakReference<>(bitmap);
        }
        return bitmap;
    }

    @Nullable
    private Drawable getDrawable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17419);
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        WeakReference<Drawable> weakReference = this.drawableRef;
        Drawable drawable;
        if (weakReference == null) {
            drawable = null;
        } else {
            drawable = weakReference.get();
        }
        if (drawable == null) {
            try {
                drawable = ResourcesCompat.getDrawable(this.context.getResources(), this.drawableResId, null);
            } catch (Resources.NotFoundException e) {
                // A missing resource leaves the drawable null
            }
            this.drawableRef = new WeakReference<>(drawable);
        }
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Object[] objArr = {paint, text, new Integer(start), new Integer(end), fm};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 17420);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        paint.setTypeface(this.typeface);
        paint.setTextSize(this.textSize);
        int rectIconWidth = getBitmap() != null ? getBitmap().getWidth() + this.iconSpacing : 0;
        float width = paint.measureText(text, start, end) + rectIconWidth;
        return Math.round(width + (this.horizontalPadding + this.horizontalPadding) + (this.paddingStart + this.paddingEnd));
    }

    /**
     * Same text measure as getSize; typeface and size are set on the caller's paint and stay set
     * for the drawing that follows.
     */
    private float measureSequenceWidth(Paint paint, CharSequence text, int start, int end) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end)}, this, changeQuickRedirect, false, 17421);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        paint.setTypeface(this.typeface);
        paint.setTextSize(this.textSize);
        return paint.measureText(text, start, end);
    }

    private int measureTextHeight(Paint paint, String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paint, text}, this, changeQuickRedirect, false, 17422);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Rect rect = new Rect();
        paint.getTextBounds(text.toString(), 0, text.toString().length(), rect);
        return rect.height();
    }

    /**
     * Uses a fresh Paint so no caller's paint changes; "T" bounds give a height without
     * descenders.
     */
    private int measureHeightAtSize(int textSize) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(textSize)}, this, changeQuickRedirect, false, 17423);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Paint paint = new Paint();
        paint.setTypeface(this.typeface);
        paint.setTextSize((float) textSize);
        return measureTextHeight(paint, "T");
    }

    /**
     * Needs typeface, both sizes and halfHeightDiff set first. topOffset = 8 - (textTop - tagTop)
     * - halfHeightDiff and bottomOffset = 8 - ((tagBottom - textBottom) - halfHeightDiff): tag top
     * -20, text top -14, tag bottom 5, text bottom 4 and shift 2 give 8 - 6 - 2 = 0 and 8 - (1 -
     * 2) = 9.
     */
    private void initMetrics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17424).isSupported) {
            return;
        }
        Paint tagPaint = new Paint();
        tagPaint.setTextSize((float) this.titleSize);
        tagPaint.setTypeface(this.typeface);
        Paint textPaint = new Paint();
        textPaint.setTextSize((float) this.textSize);
        textPaint.setTypeface(this.typeface);
        this.tagFontMetrics = tagPaint.getFontMetrics();
        this.textFontMetrics = textPaint.getFontMetrics();
        this.topOffset = 8 - ((int) (0.0f - (this.tagFontMetrics.top - this.textFontMetrics.top))) - this.halfHeightDiff;
        this.bottomOffset = 8 - (((int) (this.tagFontMetrics.bottom - this.textFontMetrics.bottom)) - this.halfHeightDiff);
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        float lineHeight = (float) (fm.bottom - fm.top);
        if (this.tagFontMetrics.bottom - this.tagFontMetrics.top > lineHeight) {
            fm.top = ((int) this.tagFontMetrics.top) - this.topOffset;
            fm.ascent = ((int) this.tagFontMetrics.ascent) - this.topOffset;
            fm.bottom = ((int) this.tagFontMetrics.bottom) + this.bottomOffset;
            fm.descent = ((int) this.tagFontMetrics.descent) + this.bottomOffset;
        }
    }
}
