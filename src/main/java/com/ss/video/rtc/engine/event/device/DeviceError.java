package com.ss.video.rtc.engine.event.device;

/**
 * Device error codes as the audio and video devices report them.
 */
public enum DeviceError {
    DEVICE_NO_ERROR(0),
    AUDIO_DEVICE_INIT_ERROR(1),
    AUDIO_DEVICE_START_ERROR(2),
    AUDIO_DEVICE_STOP_ERROR(3),
    AUDIO_DEVICE_UNKNOWN_ERROR(4),
    VIDEO_DEVICE_UNKNOWN_ERROR(5);

    private final int value;

    DeviceError(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The error for a device's code; a code that is not listed is an unknown audio device error.
     */
    public static DeviceError get(int code) {
        for (DeviceError error : values()) {
            if (error.value == code) {
                return error;
            }
        }
        return AUDIO_DEVICE_UNKNOWN_ERROR;
    }
}
