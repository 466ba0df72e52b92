/*
 * Compresses and inflates byte arrays in the zlib format with java.util.zip. Each call makes its
 * own Deflater or Inflater and ends it when done, so calls share no native state.
 */
package com.ss.video.rtc.base.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * zlib of the compressed SDP answers.
 */
public class ZLibUtils {

    public static byte[] compress(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        // finish() before the loop marks the input as complete, so deflate keeps producing output
        // until finished() turns true.
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            out.write(buf, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }

    /**
     * Returns the inflated bytes, or an empty array when the data is not zlib.
     */
    public static byte[] decompress(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buf = new byte[1024];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                // A step that returns zero bytes and needs more input or a preset dictionary
                // cannot make progress. The loop stops with what was inflated so far instead of
                // spinning forever.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            LogUtil.e("ZLibUtils", "decompress failed: " + e.getMessage());
            return new byte[0];
        } finally {
            // end() in finally frees the Inflater's native memory on the success path and on the
            // early empty-array return alike.
            inflater.end();
        }
        return out.toByteArray();
    }
}
