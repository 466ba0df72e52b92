package com.bytedance.ee.bear.doceditor.bridgestatus;

/**
 * Runs once the page has reported that its JS bridge is ready.
 */
public interface OnBridgeReadyCallback {
    void onReady();
}
