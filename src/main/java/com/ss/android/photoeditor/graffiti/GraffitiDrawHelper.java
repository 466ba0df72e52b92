/*
 * Turns finger strokes into a graffiti layer bitmap. Touch events build a Path in view
 * coordinates, and each move redraws that path alone into a view-sized scratch bitmap. The
 * committed layer and the scratch bitmap, scaled and shifted by a matrix, are then composed into a
 * preview bitmap, which goes to the callback. On up or cancel after a real stroke, the stroke is
 * recorded as an edit action, stamped into the layer bitmap with the same matrix, and the layer
 * goes to the callback. The scratch bitmap is sized to the view; the layer and preview bitmaps are
 * sized to targetRect.
 */
package com.ss.android.photoeditor.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.photoeditor.base.ActionMoveThresholdUtil;
import com.ss.android.photoeditor.base.EditActionManager;
import com.ss.android.photoeditor.util.PhotoEditorUtil;

public class GraffitiDrawHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Start of the current gesture in view coordinates. Both fields start at 0, and the move
     * handling treats exactly (0,0) as a missing down.
     */
    private float downY;
    private float downX;

    public interface ViewDependency {
        int getWidth();
        int getHeight();
    }

    public interface OnGraffitiLayerChangedCallback {
        void onLayerChanged(Bitmap bitmap);
    }

    private Context context;
    /**
     * Built once from the view size, so left and top are always 0 and dx, dy reduce to
     * -sourceRect.left * scale and -sourceRect.top * scale.
     */
    private RectF viewRect;
    private RectF targetRect;
    private RectF sourceRect;

    private Paint paint;
    private int strokeWidth;
    @ColorInt private int color;
    /**
     * Each down replaces this object rather than resetting it, so a Path already handed to a
     * recorded edit action is not changed by the next gesture.
     */
    private Path path;

    /**
     * Holds only the stroke in progress. It is cleared before every redraw and after each commit.
     */
    private Canvas viewCanvas;
    private Bitmap viewBitmap;

    private Canvas layerCanvas;
    private Bitmap layerBitmap;

    private Canvas previewCanvas;

    private Bitmap previewBitmap;

    private ViewDependency viewDependency;

    /** Whether the current gesture has passed the move threshold */
    private boolean moved = false;

    /** Whether the current gesture has drawn a stroke that still needs to be committed */
    boolean hasStroke = false;

    int layerMode = 1;

    private OnGraffitiLayerChangedCallback callback;
    private Matrix matrix = new Matrix();

    GraffitiDrawHelper(Context context, RectF targetRect, RectF sourceRect,
                       OnGraffitiLayerChangedCallback callback, ViewDependency viewDependency) {
        this.context = context;
        this.targetRect = targetRect;
        this.sourceRect = sourceRect;
        this.callback = callback;
        this.viewDependency = viewDependency;

        // The width and height are read once here for the matrix, while recordEdit reads the
        // current size again for each action.
        this.viewRect = new RectF(0, 0, viewDependency.getWidth(), viewDependency.getHeight());

        // The color field is still 0 when initPaint runs, so the paint draws fully transparent
        // until setColor is called.
        initPaint();
        initBitmaps();

        path = new Path();

        // The sizes are cast to int, so a targetRect narrower than one pixel gives a width of 0,
        // and Bitmap.createBitmap throws IllegalArgumentException.
        layerBitmap = Bitmap.createBitmap(((int) targetRect.width()), ((int) targetRect.height()),
                                          Bitmap.Config.ARGB_4444);
        layerCanvas = new Canvas(layerBitmap);

        previewBitmap = Bitmap.createBitmap(((int) targetRect.width()), ((int) targetRect.height()),
                                            Bitmap.Config.ARGB_4444);
        previewCanvas = new Canvas(previewBitmap);
    }

    private void initPaint() {
        // When the patch proxy reports the call as supported, the method returns without running
        // its own body; every method below follows the same pattern.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22145).isSupported) {
            return;
        }
        // This width is in view pixels. Stamping into the layer scales it by the matrix, e.g. 30
        // becomes 15 at scale 0.5.
        strokeWidth = 30;

        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // Rounds the corners of the polyline that lineTo builds, so fast moves don't show sharp
        // joints.
        paint.setPathEffect(new CornerPathEffect(10));
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void initBitmaps() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22146).isSupported) {
            return;
        }
        viewBitmap = Bitmap.createBitmap(viewDependency.getWidth(), viewDependency.getHeight(),
                                         Bitmap.Config.ARGB_4444);
        viewCanvas = new Canvas(viewBitmap);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    void setStrokeWidth(int strokeWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(strokeWidth)}, this, changeQuickRedirect, false, 22147).isSupported) {
            return;
        }
        // Because the whole path is redrawn on every move, the new width also applies to the part
        // of a stroke already drawn in the current gesture.
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(this.strokeWidth);
    }

    public int getColor() {
        return color;
    }

    void setColor(@ColorInt int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 22148).isSupported) {
            return;
        }
        this.color = color;
        paint.setColor(this.color);
    }

    void onTouchEvent(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22149).isSupported) {
            return;
        }
        handleTouch(event);
    }

    private void handleTouch(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22150).isSupported) {
            return;
        }
        // getAction is not masked, so multi-touch pointer actions carry index bits and match none
        // of these cases.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasStroke = false;
                moved = false;
                downX = event.getX();
                downY = event.getY();
                path = new Path();
                path.moveTo(downX, downY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within the threshold of the down point are ignored. Once moved is set, the
                // check is skipped for the rest of the gesture.
                if (!moved && !ActionMoveThresholdUtil.isOverThreshold(context, downX,
                                                                       downY, event.getX(), event.getY())) {
                    break;
                }
                moved = true;
                hasStroke = true;

                // With no recorded down point, the stroke starts from the first move past the
                // threshold.
                if (downY == 0f && downX == 0f) {
                    downX = event.getX();
                    downY = event.getY();
                    path = new Path();
                    path.moveTo(downX, downY);
                }

                float x = event.getX();
                float y = event.getY();

                path.lineTo(x, y);

                // draw stroke to canvas
                drawCurrentPath();

                // compose layer and current stroke into the preview
                drawPreview();

                // The same previewBitmap object is passed on every move and overwritten by the
                // next one.
                callback.onLayerChanged(previewBitmap);

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap or a gesture that never passed the threshold leaves hasStroke false, so
                // nothing is recorded or committed.
                if (hasStroke) {
                    // Recording must come before commitLayer, which clears the scratch bitmap. The
                    // action copies the paint but keeps this path.
                    recordEdit();
                    commitLayer();
                    callback.onLayerChanged(layerBitmap);
                }
                hasStroke = false;
                break;
        }
    }

    private void recordEdit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22151).isSupported) {
            return;
        }
        Log.d("GGGGG", "record()");
        // The bounds are a copy of sourceRect; the extent is a new rectangle of the current view
        // size.
        GraffitiEditAction action = new GraffitiEditAction(path, paint,
                sourceRect,
                new RectF(0, 0, viewDependency.getWidth(), viewDependency.getHeight()));

        EditActionManager.getInstance().addAction(action);
    }

    private void drawPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22152).isSupported) {
            return;
        }
        // Clearing first stops earlier frames of the stroke from staying in the preview.
        previewCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

        previewCanvas.drawBitmap(layerBitmap, 0, 0, null);

        // Returns the shared matrix field, which commitLayer also resets and reuses.
        Matrix transform = computeTransform();

        previewCanvas.drawBitmap(viewBitmap, transform, null);
    }

    @NonNull
    private Matrix computeTransform() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22153);
        if (result.isSupported) {
            return (Matrix) result.result;
        }
        matrix.reset();

        // The width ratio is used for both axes. Example: target width 500, source width 1000,
        // source left 100 gives scale 0.5 and dx = 0 - 100 * 0.5 = -50, so view x 300 lands at 300
        // * 0.5 - 50 = 100 in the layer.
        float scale = targetRect.width() / sourceRect.width();

        float dx = viewRect.left - sourceRect.left * scale;
        float dy = viewRect.top - sourceRect.top * scale;

        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);

        return matrix;
    }

    private void drawCurrentPath() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22154).isSupported) {
            return;
        }
        viewCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        viewCanvas.drawPath(path, paint);
    }

    private void commitLayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22155).isSupported) {
            return;
        }
        // Builds the same matrix as computeTransform, so the committed stroke lands exactly where
        // the preview showed it.
        matrix.reset();

        float scale = targetRect.width() / sourceRect.width();

        float dx = viewRect.left - sourceRect.left * scale;
        float dy = viewRect.top - sourceRect.top * scale;

        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);

        layerCanvas.drawBitmap(viewBitmap, matrix, null);
        // Clears the scratch bitmap so the next stroke starts from empty and the preview doesn't
        // show this stroke twice.
        viewCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

    }

    void recycle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22156).isSupported) {
            return;
        }
        // After this the layer and scratch bitmaps can no longer be drawn, so no further touches
        // or layer changes should reach the helper.
        PhotoEditorUtil.recycleBitmap(layerBitmap);
        PhotoEditorUtil.recycleBitmap(viewBitmap);
    }

    void replaceLayer(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 22157).isSupported) {
            return;
        }
        PhotoEditorUtil.recycleBitmap(layerBitmap);
        // The given bitmap is scaled with filtering to the target size and becomes the new layer.
        // Drawing continues on it through the new canvas.
        layerBitmap = Bitmap.createScaledBitmap(bitmap, (int) targetRect.width(),
                                                (int) targetRect.height(), true);
        layerCanvas = new Canvas(layerBitmap);
        viewCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        callback.onLayerChanged(layerBitmap);
    }

    /**
     * Holds one recorded stroke. The paint is copied, so later color or width changes leave it
     * unchanged; the path is stored by reference.
     */
    public static class GraffitiEditAction extends EditActionManager.EditAction {
        public static ChangeQuickRedirect changeQuickRedirect;

        private RectF bounds;
        private Path path;
        private Paint paint;
        private RectF extent;

        GraffitiEditAction(Path path, Paint paint, RectF bounds, RectF extent) {
            this.paint = new Paint(paint);
            this.path = path;
            this.bounds = new RectF(bounds);
            this.extent = extent;
        }

        @Override
        public RectF getExtent() {
            return extent;
        }

        @Override
        public RectF getBounds() {
            return bounds;
        }

        @Override
        public Bitmap renderBitmap() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22158);
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
            // Draws the path unscaled, in view coordinates, onto a fresh bitmap the size of the
            // extent.
            Bitmap bitmap = Bitmap.createBitmap(((int) extent.width()), (int) extent.height(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawPath(path, paint);

            return bitmap;
        }

        @Override
        public EditActionManager.EditResult apply(EditActionManager.EditResult source) {
            // Returns the given result unchanged, so applying this action does not alter it.
            return source;
        }
    }
}
