package com.ss.android.photoeditor.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * A way of painting mosaic with the finger. The rects are: displayRect the view, imageRect where
 * the mosaic layer is painted, sourceRect where the picture is shown (view coordinates). The
 * mosaic layer is handed to editorView after each change.
 */
public abstract class AbstractMosaicStrategy {
    public interface IMosaicEditorView {
        void invalidate(Bitmap mosaicLayer);
    }

    protected Context context;
    protected IMosaicEditorView editorView;
    protected Bitmap sourceBitmap;
    protected Bitmap mosaicBitmap;
    protected Canvas mosaicCanvas;
    protected RectF displayRect = new RectF();
    protected RectF imageRect = new RectF();
    protected RectF sourceRect = new RectF();

    public AbstractMosaicStrategy(Context context) {
        this.context = context;
    }

    public void setEditorView(IMosaicEditorView editorView) {
        this.editorView = editorView;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setRects(RectF displayRect, RectF imageRect, RectF sourceRect) {
        this.displayRect.set(displayRect);
        this.imageRect.set(imageRect);
        this.sourceRect.set(sourceRect);
    }

    public Bitmap getMosaicBitmap() {
        return mosaicBitmap;
    }

    public abstract void prepare();

    public abstract void setBrushSize(int brushSize);

    public abstract void onTouchEvent(MotionEvent event);
}
