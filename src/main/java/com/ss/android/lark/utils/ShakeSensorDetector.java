/*
 * Detects a shake from accelerometer readings. Each sensor event is reduced on the callback thread
 * to three flags: whether total acceleration is above a threshold, whether the x reading changed
 * sign, and whether the y reading changed sign. A task on the core thread pool then appends these
 * flags to a time-ordered linked queue. When the queue spans at least a quarter second, three
 * quarters of its samples are accelerating and both x and y have flipped at least twice, the queue
 * is emptied and the listener is called through the UI executor. start registers for events, stop
 * unregisters them, and queue nodes are recycled through a free list.
 */
package com.ss.android.lark.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.thread.CoreThreadPool;

import java.util.ArrayList;
import java.util.List;

public class ShakeSensorDetector implements SensorEventListener {
    private static final String TAG = ShakeSensorDetector.class.getSimpleName();
    private final Listener listener;
    private Sensor mAccelerometer;
    private SensorManager mSensorManager;
    private final SampleQueue mQueue = new SampleQueue();
    /**
     * Previous x and y readings, kept so the next event can tell whether the sign flipped; they
     * start at 0, so the first event never counts as a flip.
     */
    private float oldAx;
    private float oldAy;
    private float oldAz;

    /**
     * Compared against the acceleration vector's length in m/s²; gravity alone gives about 9.8 at
     * rest, so the light setting of 11 needs only a little extra movement.
     */
    private int accelerationThreshold = DEFAULT_ACCELERATION_THRESHOLD;
    private static final int DEFAULT_ACCELERATION_THRESHOLD = ShakeSensorDetector.SENSITIVITY_LIGHT;
    public static final int SENSITIVITY_LIGHT = 11;
    public static final int SENSITIVITY_MEDIUM = 13;
    public static final int SENSITIVITY_HARD = 15;
    private float THRESHOLD_X = 15;
    private float THRESHOLD_Y = 15;
    private float THRESHOLD_Z = 15;

    public ShakeSensorDetector(Context context,  Listener listener) {
        this.listener = listener;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Installs the binder workaround, which runs at most once per process; see setupHook.
        SystemSensorManagerHookUtil.setupHook(mSensorManager);
    }

