/*
 * Exercises two reaction widgets on their own. FlowLayout places adapter tags left to right and
 * wraps when a line is full. ScrollableLayout follows a vertical drag and then snaps. Touches go
 * straight to onTouchEvent, and the snap runs on the main looper, so the test advances it with
 * idleFor before it reads the final scroll.
 */
package com.ss.android.lark.reaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lark.reaction.widget.detailwindow.scroller.DefaultCloseUpAlgorithm;
import com.ss.android.lark.reaction.widget.detailwindow.scroller.ScrollableLayout;
import com.ss.android.lark.reaction.widget.flowlayout.FlowLayout;
import com.ss.android.lark.reaction.widget.flowlayout.TagAdapter;
import com.ss.android.lark.reaction.widget.flowlayout.TagView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReactionWidgetsTest {

    @Test
    public void flowLayoutWrapsTagsOntoNewLinesAndChecksPreselectedOnes() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        // Every tag is a plain 40x30 view, and isSelected marks only "b" as preselected.
        flow.setAdapter(new TagAdapter<String>(Arrays.asList("a", "b", "c")) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                View tag = new View(parent.getContext());
                tag.setLayoutParams(new ViewGroup.LayoutParams(40, 30));
                return tag;
            }

            @Override
            public boolean isSelected(int position, String item) {
                return "b".equals(item);
            }
        });
        // The width is fixed at 100 and the height is unspecified, so the measured height grows
        // with the number of lines: 2 lines of 30 give 60.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());

        assertEquals(3, flow.getChildCount());
        // Two 40px tags fit on a 100px line; the third starts the next line.
        assertEquals(60, flow.getMeasuredHeight());
        assertEquals(40, flow.getChildAt(1).getLeft());
        // The third tag would end at 40 + 40 + 40 = 120, which is past 100, so it wraps to left 0
        // and top 30.
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(30, flow.getChildAt(2).getTop());
        // The children are TagViews, and each one's checked state follows what isSelected said for
        // it.
        assertFalse(((TagView) flow.getChildAt(0)).isChecked());
        assertTrue(((TagView) flow.getChildAt(1)).isChecked());
    }

    @Test
    public void scrollableLayoutSnapsTheHeaderOpenOrClosedWhenReleased() {
        ScrollableLayout layout = new ScrollableLayout(RuntimeEnvironment.getApplication());
        layout.setMaxScrollY(200);
        layout.setCloseUpAlgorithm(new DefaultCloseUpAlgorithm());

        // The finger moves up 120 and the scroll follows it one to one; 120 is past 100, half of
        // the max of 200.
        drag(layout, 300, 180);
        assertEquals(120, layout.getScrollY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Past half of the header: it closes up completely.
        assertEquals(200, layout.getScrollY());

        // Starting from 200, a downward move of 160 leaves 40, which is under half, so the release
        // snaps back to 0.
        drag(layout, 100, 260);
        assertEquals(40, layout.getScrollY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, layout.getScrollY());
    }

    /**
     * Sends one DOWN, one MOVE and one UP at x = 10, straight to onTouchEvent, so no parent
     * interception applies.
     */
    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, toY, 0));
    }
}
