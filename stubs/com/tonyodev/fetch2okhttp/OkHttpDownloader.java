// Stand-in for the download library com.tonyodev.fetch2 (not served by Maven Central): downloads
// through the OkHttp client handed in.
package com.tonyodev.fetch2okhttp;

import com.tonyodev.fetch2core.Downloader;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDownloader implements Downloader {
    private final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Body open(String url) throws IOException {
        final Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        // A status outside 2xx becomes a bare IOException here, whereas the library's downloader
        // hands the status code back to Fetch.
        if (!response.isSuccessful() || response.body() == null) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        return new Body() {
            @Override
            public long getContentLength() {
                return response.body().contentLength();
            }

            @Override
            public InputStream getByteStream() {
                return response.body().byteStream();
            }

            @Override
            public void close() {
                response.close();
            }
        };
    }
}
