/*
 * Watches the messages of ActivityThread's main handler and records tokens for Activity launch,
 * stop and destroy events in three bounded static queues. start installs this object as the
 * mCallback of the handler held in ActivityThread's mH field, so every message passes through
 * handleMessage. handleMessage forwards each message to dispatchMessage for logging and queueing,
 * then returns false so the handler still processes the message normally. Tokens come from the
 * message object's toString.
 */
package com.bytedance.platform.godzilla.debug.activityinfo;

import android.app.Application;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.bytedance.platform.godzilla.common.ActivityThreadHelper;
import com.bytedance.platform.godzilla.common.Logger;
import com.bytedance.platform.godzilla.plugin.BasePlugin;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 接管ActivityThread中mH的消息回调，
 * 记录启动、停止、销毁的Activity消息，
 * 并通过obj.toString()得到token，callback这些信息
 */
public class CurrentStopActivityTokenFetcher extends BasePlugin implements Handler.Callback {
    /**
     * Code of the most recently seen message, updated for every message, including unrecognized
     * ones.
     */
    private static int lastMessageId;
    private static Queue<String> launchQueue = new LinkedList<>();
    private static Queue<String> destroyQueue = new LinkedList<>();
    private static Queue<String> stopQueue = new LinkedList<>();

    @Override
    public String getPluginName() {
        return "CurrentStopActivityTokenFetcher";
    }

    private void dispatchMessage(Message msg) {
        try {
            lastMessageId = msg.what;
            switch (lastMessageId) {
                    // Code 100, logged as a launch, is recorded only when the payload's class
                    // simple name contains ActivityClientRecord, so other payloads under that code
                    // are ignored.
                    case 100: {
                        lastMessageId = msg.what;
                        if (msg.obj != null && msg.obj.getClass().getSimpleName().contains("ActivityClientRecord")) {
                            addToQueue(msg.obj.toString(), launchQueue);
                            Log.w("onMessageArrive", "LAUNCH_ACTIVITY is " + msg.obj.toString());
                        }
                        break;
                    }
                case 103:
                case 104: {
                    lastMessageId = msg.what;
                    Log.d("StopActivityTkFetcher","stop messageId is "+ lastMessageId);
                    if (msg.obj instanceof IBinder) {
                        // The code is appended so the two stop codes stay distinguishable, for
                        // example a binder string followed by __103 or __104.
                        addToQueue(msg.obj.toString() + "__" + lastMessageId, stopQueue);
                        Log.w("onMessageArrive", "STOP_ACTIVITY is " + msg.obj.toString() +"    "+ lastMessageId);
                    }
                    break;
                }

                case 109: {//destroy
                    lastMessageId = msg.what;
                    if (msg.obj instanceof IBinder) {
                        addToQueue(msg.obj.toString(), destroyQueue);
                        Log.w("onMessageArrive", "DESTROY_ACTIVITY is " + msg.obj.toString());
                    }
                    break;
                }
                default: {
                    try{
                        Log.w("StopActivityTkFetcher","other messageId is "+ lastMessageId + "message info "+msg.toString());
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the oldest entry only when the queue already holds more than 50, so the size caps at
     * 51: at 51 entries one is polled and the new token brings it back to 51.
     */
    private static void addToQueue(String token, Queue<String> queue) {
        int queueSize = 50;
        if (queue.size() > queueSize) {
            queue.poll();
        }
        queue.offer(token);
    }

    @Override
    public void init(Application application) {
        super.init(application);
    }

    @Override
    public void start() {
        super.start();
        try {
            // ActivityInfoHook.getInstance is called first so its reflective load of the activity
            // map happens before messages are intercepted.
            ActivityInfoHook.getInstance();
            Object activityThread = ActivityThreadHelper.getActivityThread();
            Field mHField = activityThread.getClass().getDeclaredField("mH");
            mHField.setAccessible(true);
            Handler mH = (Handler) mHField.get(activityThread);
            Field mCallbackField = Handler.class.getDeclaredField("mCallback");
            mCallbackField.setAccessible(true);
            // Replaces any callback already set on mH; Handler consults mCallback before its own
            // handleMessage.
            mCallbackField.set(mH, this);
        } catch (Exception e) {
            if (Logger.debugMode) {
                throw new RuntimeException(e);
            }
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        dispatchMessage(msg);
        // Returning false leaves the message unconsumed, so mH's own handleMessage still runs
        // after this observer.
        return false;
    }

}
