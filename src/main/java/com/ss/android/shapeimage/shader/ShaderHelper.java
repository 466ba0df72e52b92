/*
 * Draws the bitmap of a BitmapDrawable clipped to a shape, with an optional stroked border.
 * Subclasses supply the shape through layoutShape, drawShape and reset. The view reports its size
 * through setSize and its image through setDrawable, which drops the current shader. The next draw
 * rebuilds the shader lazily through initShader, which calls prepareBitmap to compute a
 * center-crop matrix into the area inside the border and then hands those numbers to layoutShape.
 * The two Paints and shaderMatrix are shared with subclasses and handed back to drawShape.
 */
package com.ss.android.shapeimage.shader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 抽象着色器，定义shape接口，继承类需定义具体shape并负责着色
 */
public abstract class ShaderHelper {
    /**
     * Hot-patch hook read by each PatchProxy.proxy call below; when a call reports isSupported,
     * the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Drawable drawable; // 图片资源
    protected BitmapShader shader; // 着色器

    /**
     * Maps bitmap pixels to view pixels; prepareBitmap rebuilds it, and subclasses read it while
     * laying out and drawing the shape.
     */
    protected final Matrix shaderMatrix; // 网格矩阵

    protected final Paint shaderPaint; // 图片画笔
    /**
     * Reaches borderPaint only through setBorderColor; a new Paint is already opaque black, so the
     * default matches until then.
     */
    protected int borderColor = Color.BLACK; // 描边的颜色，默认黑色
    protected int borderWidth = 0; // 描边的宽度，默认为0
    protected final Paint borderPaint; // 描边画笔
    protected float alpha = 1f; // 透明度，默认为1，完全不透明

    /**
     * When true, setSize stores the smaller side as both width and height.
     */
    protected boolean square = false; // 是否是正方形，用于长宽限制
    protected int viewWidth; // 视图宽度
    protected int viewHeight; // 视图高度

    /**
     * The border paint strokes outlines, so the width from setBorderWidth becomes a line
     * thickness; both paints anti-alias the shape edges.
     */
    public ShaderHelper() {
        shaderMatrix = new Matrix();
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
    }

    /**
     * Empty hook for subclasses that load their resources when the view is built.
     */
    public void init(Context context, AttributeSet attrs, int defStyle) {
    }

