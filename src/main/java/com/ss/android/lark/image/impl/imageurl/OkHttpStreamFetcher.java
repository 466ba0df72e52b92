/*
 * Does the fetcher side of one remote load. loadData builds an OkHttp request from the encoded URL
 * and every header, stores the callback and enqueues the call with this object as OkHttp's
 * callback. OkHttp then calls onFailure or onResponse, which either hands the body stream to the
 * stored callback or reports an IOException. cleanup closes the stream and body and drops the
 * callback, and cancel stops the call if one was started.
 */
package com.ss.android.lark.image.impl.imageurl;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.ss.android.lark.image.api.DataFetcher;
import com.ss.android.lark.image.api.ImageUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches an image URL with OkHttp, sending the URL's headers; the body is handed on as a stream.
 * An answer other than 2xx fails the load.
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
    private final Call.Factory client;
    private final ImageUrl url;
    /**
     * Volatile because cancel may run on a different thread from loadData; it is read once into a
     * local so the null check and the cancel see the same call.
     */
    private volatile Call call;
    private ResponseBody responseBody;
    private InputStream stream;
    private DataFetcher.DataCallback<? super InputStream> callback;

    public OkHttpStreamFetcher(Call.Factory client, ImageUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder builder = new Request.Builder().url(url.getEncodedUrl());
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // Assigned before enqueue, so the field is already in place when OkHttp answers.
        this.callback = callback;
        call = client.newCall(builder.build());
        call.enqueue(this);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        responseBody = response.body();
        // A 2xx code with a null body still fails; a 404, for example, is reported as "HTTP 404 "
        // followed by the status message, with no stream.
        if (response.isSuccessful() && responseBody != null) {
            stream = responseBody.byteStream();
            callback.onDataReady(stream);
        } else {
            callback.onLoadFailed(new IOException("HTTP " + response.code() + " " + response.message()));
        }
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
            // Closing a finished stream has nothing left to report.
        }
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public void cancel() {
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
