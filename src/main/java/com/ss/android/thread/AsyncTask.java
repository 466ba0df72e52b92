/*
 * Runs a background computation and delivers its result on a Looper thread, the main thread unless
 * another Looper is passed in. The work is a FutureTask around a WorkerRunnable that calls
 * doInBackground2 and posts the result as a message. The handler then calls finish, which picks
 * onPostExecute or onCancelledResult by the cancelled flag and marks the task FINISHED. The
 * taskInvoked flag makes sure only one of the worker and the future's done callback posts.
 * SerialExecutor queues runnables and feeds them one at a time to the shared thread pool.
 */
package com.ss.android.thread;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 抽象异步工作类
 *
 * @param <Params>   支持多参数
 * @param <Progress> 进度泛型
 * @param <Result>   返回类型
 */

public abstract class AsyncTask<Params, Progress, Result> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public enum Status {
        PENDING,
        RUNNING,
        FINISHED;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * FIFO executor that runs submitted commands one after another on threadPoolExecutor; the pool
     * supplies the thread and this class supplies the order.
     */
    public static class SerialExecutor implements Executor {
        /**
         * The wrapper now handed to the pool, or null once the queue is drained; read and written
         * under this executor's lock.
         */
        Runnable active; //当前工作
        final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        public static ChangeQuickRedirect changeQuickRedirect;

        private SerialExecutor() {
        }

