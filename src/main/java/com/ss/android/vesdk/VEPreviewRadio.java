package com.ss.android.vesdk;

/**
 * Shape of the preview; its ordinal is what the native side reports and what the recorder keeps.
 */
public enum VEPreviewRadio {
    RADIO_9_16,
    RADIO_3_4,
    RADIO_1_1,
    RADIO_ROUND,
    RADIO_FULL
}
