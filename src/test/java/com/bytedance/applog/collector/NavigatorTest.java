/*
 * Checks Navigator in two ways. It drives one activity from created through stopped and expects
 * foreground to be reported once on and once off. It also checks that the page helpers build an
 * enter record and a matching close record.
 */
package com.bytedance.applog.collector;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bytedance.applog.IPicker;
import com.bytedance.applog.store.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    @Test
    public void pageVisitsAndForegroundChangesAreTracked() {
        final List<Boolean> foreground = new ArrayList<>();
        Navigator navigator = new Navigator(new IPicker() {
            @Override
            public void onForegroundChanged(boolean isForeground) {
                foreground.add(isForeground);
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        navigator.onActivityCreated(activity, null);
        navigator.onActivityStarted(activity);
        navigator.onActivityResumed(activity);
        navigator.onActivityPaused(activity);
        navigator.onActivityStopped(activity);
        // Only foreground changes reach the picker, so the full cycle must give exactly true and
        // then false.
        assertEquals(Arrays.asList(true, false), foreground);

        Page enter = Navigator.createPage("a.Main", "Home", 1000, null);
        assertEquals("a.Main:Home", enter.name);
        assertEquals(-1, enter.duration);
        assertEquals("", enter.lastPage);
        Page leave = Navigator.closePage(enter, 4500);
        // The close record's duration is the close time minus the enter time, 4500 - 1000 = 3500.
        // The close record carries the close time, while the enter record keeps its own.
        assertEquals(3500, leave.duration);
        assertEquals(4500, leave.timestamp);
        assertEquals(1000, enter.timestamp);
    }
}
