/*
 * Robolectric test of graffiti strokes over a 200 x 100 picture shown in a 100 x 50 view. Each
 * touch is a single-pointer MotionEvent sent to the helper. The test checks EditActionManager's
 * action count after a tap and after a drag, and checks the size of the layer passed to the layer
 * callback.
 */
package com.ss.android.photoeditor.graffiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ss.android.photoeditor.base.EditActionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A graffiti stroke past the touch slop becomes one edit; a tap records none.
 */
@RunWith(RobolectricTestRunner.class)
public class GraffitiDrawHelperTest {
    private GraffitiDrawHelper helper;
    private Bitmap lastLayer;

    @Before
    public void setUp() {
        // The manager's picture is 200 x 100, the size the committed stroke must keep.
        EditActionManager.getInstance().init(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // The first rect matches the 200 x 100 picture; the second, like the view dependency's 100
        // x 50, matches the view.
        helper = new GraffitiDrawHelper(RuntimeEnvironment.getApplication(), new RectF(0, 0, 200, 100),
                new RectF(0, 0, 100, 50), new GraffitiDrawHelper.OnGraffitiLayerChangedCallback() {
            @Override
            public void onLayerChanged(Bitmap bitmap) {
                lastLayer = bitmap;
            }
        }, new GraffitiDrawHelper.ViewDependency() {
            @Override
            public int getWidth() {
                return 100;
            }

            @Override
            public int getHeight() {
                return 50;
            }
        });
        // A stroke needs a color to draw with.
        helper.setColor(0xFFFF0000);
    }

    @After
    public void tearDown() {
        EditActionManager.getInstance().clear();
    }

    private void touch(int action, float x, float y) {
        // Down and event time are both now, and the event is recycled once the helper has handled
        // it.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        helper.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void strokeIsRecordedOnceAndTapIsNot() {
        // Down and up at the same point is a tap, which must leave the action count at 0.
        touch(MotionEvent.ACTION_DOWN, 5, 5);
        touch(MotionEvent.ACTION_UP, 5, 5);
        assertEquals(0, EditActionManager.getInstance().getActionCount());

        touch(MotionEvent.ACTION_DOWN, 5, 5);
        // From (5,5) to (60,40) is a move of 55 by 35 pixels, well past the touch slop, so this
        // gesture is a stroke.
        touch(MotionEvent.ACTION_MOVE, 60, 40);
        touch(MotionEvent.ACTION_MOVE, 90, 45);
        touch(MotionEvent.ACTION_UP, 90, 45);
        assertEquals(1, EditActionManager.getInstance().getActionCount());
        assertNotNull(lastLayer);
        // The committed layer has the target (picture) size, not the view size.
        assertEquals(200, lastLayer.getWidth());
        // The manager's current picture keeps the picture's width of 200 after the stroke is
        // committed.
        assertEquals(200, EditActionManager.getInstance().getCurrentBitmap().getWidth());
    }
}
