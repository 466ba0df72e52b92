/*
 * Checks that the crash guard installed by Godzilla swallows only the crash shapes its plugins
 * recognise and hands every other throwable to the handler that was the default before it. The
 * test puts a recording handler in place, builds and starts Godzilla with three plugins, then
 * starts it again for REGISTER_EXCEPTION, after which the default handler has changed. It then
 * calls that guard directly with crafted throwables and checks what reached the recorder and in
 * what order.
 */
package com.bytedance.platform.godzilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.WindowManager;

import com.bytedance.platform.godzilla.crash.ProviderInstalledFailedPlugin;
import com.bytedance.platform.godzilla.crash.uncaughtexecption.FinalizeTimeoutPlugin;
import com.bytedance.platform.godzilla.crash.uncaughtexecption.ToastBadTokenPlugin;
import com.bytedance.platform.godzilla.plugin.StartType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

@RunWith(RobolectricTestRunner.class)
public class GodzillaCrashGuardTest {
    /**
     * Captured when JUnit creates the test instance, before the test swaps the handler, so restore
     * can put the process-wide default back and the guard does not leak into later tests.
     */
    private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    /**
     * Gives the throwable a single stack frame so the guard sees it as thrown from
     * className.method; the test relies on this, since the toast and dialog BadTokenExceptions
     * differ only in that frame.
     */
    private static Throwable thrownAt(Throwable e, String className, String method) {
        e.setStackTrace(new StackTraceElement[]{new StackTraceElement(className, method, "X.java", 1)});
        return e;
    }

    @Test
    public void registeredPluginsSwallowKnownCrashesAndPassOthersOn() {
        final List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                passedOn.add(e);
            }
        });
        Godzilla.Builder builder = new Godzilla.Builder((Application) RuntimeEnvironment.getApplication());
        builder.addPlugin(new ToastBadTokenPlugin());
        builder.addPlugin(new FinalizeTimeoutPlugin());
        builder.addPlugin(new ProviderInstalledFailedPlugin());
        Godzilla.init(builder.build()).start();
        Godzilla.getInstance().start(StartType.REGISTER_EXCEPTION);

        // The guard is whatever default handler Godzilla left in place; it must differ from the
        // saved one, or the calls below would exercise the recorder instead of the guard.
        Thread.UncaughtExceptionHandler guard = Thread.getDefaultUncaughtExceptionHandler();
        assertNotSame(saved, guard);
        Thread worker = new Thread("worker");
        Throwable toast = thrownAt(new WindowManager.BadTokenException("token null"), "android.widget.Toast$TN", "handleShow");
        guard.uncaughtException(worker, toast);
        // This finalize timeout is swallowed only because it comes from a thread with this name;
        // the same exception on the worker thread below is passed on.
        guard.uncaughtException(new Thread("FinalizerWatchdogDaemon"), new TimeoutException("finalize() timed out"));
        assertTrue(passedOn.isEmpty());

        // the same exception from elsewhere, a timeout on another thread, and an OOM all crash
        Throwable dialog = thrownAt(new WindowManager.BadTokenException("token null"), "android.app.Dialog", "show");
        Throwable timeout = new TimeoutException("finalize() timed out");
        Throwable oom = new RuntimeException(new OutOfMemoryError());
        guard.uncaughtException(worker, dialog);
        guard.uncaughtException(worker, timeout);
        guard.uncaughtException(worker, oom);
        // Each unmatched throwable is passed on as is and in call order, so the recorder holds the
        // very same three objects; an OutOfMemoryError wrapped as a cause is not swallowed either.
        assertEquals(3, passedOn.size());
        assertSame(dialog, passedOn.get(0));
        assertSame(timeout, passedOn.get(1));
        assertSame(oom, passedOn.get(2));
    }
}
