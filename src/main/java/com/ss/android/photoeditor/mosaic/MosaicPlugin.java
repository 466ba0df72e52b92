/*
 * Finger-painted mosaic over the picture through a BrushMosaicStrategy, whose layer is shown in
 * layerView. The strategy is set up on the first touch once the view has a size, then gets every
 * touch, and its source follows each edit or undo.
 */
package com.ss.android.photoeditor.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.ss.android.photoeditor.base.PaintLayerPlugin;

/**
 * The mosaic tool: the finger paints mosaic over the picture (BrushMosaicStrategy); each stroke is
 * one edit.
 */
public class MosaicPlugin extends PaintLayerPlugin {
    private final BrushMosaicStrategy strategy;

    public MosaicPlugin(Context context) {
        super(context);
        strategy = new BrushMosaicStrategy(context);
        strategy.setEditorView(layer -> layerView.setImageBitmap(layer));
    }

    @Override
    protected void prepare(int width, int height, RectF shown) {
        strategy.setSourceBitmap(bitmap);
        // The mosaic layer is painted over exactly where the picture shows, so shown serves as
        // both imageRect and sourceRect.
        strategy.setRects(new RectF(0, 0, width, height), shown, shown);
        strategy.prepare();
    }

    @Override
    protected void paint(MotionEvent event) {
        strategy.onTouchEvent(event);
    }

    @Override
    protected void onPictureChanged(Bitmap picture) {
        // Later strokes take their mosaic from the picture as edited so far.
        strategy.setSourceBitmap(picture);
    }
}