    /**
     * 描绘
     *
     * @param canvas 绘图画布
     * @return 是否成功绘图
     */
    public boolean draw(Canvas canvas) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{canvas},
                this, changeQuickRedirect, false, 23087);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // The shader is built on the first draw rather than in setDrawable, so the bitmap layout
        // uses whatever size setSize has reported by then.
        if (this.shader == null) {
            // lazy init shader
            initShader();
        }
        // Returns false without drawing when no usable bitmap exists or the view has no size yet,
        // so the caller can tell nothing was painted.
        if (this.shader == null || this.viewWidth <= 0 || this.viewHeight <= 0) {
            return false;
        }
        drawShape(canvas, shaderPaint, borderPaint);
        return true;
    }

    /**
     * 抽象方法，具体描绘
     *
     * @param canvas      画布
     * @param shaderPaint 图片画笔
     * @param borderPaint 描边画笔
     */
    public abstract void drawShape(Canvas canvas, Paint shaderPaint, Paint borderPaint);

    public void setSize(int width, int height) {
        if (PatchProxy.proxy(new Object[]{width, height},
                this, changeQuickRedirect, false, 23088).isSupported) {
            return;
        }
        if (viewWidth == width && viewHeight == height) {
            return;
        }
        viewWidth = width;
        viewHeight = height;

        // Example: a 120x80 report with square set stores 80x80.
        if (isSquare()) {
            viewHeight = viewWidth = Math.min(width, height);
        }

        // reset shader params
        if (shader != null) {
            // Relayout only when a shader already exists; otherwise the next draw builds
            // everything with the new size.
            prepareBitmap();
        }
    }

    /**
     * 预加载Bitmap，执行shader初始化参数，shape布局
     */
    public Bitmap prepareBitmap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 23089);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }

        Bitmap bitmap = getBitmap2();
        // A null or empty bitmap clears the subclass shape through reset and returns null, which
        // stops initShader from creating a shader.
        if (bitmap == null) {
            reset();
            return null;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            reset();
            return null;
        }
        float dx = 0, dy = 0f;

        /*
         * 计算缩放比例
         */
        float sx, sy;
        // The content area is the view minus the border on both sides; a 100x100 view with a 5 px
        // border leaves 90x90.
        final float contentWidth = Math.round(viewWidth - 2 * borderWidth);
        final float contentHeight = Math.round(viewHeight - 2 * borderWidth);
        // 根据长宽的比例来判断是按照高度还是宽度填充
        if (bitmapWidth * contentHeight > contentWidth * bitmapHeight) {
            //横图
            sx = sy = contentHeight / (float) bitmapHeight; //按照高度比例缩放
            // The cross-multiplied aspect test avoids division: here the bitmap is relatively
            // wider, so its height fills and the horizontal overflow is split evenly. Example: a
            // 200x100 bitmap into 90x90 gives sx = 0.9 and dx = round((100 - 200) * 0.5) = -50,
            // cropping 50 bitmap pixels from each side.
            dx = Math.round((contentWidth / sx - bitmapWidth) * 0.5f);
        } else {
            //竖图
            sx = sy = contentWidth / (float) bitmapWidth; //按照宽度比例缩放
            // Otherwise the width fills and the vertical overflow is centered; when the aspect
            // ratios match, dy works out to 0.
            dy = Math.round((contentHeight / sy - bitmapHeight) * 0.5f);
        }

        //初始化、移动shader
        shaderMatrix.setScale(sx, sy);
        // preTranslate shifts in bitmap pixels before scaling and postTranslate shifts in view
        // pixels after it, so a bitmap x maps to (x + dx) * sx + borderWidth; in the example above
        // x = 50 lands at 5 and x = 150 at 95, the edges of the content area.
        shaderMatrix.preTranslate(dx, dy);
        shaderMatrix.postTranslate(borderWidth, borderWidth);

        //子类布局
        layoutShape(bitmapWidth, bitmapHeight, contentWidth, contentHeight, sx, dx, dy);

        return bitmap;
    }

    /**
     * Called at the end of every successful prepareBitmap with shaderMatrix already set, so
     * implementations can use or invert it; dx2 and dy2 are in bitmap pixels before scaling.
     */
    abstract public void layoutShape(int bitmapWidth, int bitmapHeight, float contentWidth, float contentHeight, float sx, float dx2, float dy2);

    /**
     * Called when no usable bitmap exists; implementations clear whatever layoutShape built.
     */
    public abstract void reset();

    public final void setDrawable(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable},
                this, changeQuickRedirect, false, 23090).isSupported) {
            return;
        }
        this.drawable = drawable;
        // Clearing both the field and the paint's shader makes the next draw rebuild from the new
        // drawable; the shape layout is not recomputed until then.
        this.shader = null;
        this.shaderPaint.setShader(null);
    }

    public void initShader() {
        if (PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 23091).isSupported) {
            return;
        }

        Bitmap bitmap = prepareBitmap();
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        // CLAMP repeats the edge pixels outside the bitmap, so any part of the shape beyond the
        // image shows stretched edge colors rather than tiles.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP); // 边缘拉伸
        shaderPaint.setShader(shader);
    }

    public Bitmap getBitmap2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 23092);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }

        Bitmap bitmap = null;

        // Only a BitmapDrawable yields a bitmap; any other drawable gives null, which makes draw
        // return false.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }

        return bitmap;
    }

    public final void setBorderColor(int mBorderColor) {
        if (PatchProxy.proxy(new Object[]{mBorderColor},
                this, changeQuickRedirect, false, 23093).isSupported) {
            return;
        }
        this.borderColor = mBorderColor;
        if (borderPaint != null) {
            borderPaint.setColor(mBorderColor);
        }
    }

    public final int getBorderWidth() {
        return borderWidth;
    }

    public final void setBorderWidth(int mBorderWidth) {
        if (PatchProxy.proxy(new Object[]{mBorderWidth},
                this, changeQuickRedirect, false, 23094).isSupported) {
            return;
        }
        // Changes the stroke at once, but the content area follows the new width only at the next
        // prepareBitmap.
        this.borderWidth = mBorderWidth;
        if (borderPaint != null) {
            borderPaint.setStrokeWidth(mBorderWidth);
        }
    }

    public final float getAlpha() {
        return alpha;
    }

    public final void setAlpha(float mAlpha) {
        if (PatchProxy.proxy(new Object[]{mAlpha},
                this, changeQuickRedirect, false, 23095).isSupported) {
            return;
        }
        this.alpha = mAlpha;
        if (borderPaint != null) {
            // Scales 0..1 to 0..255 and truncates, so 0.5 becomes 127; only the border paint gets
            // this alpha, and the image paint stays opaque.
            borderPaint.setAlpha(Float.valueOf(alpha * 255).intValue());
        }
    }

    public final void setSquare(boolean isSquare) {
        // Takes effect at the next setSize call whose size differs from the stored one.
        this.square = isSquare;
    }

    public final boolean isSquare() {
        return square;
    }
}
