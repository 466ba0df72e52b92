/*
 * Robolectric tests of the mosaic brush. A drag on a 400 x 400 picture must refresh the editor
 * view at least once, record exactly one edit in EditActionManager and keep the picture's width.
 * MosaicUtil.pixelate must return a bitmap of the same size as its input.
 */
package com.ss.android.photoeditor.mosaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ss.android.photoeditor.base.EditActionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Mosaic brush: a drag paints the mosaic layer and records one edit; MosaicUtil.pixelate keeps
 * the picture's size.
 */
@RunWith(RobolectricTestRunner.class)
public class BrushMosaicStrategyTest {
    /**
     * Clears the shared manager so edits from one test do not count in the next.
     */
    @After
    public void tearDown() {
        EditActionManager.getInstance().clear();
    }

    private static void touch(BrushMosaicStrategy strategy, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        strategy.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragPaintsTheLayerAndRecordsOneEdit() {
        Bitmap source = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        EditActionManager.getInstance().init(source);
        // A one-element array, so the anonymous editor view can increase the count.
        final int[] refreshes = {0};
        BrushMosaicStrategy strategy = new BrushMosaicStrategy(RuntimeEnvironment.getApplication());
        strategy.setSourceBitmap(source);
        // The three rects all cover the full 400 x 400 picture.
        strategy.setRects(new RectF(0, 0, 400, 400), new RectF(0, 0, 400, 400), new RectF(0, 0, 400, 400));
        strategy.setEditorView(new AbstractMosaicStrategy.IMosaicEditorView() {
            @Override
            public void invalidate(Bitmap mosaicLayer) {
                refreshes[0]++;
            }
        });
        strategy.setBrushSize(20);
        // Called after the source, rects, view and brush size are set and before any touch reaches
        // the strategy.
        strategy.prepare();

        // A single drag from (100,100) to (200,150), ended by an up at the same point.
        touch(strategy, MotionEvent.ACTION_DOWN, 100, 100);
        touch(strategy, MotionEvent.ACTION_MOVE, 200, 150);
        touch(strategy, MotionEvent.ACTION_UP, 200, 150);

        assertTrue(refreshes[0] > 0);
        assertEquals(1, EditActionManager.getInstance().getActionCount());
        // The picture after the edit keeps the source's width of 400.
        assertEquals(400, EditActionManager.getInstance().getCurrentBitmap().getWidth());
    }

    @Test
    public void pixelateKeepsSize() {
        // A 100 x 50 input must come back as 100 x 50.
        Bitmap pixelated = MosaicUtil.pixelate(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        assertEquals(100, pixelated.getWidth());
        assertEquals(50, pixelated.getHeight());
    }
}
