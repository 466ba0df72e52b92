package com.ss.android.lark.utils.rxjava;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.lark.utils.LarkRxSchedulers;

/**
 * Runs work on the app's IO pool and posts work to the main thread.
 */
public class RxScheduledExecutor {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public interface Producer<T> {
        T produce();
    }

    public interface Consumer<T> {
        void consume(T data);
    }

    public static void justInIO(Runnable runnable) {
        LarkRxSchedulers.io().scheduleDirect(runnable);
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * Produces on the IO pool, then hands the value (null allowed) to the consumer on the main
     * thread.
     */
    public static <T> void execInIO(final Producer<T> producer, final Consumer<T> consumer) {
        justInIO(new Runnable() {
            @Override
            public void run() {
                final T data = producer.produce();
                if (consumer != null) {
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            consumer.consume(data);
                        }
                    });
                }
            }
        });
    }
}
