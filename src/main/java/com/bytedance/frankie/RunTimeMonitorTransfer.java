/*
 * Holds one static method that takes a nullable error listener and has an empty body.
 */
package com.bytedance.frankie;

import android.support.annotation.Nullable;

import com.bytedance.frankie.monitor.MossErrorListener;

public class RunTimeMonitorTransfer {

    public static void registerErrorListener(@Nullable final MossErrorListener listener) {

    }


}
