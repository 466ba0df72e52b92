/*
 * GZIP stream whose close() and finish() do nothing, so wrappers or try-with-resources that close
 * it leave it open; the real finish and close happen only through finishStream and closeStream.
 */
package com.bytedance.crash.upload;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class ZipWithZipOutputStream extends GZIPOutputStream {

    public ZipWithZipOutputStream(OutputStream out) throws IOException {
        super(out);
    }

    public void closeStream() throws IOException {
        super.close();
    }

    public void finishStream() throws IOException {
        super.finish();
    }

    @Override
    public void close() throws IOException {
    }

    @Override
    public void finish() throws IOException {
    }
}
