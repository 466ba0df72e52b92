package com.ss.android.medialib.listener;

/**
 * Stand-in for the native video SDK's (medialib) face detection listener: a detection command and
 * its result code.
 */
public interface FaceDetectListener {
    void onResult(int cmd, int code);
}
