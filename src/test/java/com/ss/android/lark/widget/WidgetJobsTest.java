/*
 * Tests several widgets under Robolectric: a click listener that drops repeat taps, a breadcrumb
 * row, the activity stack used by slide-back, a span that draws a mention label, and a span that
 * loads an image from a path. Each test builds its widget on the application or an activity and
 * drives it with clicks, layout, lifecycle calls or drawing. It then checks what is shown or
 * reported. Timing is advanced on the main looper's clock rather than waited out, except for the
 * image load, which polls real time.
 */
package com.ss.android.lark.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import android.widget.EditText;
import android.widget.TextView;

import com.ss.android.lark.image.ImageLoader;
import com.ss.android.lark.slideback.ActivityStack;
import com.ss.android.lark.widget.crumbs.BreadcrumbsItem;
import com.ss.android.lark.widget.crumbs.DepartmentBreadcrumbsView;
import com.ss.android.lark.widget.crumbs.IBreadcrumbsListener;
import com.ss.android.lark.slideback.SlideBack;
import com.ss.android.lark.widget.listener.OnSingleClickListener;
import com.ss.android.lark.widget.span.AtTagSpan;
import com.ss.android.lark.widget.span.UrlImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetJobsTest {

    @Test
    public void singleClickListenerDropsTheSecondTapOfADoubleTap() {
        final int[] clicks = {0};
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clicks[0]++;
            }
        });
        // Two clicks with no time between them: the second falls inside the listener's window and
        // is dropped.
        view.performClick();
        view.performClick();
        assertEquals(1, clicks[0]);

        // Advances the paused main looper's clock by 700 ms, enough for the listener to accept a
        // new tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        view.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void breadcrumbsAlternateNamesAndArrowsAndReportTheTappedLevel() {
        DepartmentBreadcrumbsView crumbs = new DepartmentBreadcrumbsView(RuntimeEnvironment.getApplication());
        final List<String> tapped = new ArrayList<>();
        crumbs.setListener(new IBreadcrumbsListener() {
            @Override
            public void onItemClick(BreadcrumbsItem item, int index) {
                tapped.add(index + ":" + item.getTitle());
            }
        });
        // Three items are set before measure and layout; only the last one is built with true.
        crumbs.setItems(new ArrayList<>(Arrays.asList(new BreadcrumbsItem("Company", false),
                new BreadcrumbsItem("R&D", false), new BreadcrumbsItem("Video", true))));
        crumbs.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        crumbs.layout(0, 0, 2000, 100);

        // Three names with an arrow between each pair gives 5 children, with names at 0, 2 and 4
        // and arrows at 1 and 3.
        assertEquals(5, crumbs.getChildCount());
        TextView last = (TextView) crumbs.getChildAt(4);
        assertEquals("Video", last.getText().toString());
        // The item built with true takes N500; the earlier names take B500.
        assertEquals(crumbs.getResources().getColor(com.ss.android.lark.widgets.R.color.lkui_N500), last.getCurrentTextColor());
        assertEquals(crumbs.getResources().getColor(com.ss.android.lark.widgets.R.color.lkui_B500),
                ((TextView) crumbs.getChildAt(2)).getCurrentTextColor());
        // Child 2 is the second name, so the listener gets index 1, the item's place among the
        // names rather than its child index.
        crumbs.getChildAt(2).performClick();
        assertEquals(Arrays.asList("1:R&D"), tapped);
    }

    @Test
    public void activityStackFindsTheLiveActivityBelowTheCurrentOne() {
        // Initialised before the activities are built, so each of them is tracked.
        SlideBack.init(RuntimeEnvironment.getApplication());
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        Activity third = Robolectric.buildActivity(Activity.class).setup().get();

        assertSame(second.get(), ActivityStack.INSTANCE.findPreviousActivity(third));
        // A finishing activity is skipped, so the search moves past second to first.
        second.get().finish();
        assertSame(first, ActivityStack.INSTANCE.findPreviousActivity(third));
        // Once second is destroyed, first is still the answer.
        second.destroy();
        assertSame(first, ActivityStack.INSTANCE.findPreviousActivity(third));
        // Nothing lies below the oldest activity, so the result is null.
        assertNull(ActivityStack.INSTANCE.findPreviousActivity(first));
    }

    @Test
    public void atTagSpanMeasuresAndDrawsItsLabel() {
        AtTagSpan span = new AtTagSpan(RuntimeEnvironment.getApplication(), "@Alice Lee");
        Paint paint = new Paint();
        // The width is that of the label given to the constructor, not of the "@1" text the span
        // covers.
        assertEquals((int) paint.measureText("@Alice Lee"), span.getSize(paint, "@1", 0, 2, null));
        span.draw(new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)), "@1", 0, 2, 0f, 0, 30, 40, paint);
        // Drawing leaves B500 set on the paint passed in, so the check reads the caller's paint.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(com.ss.android.lark.linked.emoji.R.color.lkui_B500),
                paint.getColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void urlImageSpanShowsTheImageLoadedFromItsUrl() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(page.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40x20 PNG written to the activity's cache directory; its path is the span's URL.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageLoader.setDependency(() -> false);
        UrlImageSpan span = new UrlImageSpan(page, photo.getPath(), new EditText(page)) {
        };
        Drawable shown = span.getDrawable();
        // Waits up to 5 seconds of real time, idling the main looper every 20 ms so posted load
        // results get delivered, until the drawable has a width.
        for (long end = System.currentTimeMillis() + 5000; shown.getIntrinsicWidth() <= 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = span.getDrawable();
        }
        // Checks only the 2:1 ratio, whatever the scale: for example, 80x40 gives 40 * 40 / 80 =
        // 20.
        assertEquals(20, shown.getIntrinsicHeight() * 40 / shown.getIntrinsicWidth());
    }
}
