/*
 * Receives the outcome of each native library load. An already loaded or freshly loaded library is
 * only logged at info level. A failed load is logged as an error and passed on as an error report
 * with code -1001, naming the library.
 */
package com.ss.video.rtc.engine.loader;

import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.event.EventHandler;
import com.ss.video.rtc.engine.event.report.ErrorReportEvent;

/**
 * Turns a failed native library load into the engine's ERROR_SO_LIB_LOAD error report.
 */
public class RtcNativeLibraryListenerImpl implements RtcNativeLibraryLoaderListener {
    private final EventHandler eventHandler;

    public RtcNativeLibraryListenerImpl(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void onLoadAlready(String libName) {
        LogUtil.i("RtcNativeLibraryListener", "native library already loaded: " + libName);
    }

    @Override
    public void onLoadSuccess(String libName) {
        LogUtil.i("RtcNativeLibraryListener", "native library loaded: " + libName);
    }

    @Override
    public void onLoadError(String libName) {
        LogUtil.e("RtcNativeLibraryListener", "native library failed to load: " + libName);
        // The event handler may be null, and then a failed load is only logged.
        if (eventHandler != null) {
            eventHandler.onErrorReport(new ErrorReportEvent(ErrorReportEvent.EventType.ERROR_SO_LIB_LOAD, -1001,
                    "load " + libName + " failed", libName));
        }
    }
}