    public void start() {
        // A quick check on the caller's thread; the posted task checks again because it is the
        // code that actually sets mAccelerometer.
        if (mAccelerometer != null) {
            // already start
            return;
        }

        CoreThreadPool.getDefault().post(new Runnable() {
            @Override
            public void run() {
                // stop sets the manager to null, so once a stop task has run, later start calls
                // register nothing on this instance.
                if (mAccelerometer != null || mSensorManager == null) {
                    // already started or stopped
                    return;
                }
                mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (mAccelerometer != null) {
                    // Events arrive at onSensorChanged at the UI rate.
                    mSensorManager.registerListener(ShakeSensorDetector.this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
                }
            }
        });
    }

    public void stop() {
        if (mAccelerometer == null) {
            // already stop
            return;
        }
        CoreThreadPool.getDefault().post(new Runnable() {
            @Override
            public void run() {
                if (mAccelerometer == null || mSensorManager == null) {
                    // already stop
                    return;
                }
                // Emptying the queue drops partial evidence, so a later session cannot finish a
                // shake that began before the stop.
                mQueue.clear();
                mSensorManager.unregisterListener(ShakeSensorDetector.this, mAccelerometer);
                mSensorManager = null;
                mAccelerometer = null;
            }
        });
    }

    public void setSensitivity(int accelerationThreshold) {
        this.accelerationThreshold = accelerationThreshold;
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        // The platform may reuse the event object, so its readings are taken here on the sensor
        // callback thread. The queue is changed only inside these posted tasks.
        final boolean accelerating = isAccelerating(event);
        // Both turning checks overwrite the stored previous reading, so each event must pass
        // through them exactly once and in arrival order.
        final boolean isTurningDirectionY = isTurningDirectionY(event);
        final boolean isTurningDirectionX = isTurningDirectionX(event);
        final long timestamp = event.timestamp;
        CoreThreadPool.getDefault().post(new Runnable() {

            @Override
            public void run() {
                mQueue.add(timestamp, accelerating, isTurningDirectionX, isTurningDirectionY);
                // Clearing on detection means the next callback needs a fresh quarter second of
                // samples, so one burst of shaking yields one callback.
                if (mQueue.isShaking()) {
                    // If we're shaking, reset the entire queue
                    mQueue.clear();
                    // Trigger a shake complete event
                    UICallbackExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onShakeDetected();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Nothing
    }

    private boolean isAccelerating(SensorEvent event) {
        float ax = event.values[0];
        float ay = event.values[1];
        float az = event.values[2];
        // Squared magnitude against the squared threshold avoids a square root: for readings (6,
        // 8, 6), 36 + 64 + 36 = 136 > 121, so with the light setting of 11 this sample counts as
        // accelerating.
        double vecF = ax * ax + ay * ay + az * az;
        return vecF > (accelerationThreshold * accelerationThreshold);
    }

    private boolean isTurningDirectionY(SensorEvent event) {
        float ax = event.values[1];
        // A zero reading on either side never counts as a flip; for example, a previous y of 2.0
        // followed by -1.5 gives true.
        boolean ret = (ax > 0 && oldAy < 0) || (ax < 0 && oldAy > 0);
        oldAy = ax;
        return ret;
    }

    private boolean isTurningDirectionX(SensorEvent event) {
        float ax = event.values[0];
        boolean ret = (ax > 0 && oldAx < 0) || (ax < 0 && oldAx > 0);
        oldAx = ax;
        return ret;
    }

    public interface Listener {
        void onShakeDetected();
    }

    public static class Turning {
        public boolean turningX;

        private Turning() {
        }
    }

    /**
     * Singly linked FIFO from oldest to newest, with running counts kept in step on every add,
     * purge and clear so that isShaking needs no scan.
     */
    public static class SampleQueue {

        /**
         * Nanoseconds, the unit of SensorEvent.timestamp: half a second and a quarter second.
         */
        private static final long MAX_WINDOW_SIZE = 500000000;
        private static final long MIN_WINDOW_SIZE = 250000000;
        /**
         * purge stops once fewer than four samples remain, so right after an add the queue holds
         * at least four, however slowly events arrive.
         */
        private static final int MIN_QUEUE_SIZE = 4;

        private final SamplePool pool = new SamplePool();

        private Sample oldest;
        private Sample newest;
        private int sampleCount;
        private int acceleratingCount;

        private int turningXCount;
        private int turningYCount;

        SampleQueue() {
        }

        void add(long timestamp, boolean accelerating, boolean isTurningDirectionX, boolean isTurningDirectionY) {
            // The cutoff is measured back from the incoming sample, so samples more than half a
            // second older than it are dropped first.
            purge(timestamp - MAX_WINDOW_SIZE);

            Sample added = pool.acquire();
            added.timestamp = timestamp;
            added.accelerating = accelerating;
            added.isTurningY = isTurningDirectionY;
            added.isTurningX = isTurningDirectionX;
            // A recycled node still carries its old link from the pool, so the link must be reset.
            added.next = null;
            if (newest != null) {
                newest.next = added;
            }
            newest = added;
            if (oldest == null) {
                oldest = added;
            }

            sampleCount++;
            if (accelerating) {
                acceleratingCount++;
            }

            if (isTurningDirectionX) {
                turningXCount++;
            }

            if (isTurningDirectionY) {
                turningYCount++;
            }
        }

        void clear() {
            // Every node goes back to the pool, and the counts are then zeroed in one step instead
            // of being decremented per node.
            while (oldest != null) {
                Sample removed = oldest;
                oldest = removed.next;
                pool.release(removed);
            }
            newest = null;
            sampleCount = 0;
            acceleratingCount = 0;

            turningXCount = 0;
            turningYCount = 0;
        }

        /**
         * Purges samples with timestamps older than cutoffTimeNs.
         */
        void purge(long cutoffTimeNs) {
            while (sampleCount >= MIN_QUEUE_SIZE
                    && oldest != null && cutoffTimeNs - oldest.timestamp > 0) {
                Sample removed = oldest;
                if (removed.accelerating) {
                    acceleratingCount--;
                }
                if (removed.isTurningX) {
                    turningXCount--;
                }
                if (removed.isTurningY) {
                    turningYCount--;
                }
                sampleCount--;

                oldest = removed.next;
                if (oldest == null) {
                    newest = null;
                }
                pool.release(removed);
            }
        }

        List<Sample> asList() {
            List<Sample> list = new ArrayList<Sample>();
            Sample s = oldest;
            while (s != null) {
                list.add(s);
                s = s.next;
            }
            return list;
        }

        boolean isShaking() {
            return newest != null
                    && oldest != null
                    && newest.timestamp - oldest.timestamp >= MIN_WINDOW_SIZE
                    && acceleratingCount >= (sampleCount >> 1) + (sampleCount >> 2)
                    && turningYCount >= 2 && turningXCount >= 2;
        }
    }

    public static class Sample {
        /** Time sample was taken.  */
        long timestamp;

        /** If the sample was accelerating. */
        boolean accelerating;

        boolean isTurningX;

        boolean isTurningY;

        /** Next sample in the queue or pool. */
        Sample next;

        Sample() {
        }
    }

    /**
     * LIFO free list threaded through Sample.next; it creates a new node only when empty and never
     * shrinks.
     */
    public static class SamplePool {
        private Sample head;

        SamplePool() {
        }

        Sample acquire() {
            Sample acquired = head;
            if (acquired == null) {
                acquired = new Sample();
            } else {
                head = acquired.next;
            }
            return acquired;
        }

        void release(Sample sample) {
            sample.next = head;
            head = sample;
        }
    }
}
