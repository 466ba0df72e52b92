/*
 * Gives a shape helper its outline from a vector path resource. loadShape turns a resource id into
 * a PathInfo through SvgUtil. layoutShape then scales that outline to fit and centers it twice:
 * once inside the content area as the image clip, and once across the view as the border outline.
 * The clip is carried into bitmap space with the inverse of shaderMatrix, so drawShape can draw it
 * after concatenating the same matrix onto the canvas. layoutShape reads pathInfo, so init or
 * loadShape must run before the first layout.
 */
package com.ss.android.shapeimage.shader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.shapeimage.path.SvgUtil;
import com.ss.android.shapeimage.path.parsor.PathInfo;

/**
 * 用 svg shape 实现的 shader ，负责图形的加载、Bitmap 的布局
 * 主要工作在绘图代码，因而直接继承抽象类 {@link ShaderHelper}
 */

public class SvgShader extends ShaderHelper {

    static public ChangeQuickRedirect changeQuickRedirect;

    private final Path fillPath = new Path(); // 图形路径
    private final Path borderPath = new Path(); // 描边路径
    /**
     * init passes this value to loadShape, so an instance built without an id throws from init;
     * call loadShape with a real id instead.
     */
    private int shapeRes = -1; // 图形资源，-1 表示未设置

    private PathInfo pathInfo; // 解析得到的图形数据
    private final Matrix tempMatrix = new Matrix(); // 临时矩阵
    private final float[] shapeSize = new float[2]; // 图形的大小，0宽，1高
    /**
     * layoutShape treats 0 as the inset layout and any other value as the full view; no method in
     * this class changes it.
     */
    private int scaleMode = 0; // 描边布局模式，0-扣除描边宽度，1-使用整个视图

    // 填充色
    private int fillColor = Color.WHITE;
    // 描边色
    private int strokeColor = Color.WHITE;
    // 描边宽度
    private int strokeWidth = 0;

    public SvgShader() {

    }

    public SvgShader(int shapeRes) {
        this.shapeRes = shapeRes;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyle)},
                this, changeQuickRedirect, false, 23096).isSupported) {
            return;
        }
        super.init(context, attrs, defStyle);
        // Loads the path here so that layoutShape, which runs later from prepareBitmap, finds
        // pathInfo set.
        loadShape(context, this.shapeRes);
    }

    /**
     * 初始化 Shape，未定义图形将抛出异常
     */
    public void loadShape(Context context, int shapeRes) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(shapeRes)},
                this, changeQuickRedirect, false, 23097).isSupported) {
            return;
        }
        if (shapeRes == -1) {
            throw new RuntimeException("No resource is defined as shape");
        }

        this.pathInfo = SvgUtil.loadPathInfo(context, shapeRes);
    }

    /**
     * 根据Canvas作出绘制
     */
    @Override
    public void drawShape(Canvas canvas, Paint shaderPaint, Paint borderPaint) {
        if (PatchProxy.proxy(new Object[]{canvas, shaderPaint, borderPaint},
                this, changeQuickRedirect, false, 23102).isSupported) {
            return;
        }
        // The border path is drawn in view coordinates before the concat. The fill path is stored
        // in bitmap coordinates and drawn after it, so the path and the shader's bitmap line up in
        // view space. save and restore keep the matrix from reaching later drawing.
        canvas.save();
        canvas.drawPath(this.borderPath, borderPaint);
        canvas.concat(shaderMatrix);
        canvas.drawPath(fillPath, shaderPaint);
        canvas.restore();
    }

    /**
     * 作出布局
     */
    @Override
    public void layoutShape(int bitmapWidth, int bitmapHeight, float contentWidth, float contentHeight,
                            float sx, float dx, float dy) {
        if (PatchProxy.proxy(new Object[]{new Integer(bitmapWidth), new Integer(bitmapHeight),
                        new Float(contentWidth), new Float(contentHeight), new Float(sx), new Float(dx), new Float(dy)},
                this, changeQuickRedirect, false, 23103).isSupported) {
            return;
        }

        // Bitmap path
        this.fillPath.reset();

        // stroke path
        this.borderPath.reset();

        shapeSize[0] = this.pathInfo.getWidth();
        shapeSize[1] = this.pathInfo.getHeight();

        this.tempMatrix.reset();

        /*
         * svg 规模比例
         */
        float sxx = contentWidth / this.shapeSize[0];
        float szz = contentHeight / this.shapeSize[1];
        // Keeps the smaller ratio so the whole shape fits. Example: a 24x12 shape in 90x90 gives
        // 3.75 and 7.5, keeps 3.75, and centers with dx = 0 and dy = round(22.5) = 23; the dx and
        // dy parameters are reassigned for this.
        sxx = sxx < szz ? sxx : szz; // 保证不超出边框
        dx = 0.5f * (contentWidth - this.shapeSize[0] * sxx);
        dx = Math.round(dx);
        dy = 0.5f * (contentHeight - this.shapeSize[1] * sxx);
        dy = Math.round(dy);
        this.tempMatrix.setScale(sxx, sxx);
        this.tempMatrix.postTranslate(dx, dy);
        // Writes the scaled outline into fillPath; the following offset by borderWidth moves it
        // from content-area to view coordinates.
        this.pathInfo.transform(this.tempMatrix, this.fillPath);

        /*
         * Bitmap path
         */
        this.fillPath.offset(borderWidth, borderWidth);
        // With a zero border no outline is built, so drawShape strokes an empty path.
        if (borderWidth > 0) {
            this.tempMatrix.reset();

            float realWidth,realHeight;
            float offset;
            // Mode 0 shrinks the fit box by one border width and shifts it by half, so a stroke
            // centered on the path stays inside the view. Example: a 100 px view with a 10 px
            // border fits into 90 px starting at 5, and the outer 5 px of the stroke reach 0.
            if (scaleMode == 0) {
                realWidth = viewWidth - borderWidth;
                realHeight = viewHeight - borderWidth;
                offset = borderWidth/2f;
            } else {
                realWidth = viewWidth;
                realHeight = viewHeight;
                offset = 0f;
            }


            float sx2 = realWidth / this.shapeSize[0];
            float sy2 = realHeight / this.shapeSize[1];
            float s = sx2 < sy2 ? sx2 : sy2;
            float dx2 = 0.5f * (realWidth - this.shapeSize[0] * s);
            dx2 = Math.round(dx2+offset);
            float dy2 = 0.5f * (realHeight - this.shapeSize[1] * s);
            dy2 = Math.round(dy2+offset);
            this.tempMatrix.setScale(s, s);
            this.tempMatrix.postTranslate(dx2, dy2);
            this.pathInfo.transform(this.tempMatrix, this.borderPath);
        }

        this.tempMatrix.reset();
        // The inverse of shaderMatrix moves fillPath into bitmap pixels, and drawShape reapplies
        // shaderMatrix, so the clip lands back where it was laid out. If the matrix cannot be
        // inverted, invert returns false and tempMatrix stays the identity.
        shaderMatrix.invert(this.tempMatrix);
        this.fillPath.transform(this.tempMatrix);
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 23104).isSupported) {
            return;
        }
        this.fillPath.reset();
        this.borderPath.reset();
    }
}
