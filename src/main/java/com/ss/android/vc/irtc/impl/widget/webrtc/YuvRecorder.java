/*
 * Writes raw frames to a file for debugging. The constructor opens the file, write copies each
 * plane, and release flushes and closes it. If opening fails, mOut stays null, so write and
 * release do nothing. Both are synchronized, so release cannot close the stream in the middle of a
 * frame.
 */
package com.ss.android.vc.irtc.impl.widget.webrtc;

import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.irtc.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Debug aid: appends the Y, U and V planes of each rendered frame, row by row without the
 * stride padding, to a file in the app's files folder. Only used when DEBUG is on.
 */
public class YuvRecorder {
    public static final boolean DEBUG = false;
    private static final String TAG = "YuvRecorder";
    private FileOutputStream mOut;

    public YuvRecorder(String fileName) {
        try {
            // Without an app context, the file goes in the current directory.
            File dir = VcContextDeps.getAppContext() != null ? VcContextDeps.getAppContext().getFilesDir() : new File(".");
            // Opening without append replaces any earlier file of the same name.
            mOut = new FileOutputStream(new File(dir, fileName));
        } catch (IOException e) {
            Logger.e(TAG, "open failed " + e);
        }
    }

    public synchronized void write(byte[] y, byte[] u, byte[] v, int width, int height, int strideY, int strideU, int strideV) {
        if (mOut == null) {
            return;
        }
        try {
            // The chroma planes are half size, rounded up. Example: a 641x361 frame gives 321x181
            // U and V planes.
            int chromaWidth = (width + 1) / 2;
            int chromaHeight = (height + 1) / 2;
            writePlane(y, strideY, width, height);
            writePlane(u, strideU, chromaWidth, chromaHeight);
            writePlane(v, strideV, chromaWidth, chromaHeight);
        } catch (IOException e) {
            Logger.e(TAG, "write failed " + e);
        }
    }

    private void writePlane(byte[] plane, int stride, int width, int height) throws IOException {
        for (int row = 0; row < height; row++) {
            // Each row starts stride bytes after the previous one, and only width bytes are
            // written. The plane therefore needs at least (height-1)*stride+width bytes, or write
            // throws IndexOutOfBoundsException.
            mOut.write(plane, row * stride, width);
        }
    }

    public synchronized void release() {
        if (mOut == null) {
            return;
        }
        try {
            mOut.flush();
            mOut.close();
        } catch (IOException e) {
            Logger.e(TAG, "close failed " + e);
        }
        mOut = null;
    }
}
