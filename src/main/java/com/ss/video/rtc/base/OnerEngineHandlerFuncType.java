/*
 * Declares an empty public class with no fields or methods.
 */
package com.ss.video.rtc.base;

public class OnerEngineHandlerFuncType {
}
