package com.ss.android.lark.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.ss.android.lark.slideback.ActivityStack;
import com.ss.android.lark.slideback.SlideBack;
import com.ss.android.lark.widget.listener.OnSingleClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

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
        view.performClick();
        view.performClick();
        assertEquals(1, clicks[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        view.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void activityStackFindsTheLiveActivityBelowTheCurrentOne() {
        SlideBack.init(RuntimeEnvironment.getApplication());
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        Activity third = Robolectric.buildActivity(Activity.class).setup().get();

        assertSame(second.get(), ActivityStack.INSTANCE.findPreviousActivity(third));
        second.get().finish();
        assertSame(first, ActivityStack.INSTANCE.findPreviousActivity(third));
        second.destroy();
        assertSame(first, ActivityStack.INSTANCE.findPreviousActivity(third));
        assertNull(ActivityStack.INSTANCE.findPreviousActivity(first));
    }
}
