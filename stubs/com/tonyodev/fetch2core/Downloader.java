// Stand-in for the download library com.tonyodev.fetch2 (not served by Maven Central): the HTTP
// side a Fetch instance downloads through.
package com.tonyodev.fetch2core;

import java.io.IOException;
import java.io.InputStream;

public interface Downloader {
    /**
     * Opens the body of the given URL; the length is -1 when the server does not send it.
     */
    Body open(String url) throws IOException;

    interface Body {
        long getContentLength();

        InputStream getByteStream();

        void close();
    }
}
