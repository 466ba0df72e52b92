/*
 * Geometry helpers for photo editing: distances and angles between points, rotating and scaling
 * points and rectangles about a given centre, and fitting a bitmap into a rectangle through a
 * Matrix. Arguments that are PointF or RectF objects are changed in place. rotateRect rotates each
 * corner with rotatePoint, then hands the four moved corners to sortedCornerRect to rebuild a
 * rectangle. Every method except scaleRectAbout first calls PatchProxy.proxy. When that result
 * reports isSupported, its value is returned and the body below is skipped.
 */
package com.ss.android.photoeditor.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PhotoEditorUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void recycleBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 22498).isSupported) {
            return;
        }
        // Null and already-recycled bitmaps are skipped, so a second call on the same bitmap does
        // nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    //两点之间的距离
    public static float distance(float x1, float y1, float x2, float y2) {
        PatchProxyResult proxy_result = PatchProxy.proxy(new Object[]{new Float(x1), new Float(y1), new Float(x2), new Float(y2)}, null, changeQuickRedirect, true, 22499);
        if (proxy_result.isSupported) {
            return ((Float) proxy_result.result).floatValue();
        }
        // Euclidean distance. For example, (0,0) and (3,4) give 5.
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    //从中心点看向 （x1，y1） 和 （x2，y2）两点之间旋转的角度
    public static float angleBetweenDegrees(float x1, float y1, float x2, float y2, float centerX, float centerY) {
        PatchProxyResult proxy_result = PatchProxy.proxy(new Object[]{new Float(x1), new Float(y1), new Float(x2), new Float(y2), new Float(centerX), new Float(centerY)}, null, changeQuickRedirect, true, 22500);
        if (proxy_result.isSupported) {
            return ((Float) proxy_result.result).floatValue();
        }
        // atan2 gives radians in (-π, π], measured from the positive x axis around the centre. In
        // screen coordinates, where y grows downward, a rising angle turns clockwise.
        double startAngle = Math.atan2(y1 - centerY, x1 - centerX);
        double endAngle = Math.atan2(y2 - centerY, x2 - centerX);
        Log.d("PhotoEditorUtil", "开始角度 = " + startAngle / Math.PI * 180 + " , 结束角度 = " + endAngle / Math.PI * 180);
        // The difference is not wrapped into (-180, 180], so it can span (-360, 360). For example,
        // a start at 170° and an end at -170° return -340°, not 20°.
        return (float) ((endAngle - startAngle) / Math.PI * 180);
    }

    //旋转点
    public static void rotatePoint(PointF point, float centerX, float centerY, int rotation) {
        if (PatchProxy.proxy(new Object[]{point, new Float(centerX), new Float(centerY), new Integer(rotation)}, null, changeQuickRedirect, true, 22501).isSupported) {
            return;
        }
        // 0.017453292f is π/180, which turns the integer degrees into radians. This is the
        // standard rotation about (centerX, centerY). For example, (10,0) about (0,0) by 90 gives
        // about (0,10), a clockwise quarter turn on screen.
        float newX = (float) ((point.x - centerX) * Math.cos(rotation * 0.017453292f) - (point.y - centerY) * Math.sin(rotation * 0.017453292f) + centerX);
        float newY = (float) ((point.x - centerX) * Math.sin(rotation * 0.017453292f) + (point.y - centerY) * Math.cos(rotation * 0.017453292f) + centerY);
        // Both new values are computed before either field is written, because the newY formula
        // still needs the original point.x.
        point.x = newX;
        point.y = newY;
    }

    //缩放矩阵
    public static void scaleRectUniform(RectF rect, float aboutX, float aboutY, float scale) {
        if (PatchProxy.proxy(new Object[]{rect, new Float(aboutX), new Float(aboutY), new Float(scale)}, null, changeQuickRedirect, true, 22502).isSupported) {
            return;
        }
        // Using one factor for both axes keeps the rectangle's aspect ratio.
        scaleRectAbout(rect, aboutX, aboutY, scale, scale);
    }

    /**
     * Each edge moves away from the pivot in proportion to its distance from it. For example, left
     * 10 about aboutX 0 with scaleX 2 becomes 20, and an edge lying on the pivot stays put.
     */
    public static void scaleRectAbout(RectF rect, float aboutX, float aboutY, float scaleX, float scaleY) {
        rect.left = (rect.left - aboutX) * scaleX + aboutX;
        rect.right = (rect.right - aboutX) * scaleX + aboutX;
        rect.top = (rect.top - aboutY) * scaleY + aboutY;
        rect.bottom = (rect.bottom - aboutY) * scaleY + aboutY;
    }

    //旋转矩阵
    public static void rotateRect(RectF rect, int rotation, float centerX, float centerY) {
        if (PatchProxy.proxy(new Object[]{rect, new Integer(rotation), new Float(centerX), new Float(centerY)}, null, changeQuickRedirect, true, 22503).isSupported) {
            return;
        }
        // All four corners are rotated, and they keep their pre-rotation names even though, say,
        // leftTop may no longer be top-left. sortedCornerRect works out which points now bound the
        // result.
        PointF leftTop = new PointF(rect.left, rect.top);
        PointF rightTop = new PointF(rect.right, rect.top);
        PointF leftBottom = new PointF(rect.left, rect.bottom);
        PointF rightBottom = new PointF(rect.right, rect.bottom);
        rotatePoint(leftTop, centerX, centerY, rotation);
        rotatePoint(rightTop, centerX, centerY, rotation);
        rotatePoint(leftBottom, centerX, centerY, rotation);
        rotatePoint(rightBottom, centerX, centerY, rotation);

        // The rectangle passed in is overwritten with the rebuilt one.
        rect.set(sortedCornerRect(leftTop, rightTop, leftBottom, rightBottom));
    }

    //设置图片适配裁剪区域大小
    public static void fitBitmapToRect(Matrix matrix, Bitmap bitmap, RectF rectF) {
        if (PatchProxy.proxy(new Object[]{matrix, bitmap, rectF}, null, changeQuickRedirect, true, 22508).isSupported) {
            return;
        }
        if (matrix == null || bitmap == null || rectF == null) {
            return;
        }

        // reset drops any earlier transform, so the scale and translate below are not stacked on
        // an old one.
        matrix.reset();
        // Only the width ratio is used, and the height scales by the same factor, so the image may
        // end above or below rectF.bottom. For example, a 1000x800 bitmap into a rect 500 wide
        // gets scale 0.5 and is drawn 500x400 from the rect's top-left.
        float scaleX = rectF.width() / bitmap.getWidth();
        //以裁剪框的宽为基础，等比例缩放图片（不变形）
        float mScale = scaleX;

        float startX = rectF.left;
        float startY = rectF.top;

        // The scale is applied before the translate, so the bitmap is shrunk about the origin
        // first and the offset is not itself scaled.
        matrix.postScale(mScale, mScale);
        matrix.postTranslate(startX, startY);
    }

    //重矩形的四个点计算出组成的矩形
    public static RectF sortedCornerRect(PointF leftTop, PointF rightTop, PointF leftBottom, PointF rightBottom) {
        PatchProxyResult proxy_result = PatchProxy.proxy(new Object[]{leftTop, rightTop, leftBottom, rightBottom}, null, changeQuickRedirect, true, 22509);
        if (proxy_result.isSupported) {
            return (RectF) proxy_result.result;
        }

        // 结果矩形取 leftTop 为左上角，rightTop 为右下角
        if (Math.abs(leftTop.x - rightTop.x) < 3) {
            if (leftTop.x < leftBottom.x) { //leftTop 在 leftBottom左边
                leftTop = leftTop.y < rightTop.y ? leftTop : rightTop;
                rightTop = leftBottom.y > rightBottom.y ? leftBottom : rightBottom;
            } else {
                // For example, rect (0,0,4,2) turned 90° about the origin gives leftTop (0,0),
                // rightTop (0,4), leftBottom (-2,0), rightBottom (-2,4). This branch picks (-2,0)
                // and (0,4), giving (-2,0,0,4).
                leftBottom = leftBottom.y < rightBottom.y ? leftBottom : rightBottom;
                rightTop = leftTop.y > rightTop.y ? leftTop : rightTop;
                leftTop = leftBottom;
            }
        } else if (Math.abs(leftTop.x - leftBottom.x) < 3) {
            if (leftTop.x < rightTop.x) { //leftTop 在 rightTop左边
                leftTop = leftTop.y < leftBottom.y ? leftTop : leftBottom;
                rightTop = rightTop.y > rightBottom.y ? rightTop : rightBottom;
            } else {
                rightTop = rightTop.y < rightBottom.y ? rightTop : rightBottom;
                leftBottom = leftTop.y > leftBottom.y ? leftTop : leftBottom;
                leftTop = rightTop;
                rightTop = leftBottom;
            }
        } else {    // 顶边倾斜
            if (leftTop.x < rightTop.x) { //leftTop 在 rightTop左边
                leftTop = leftTop.y < rightBottom.y ? leftTop : rightBottom;
                rightTop = leftBottom.y > rightTop.y ? leftBottom : rightTop;
            } else {
                rightTop = rightTop.y < leftBottom.y ? rightTop : leftBottom;
                leftBottom = leftTop.y > rightBottom.y ? leftTop : rightBottom;
                leftTop = rightTop;
                rightTop = leftBottom;
            }
        }

        return new RectF(leftTop.x, leftTop.y, rightTop.x, rightTop.y);

    }

}
