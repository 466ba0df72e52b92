/*
 * Defines string names for camera lifecycle events, such as open, error, freeze, first frame,
 * close and the outcomes of a camera switch. The fields are static but not final, so any code can
 * reassign them.
 */
package com.ss.video.rtc.engine.statistics;

public class CameraEvent {
    public static String OPEN = "cameraOpen";
    public static String ERROR = "cameraError";
    public static String DISCONNECTED = "cameraDisconnected";
    public static String FREEZED = "cameraFreezed";
    public static String FIRST_FRAME_AVAILABLE = "firstFrameAvailable";
    public static String CLOSED = "cameraClosed";
    public static String CONFIG_PARAMETERS = "cameraConfigParamters";
    public static String SWITCH_DONE = "cameraSwitchDone";
    public static String SWITCH_ERROR = "cameraSwitchError";
}
