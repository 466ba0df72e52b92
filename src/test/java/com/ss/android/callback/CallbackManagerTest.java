/*
 * Checks the callback wrappers through a Recorder that turns each delivery into a string, so a
 * test can compare exactly which results arrived and in what order. The tests expect a wrapped
 * UIGetDataCallback to deliver at most one result and then report itself canceled. They expect
 * CallbackManager.cancelAll to silence every callback it has wrapped, and any it wraps later. They
 * expect the delay variants to hold results on the main looper until their delay has passed, with
 * Robolectric's shadow looper idled or advanced to release the posted work.
 */
package com.ss.android.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.callback.Entity.ErrorResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CallbackManagerTest {

    /**
     * Records "ok:" plus the value or "error:" plus the code, so a success of "first" becomes
     * "ok:first" and ErrorResult(5) becomes "error:5".
     */
    private static class Recorder implements IGetDataCallback<String> {
        final List<String> results = new ArrayList<>();

        @Override
        public void onSuccess(String s) {
            results.add("ok:" + s);
        }

        @Override
        public void onError(ErrorResult errorResult) {
            results.add("error:" + errorResult.getErrorCode());
        }
    }

    @Test
    public void wrappedCallbackDeliversOnceOnTheMainThread() {
        Recorder recorder = new Recorder();
        UIGetDataCallback<String> callback = new CallbackManager().wrapGetDataCallback(recorder);
        callback.onSuccess("first");
        // This error comes after a success and must be dropped: the checks below expect exactly
        // one entry, the success.
        callback.onError(new ErrorResult(5));
        assertEquals(1, recorder.results.size());
        assertEquals("ok:first", recorder.results.get(0));
        // The callback is expected to be canceled after its one delivery, which is why the later
        // onError had no effect.
        assertTrue(callback.isCanceled());
    }

    @Test
    public void cancelAllStopsDeliveriesOfEveryWrappedCallback() {
        CallbackManager manager = new CallbackManager();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        UIGetDataCallback<String> a = manager.wrapGetDataCallback(first);
        // The cast picks the IGetDataCallback overload of wrapCallback, so cancelAll is checked
        // against both kinds of wrapper.
        IGetDataCallback<String> b = manager.wrapCallback((IGetDataCallback<String>) second);
        manager.cancelAll();
        a.onSuccess("late");
        b.onSuccess("late");
        assertTrue(first.results.isEmpty());
        assertTrue(second.results.isEmpty());
        // Callbacks added after cancelAll are cancelled at once.
        Recorder third = new Recorder();
        manager.wrapGetDataCallback(third).onError(new ErrorResult(1));
        assertTrue(third.results.isEmpty());
    }

    @Test
    public void subclassWithoutWrappedCallbackGetsTheResult() {
        final List<String> got = new ArrayList<>();
        // Built with no callback to wrap, so the result can only reach the overridden onSuccessed.
        UIGetDataCallback<String> callback = new UIGetDataCallback<String>() {
            @Override
            public void onSuccessed(String s) {
                got.add(s);
            }
        };
        // No looper idle follows this call, so the result is expected to be in the list as soon as
        // onSuccess returns.
        callback.onSuccess("x");
        assertEquals(1, got.size());
        assertEquals("x", got.get(0));
    }

    @Test
    public void cancelableExecutorRunsPostedRunnableOnTheMainThread() {
        final List<String> ran = new ArrayList<>();
        new CancelableCallbackExecutor().post(new Runnable() {
            @Override
            public void run() {
                ran.add("run");
            }
        });
        // The post only queues the runnable; idling the main looper is what runs it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ran.size());
    }

    @Test
    public void delayCallbackWaitsItsDelayBeforeDelivering() {
        Recorder recorder = new Recorder();
        UIDelayGetDataCallback<String> callback = new UIDelayGetDataCallback<>(recorder, 1000);
        callback.onSuccess("late");
        // A plain idle runs only work that is already due, so the delivery scheduled 1000 ms ahead
        // must still be pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.results.isEmpty());
        // Advancing the clock by the full delay releases the delivery, giving exactly one
        // "ok:late" entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, recorder.results.size());
        assertEquals("ok:late", recorder.results.get(0));
    }

    @Test
    public void continualDelayCallbackDeliversEachResultAfterItsDelay() {
        Recorder recorder = new Recorder();
        UIDelayContinualGetDataCallback<String> callback = new UIDelayContinualGetDataCallback<>(recorder, 1000);
        // Two results are posted back to back, and both are expected after one 1000 ms advance, so
        // neither replaces the other.
        callback.onSuccess("a");
        callback.onSuccess("b");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.results.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, recorder.results.size());
    }
}
