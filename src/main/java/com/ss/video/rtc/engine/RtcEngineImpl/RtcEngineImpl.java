package com.ss.video.rtc.engine.RtcEngineImpl;

import android.content.Context;

import com.ss.video.rtc.engine.handler.IRtcEngineEventHandler;
import com.ss.video.rtc.engine.utils.ContextManager;

/**
 * The engine's front. It holds the app's event handler that every part of the engine reports to
 * through getEventHandler(), and the application context.
 */
public class RtcEngineImpl {
    private static volatile IRtcEngineEventHandler eventHandler;

    public static IRtcEngineEventHandler getEventHandler() {
        return eventHandler;
    }

    public static void setEventHandler(IRtcEngineEventHandler handler) {
        eventHandler = handler;
    }

    public static void setContext(Context context) {
        ContextManager.getInstance().setContext(context);
    }
}
