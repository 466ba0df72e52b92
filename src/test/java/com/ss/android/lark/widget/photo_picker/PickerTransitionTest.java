/*
 * Tests the picker's shared-view transition. Launch bounds go into the intent as left, top, width
 * and height extras, and the animation manager reads them together with the shared view and
 * returns the exit animation. After layout, a pre-draw pass starts the enter animation from the
 * launch bounds, and advancing the main looper plays it to the view's own size. Exit animates back
 * to the launch bounds and finishes the activity only once that has run.
 */
package com.ss.android.lark.widget.photo_picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.lark.widget.photo_picker.animation.AnimationManager;
import com.ss.android.lark.widget.photo_picker.animation.BaseExitAnimation;
import com.ss.android.lark.widget.photo_picker.animation.activity_transition.core.TransitionAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerTransitionTest {

    @Test
    public void sharedViewMovesInFromTheLaunchBoundsAndBackOutBeforeTheScreenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View shared = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(shared, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        Intent intent = new Intent()
                .putExtra(TransitionAnimation.KEY_LEFT, 0).putExtra(TransitionAnimation.KEY_TOP, 0)
                .putExtra(TransitionAnimation.KEY_WIDTH, 50).putExtra(TransitionAnimation.KEY_HEIGHT, 50);

        // Built before layout; the enter animation starts on the later pre-draw pass, once the
        // view's real size is known.
        BaseExitAnimation exit = AnimationManager.create(activity).setIntent(intent).setSharedView(shared)
                .createExitAnimation(null);
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);
        // Pre-draw is dispatched by hand because nothing draws in this test.
        shared.getViewTreeObserver().dispatchOnPreDraw();
        // it starts at the launch bounds (a quarter of its width, half its height) ...
        assertEquals(0.25f, shared.getScaleX(), 0.001f);
        assertEquals(0.5f, shared.getScaleY(), 0.001f);
        // One second of looper time lets the enter animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // ... and grows to its own place
        assertEquals(1f, shared.getScaleX(), 0.001f);

        exit.exit(activity);
        // Exit first animates and does not finish the activity right away.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After another second the view is back at launch scale and only then is the activity
        // finishing.
        assertEquals(0.25f, shared.getScaleX(), 0.001f);
        assertTrue(activity.isFinishing());
    }
}
