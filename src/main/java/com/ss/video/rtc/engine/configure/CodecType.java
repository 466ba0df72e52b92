package com.ss.video.rtc.engine.configure;

/**
 * Video codec type.
 */
public enum CodecType {
    /**
     * Hardware codec.
     */
    HARDWARE_CODEC,
    /**
     * Software codec.
     */
    SOFTWARE_CODEC
}
