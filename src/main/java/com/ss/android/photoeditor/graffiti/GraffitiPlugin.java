/*
 * Finger-drawn red graffiti over the picture. PaintLayerPlugin calls prepare on the first touch
 * once the view has a size, and again after resume, which builds a GraffitiDrawHelper; touches
 * then reach it through paint, and its layer is shown in layerView. When an edit is added or
 * undone, onPictureChanged hands the helper a blank layer.
 */
package com.ss.android.photoeditor.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.ss.android.photoeditor.base.PaintLayerPlugin;

/**
 * The graffiti tool: the finger draws red strokes over the picture (GraffitiDrawHelper); each
 * stroke is one edit.
 */
public class GraffitiPlugin extends PaintLayerPlugin {
    private GraffitiDrawHelper drawHelper;

    public GraffitiPlugin(Context context) {
        super(context);
    }

    @Override
    protected void prepare(final int width, final int height, RectF shown) {
        // Resume resets the prepared flag, so prepare can run while a helper from the last measure
        // still exists; it is recycled before being replaced.
        if (drawHelper != null) {
            drawHelper.recycle();
        }
        // The helper gets the picture's pixel area and shown, where the picture sits in view
        // coordinates; the view size is captured as measured at this prepare.
        drawHelper = new GraffitiDrawHelper(context, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), shown,
                layer -> layerView.setImageBitmap(layer), new GraffitiDrawHelper.ViewDependency() {
                    @Override
                    public int getWidth() {
                        return width;
                    }

                    @Override
                    public int getHeight() {
                        return height;
                    }
                });
        drawHelper.setColor(Color.RED);
    }

    @Override
    protected void paint(MotionEvent event) {
        drawHelper.onTouchEvent(event);
    }

    @Override
    protected void onPictureChanged(Bitmap picture) {
        // the picture holds the finished strokes now: the layer starts empty again
        if (drawHelper != null && picture != null) {
            // The blank layer matches the current picture's pixel size, so after an undo that
            // changes the picture the layer follows it.
            drawHelper.replaceLayer(Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_4444));
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (drawHelper != null) {
            drawHelper.recycle();
        }
    }
}
