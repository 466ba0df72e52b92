/*
 * Declares an empty public class with no fields or methods.
 */
package com.bytedance.framwork.core.sdkmonitor;

public class MonitorToutiaoConstants {
}