        @Override
        public synchronized void execute(final Runnable command) {
            if (PatchProxy.proxy(new Object[]{command},
                    this, changeQuickRedirect, false, 23124).isSupported) {
                return;
            }
            // Each command is wrapped so that, whether it ends normally or throws, it schedules
            // the next one; without the finally, one failing command would stall the queue.
            tasks.offer(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0],
                            this, changeQuickRedirect, false, 23126).isSupported) {
                        return;
                    }
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // Starts the chain only when idle; otherwise the running wrapper picks this command up
            // when it ends.
            if (active == null) {
                scheduleNext();
            }
        }

        // 排期下一个任务，忽略空值
        public synchronized void scheduleNext() {
            if (PatchProxy.proxy(new Object[0],
                    this, changeQuickRedirect, false, 23125).isSupported) {
                return;
            }
            // poll returns null on an empty queue, which also resets active, so the next execute
            // restarts the chain.
            if ((active = tasks.poll()) != null) {
                threadPoolExecutor.execute(active);
            }
        }
    }

    /**
     * Message payload pairing the posting task with its values; a result carries one value,
     * progress any number.
     */
    public static class AsyncTaskResult<Data> {
        final AsyncTask task; // 所属任务
        final Data[] data;

        AsyncTaskResult(AsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    public static class InternalHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public InternalHandler(Looper looper) {
            super(looper);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg},
                    this, changeQuickRedirect, false, 23123).isSupported) {
                return;
            }
            AsyncTaskResult result = (AsyncTaskResult) msg.obj;
            switch (msg.what) {
                // finish and onProgressUpdate run here, on this handler's looper thread.
                case MESSAGE_POST_RESULT:
                    // There is only one result
                    result.task.finish(result.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    result.task.onProgressUpdate(result.data);
                    break;
                default:
                    break;
            }
        }
    }

    public abstract static class WorkerRunnable<Params, Result> implements Callable<Result> {
        /**
         * call passes these to doInBackground2.
         */
        Params[] params;

        private WorkerRunnable() {
        }
    }

    // 串行执行器
    public static final Executor serialExecutor = new SerialExecutor();
    private static volatile Executor defaultExecutor = serialExecutor; // 默认执行器
    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;
    /**
     * Shared main-looper handler, created on first use by getMainHandler.
     */
    private static InternalHandler internalHandler;
    // 多线程池
    public static final Executor threadPoolExecutor =
            CoreThreadPool.getInstance().getThreadPoolExecutor();
    private final WorkerRunnable<Params, Result> worker;
    private final FutureTask<Result> future;
    private final Handler handler;
    /**
     * Set when doInBackground2 throws; finish reads it to choose the callback.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Set at the start of call; once it is true, the future's done callback leaves posting to the
     * worker.
     */
    private final AtomicBoolean taskInvoked = new AtomicBoolean();
    private volatile Status status = Status.PENDING;
    private static Handler getMainHandler() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],
                null, changeQuickRedirect, true, 23105);
        if (proxy.isSupported) {
            return (Handler) proxy.result;
        }

        // The class lock makes the lazy creation happen once, even when tasks are constructed on
        // several threads.
        synchronized (AsyncTask.class) {
            if (internalHandler == null) {
                internalHandler = new InternalHandler(Looper.getMainLooper());
            }
            return internalHandler;
        }
    }

    private Handler getHandler() {
        return handler;
    }

    public AsyncTask() {
        this((Looper) null);
    }

    public AsyncTask(@Nullable Looper callbackLooper) {
        // A null or main Looper shares the single main handler; any other Looper gets a new
        // handler for each task.
        handler = callbackLooper == null || callbackLooper == Looper.getMainLooper() ? getMainHandler() :
                new InternalHandler(callbackLooper);
        //内部工作Runnable，不可修改
        worker = new WorkerRunnable<Params, Result>() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public Result call() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0],
                        this, changeQuickRedirect, false, 23121);
                if (proxy.isSupported) {
                    return (Result) proxy.result;
                }
                // Set before the work starts, so a future that ends while running does not post a
                // second result from done.
                taskInvoked.set(true);
                Result result = null;
                try {
                    result = doInBackground2(params);
                    // Sends any Binder commands queued by this thread to the driver before the
                    // thread goes back to the pool.
                    Binder.flushPendingCommands();
                } catch (Throwable throwable) {
                    // A throwing doInBackground2 still reaches the finally: the posted result is
                    // null and, with cancelled set, finish calls onCancelledResult(null) instead
                    // of onPostExecute.
                    cancelled.set(true); // 执行失败，标记为取消
                    throw throwable;
                } finally {
                    postResult(result);
                }
                return result;
            }
        };
        // 工作结果管理实体，基于之前内部Runnable
        future = new FutureTask<Result>(worker) {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void done() {
                if (PatchProxy.proxy(new Object[0],
                        this, changeQuickRedirect, false, 23122).isSupported) {
                    return;
                }
                try {
                    // Reached after call ends or the future is cancelled; get returns call's
                    // result, throws ExecutionException if call threw, or throws
                    // CancellationException if the future was cancelled.
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                    Log.w("AsyncTask", e);
                } catch (ExecutionException e) {
                    // Rethrows a doInBackground2 failure on the thread that runs the future, after
                    // the worker's finally has already posted null.
                    throw new RuntimeException("An error occurred while executing doInBackground()",
                            e.getCause());
                } catch (CancellationException e) {
                    // Cancelled before the worker ran, so nothing was posted; posting null still
                    // lets finish run on the callback thread.
                    postResultIfNotInvoked(null);
                }
            }
        };
    }

    private void postResultIfNotInvoked(Result result) {
        if (PatchProxy.proxy(new Object[]{result},
                this, changeQuickRedirect, false, 23107).isSupported) {
            return;
        }
        final boolean wasTaskInvoked = taskInvoked.get();
        if (!wasTaskInvoked) {
            postResult(result);
        }
    }

    private Result postResult(Result result) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{result},
                this, changeQuickRedirect, false, 23108);
        if (proxy.isSupported) {
            return (Result) proxy.result;
        }

        // The message goes to the callback looper; the calling thread does not wait for it to be
        // handled.
        Message message = getHandler().obtainMessage(MESSAGE_POST_RESULT,
                new AsyncTaskResult<>(this, result));
        message.sendToTarget();
        return result;
    }

    /*
     * public interface
     */

    @MainThread
    public void onCancelled() {
    }

    @MainThread
    public void onCancelledResult(Result result) {
        if (PatchProxy.proxy(new Object[]{result},
                this, changeQuickRedirect, false, 23109).isSupported) {
            return;
        }

        // By default the result is discarded and the no-argument onCancelled is called.
        onCancelled();
    }

    @MainThread
    public void onPostExecute(Result result) {
    }

    @MainThread
    public void onProgressUpdate(Progress... values) {
    }

    @WorkerThread
    public abstract Result doInBackground2(Params... params);

    /*
     * public function
     */

    final public boolean isCancelled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 23110);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        return cancelled.get();
    }

    /*
     * helper function
     */

    /**
     * 通过状态完成工作流程，在回调线程执行
     */
    private void finish(Result result) {
        if (PatchProxy.proxy(new Object[]{result},
                this, changeQuickRedirect, false, 23117).isSupported) {
            return;
        }

        // Runs on the handler's looper; status becomes FINISHED only after the chosen callback
        // returns.
        if (isCancelled()) {
            onCancelledResult(result);
        } else {
            onPostExecute(result);
        }
        status = Status.FINISHED;
    }
}
