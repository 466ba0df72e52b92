/*
 * Hooks LifecycleHandler to the Robolectric application, reads its static "handler" field by
 * reflection so activity callbacks can be driven by hand, and initialises AppLifecycle. An
 * observer records only changes of isFront. Two activities go through a hand-off and a final stop,
 * with the front flag, state constant and top activity checked along the way, and exactly two
 * recorded changes are expected: true, then false.
 */
package com.norriren.meeting.integrator.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-state feed the main and video-chat modules follow: foreground when an activity starts,
 * background when the last one stops, listeners told once per change.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTest {

    @Test
    public void foregroundAndBackgroundChangesReachListeners() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        LifecycleHandler.setup(application);
        // The callbacks the application hands on as activities start and stop.
        Field field = LifecycleHandler.class.getDeclaredField("handler");
        field.setAccessible(true);
        LifecycleHandler handler = (LifecycleHandler) field.get(null);
        AppLifecycle.getInstance().init(new AppLifecycle.Config.Builder(application).build());
        final List<Boolean> fronts = new ArrayList<>();
        AppLifecycle.ILifecycleObserver observer = (oldState, newState) -> {
            // Other state changes reported to the observer are skipped, so fronts holds only
            // foreground/background transitions.
            if (oldState.isFront != newState.isFront) {
                fronts.add(newState.isFront);
            }
        };
        AppLifecycle.getInstance().addAppStateListener(observer);
        try {
            // get() returns the activity without running its lifecycle, so only the handler calls
            // below reach AppLifecycle.
            Activity first = Robolectric.buildActivity(Activity.class).get();
            Activity second = Robolectric.buildActivity(Activity.class).get();
            handler.onActivityStarted(first);
            handler.onActivityResumed(first);
            assertTrue(AppLifecycle.getInstance().isAppFront());
            assertEquals(AppLifecycle.STATE_FOREGROUND, AppLifecycle.getInstance().getAppState());
            assertSame(first, AppLifecycle.getInstance().getTopActivity());

            // Moving from one activity to the next keeps the app in front.
            handler.onActivityStarted(second);
            // The second activity is started before the first is stopped, as Android orders a
            // hand-off; the assertion that the app stays in front depends on this order.
            handler.onActivityResumed(second);
            handler.onActivityStopped(first);
            handler.onActivityDestroyed(first);
            assertTrue(AppLifecycle.getInstance().isAppFront());
            assertSame(second, AppLifecycle.getInstance().getTopActivity());

            // Stopping the last started activity is what sends the app to the background;
            // destroying it afterwards is not needed for that.
            handler.onActivityStopped(second);
            assertFalse(AppLifecycle.getInstance().isAppFront());
            handler.onActivityDestroyed(second);

            // One true when the first activity starts and one false when the last stops; the
            // hand-off adds none.
            assertEquals(2, fronts.size());
            assertTrue(fronts.get(0));
            assertFalse(fronts.get(1));
        } finally {
            // Removed in finally so a failed assertion does not leave the observer on the
            // AppLifecycle singleton.
            AppLifecycle.getInstance().removeAppStateListener(observer);
        }
    }
}
