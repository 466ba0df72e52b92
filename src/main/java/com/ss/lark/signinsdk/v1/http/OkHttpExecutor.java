/*
 * Runs an IRequest on the shared client from OkHttpClientHelper. buildRequest turns the request's
 * URL, headers, method and body into an OkHttp Request, which is then enqueued. The answer is read
 * in full and the response closed. Its headers go back to the request, and then handleResponse
 * decides between onError and onSuccess. A failure while building is reported with UNKNOWN_ERROR
 * on the caller's thread, before anything is sent.
 */
package com.ss.lark.signinsdk.v1.http;

import android.text.TextUtils;

import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.BaseResponseModel;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.lark.signinsdk.CustomErrorCode;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.http.HttpErrorFilterBean;
import com.ss.lark.signinsdk.base.http.IHttpExecutor;
import com.ss.lark.signinsdk.base.http.IRequest;
import com.ss.lark.signinsdk.base.http.IResponseFilter;
import com.ss.lark.signinsdk.base.http.OkHttpClientHelper;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.http.base.IResponseModel;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's own executor, used when the host gives none: sends the request with OkHttp and answers
 * on OkHttp's thread. A network failure is NETWORK_ERROR (NETWORK_TIME_OUT on a timeout); a failed
 * status goes through the request's IResponseFilter and is reported with the status as its code; a
 * body that does not convert is RSP_CONVERT_ERROR; a converted answer that says it failed is
 * reported with the server's code and message.
 */
public class OkHttpExecutor implements IHttpExecutor {
    private static final String TAG = "OkHttpExecutor";

    @Override
    public <D, T extends IRequest<D>> void request(final T request, final IGetDataCallback<D> callback) {
        final Request okRequest;
        try {
            okRequest = buildRequest(request);
        } catch (Exception e) {
            LogUpload.e(TAG, "build request failed: " + e.toString(), null);
            // The exception text becomes the message; no call is made.
            callback.onError(new ErrorResult(CustomErrorCode.UNKNOWN_ERROR, e.toString()));
            return;
        }
        OkHttpClientHelper.getHttpClient().newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A socket timeout maps to NETWORK_TIME_OUT and every other IOException to
                // NETWORK_ERROR.
                int code = e instanceof SocketTimeoutException ? CustomErrorCode.NETWORK_TIME_OUT : CustomErrorCode.NETWORK_ERROR;
                LogUpload.e(TAG, "request " + okRequest.url() + " failed: " + e.toString(), null);
                callback.onError(new ErrorResult(code, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read whole into a string before the finally block closes the
                    // response; a read failure is reported the same way as a failed call.
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // Copies each header name with the value from response.header, which is the last
                // one sent, so a header sent twice keeps only its last value.
                Map<String, String> headers = new HashMap<>();
                for (String name : response.headers().names()) {
                    headers.put(name, response.header(name));
                }
                // Runs before the result is delivered, so the request can keep what it needs from
                // the headers before its callback sees the data.
                request.onProcessResponseHeaders(headers);
                handleResponse(request, response.code(), body, okRequest.url().toString(), callback);
            }
        });
    }

    private <D> void handleResponse(IRequest<D> request, int status, String body, String url, IGetDataCallback<D> callback) {
        // Any status outside 200 to 299 is an error even when the body would convert, and the code
        // given to onError is the HTTP status itself, for example 401.
        if (status < 200 || status >= 300) {
            IResponseFilter filter = request.getResponseFilter();
            ErrorResult filtered = null;
            if (filter != null) {
                // The filter gets the status, the session key this request sent, the raw body and
                // the URL; only the message of its result is used, never its code.
                filtered = filter.doFilter(new HttpErrorFilterBean(status, request.getHeaders().get("Suite-Session-Key"), body, url));
            }
            // With no filter, or when it returns null, the message takes the generic form, for
            // example "http status code:500".
            String message = filtered != null ? filtered.getErrorMessage() : "http status code:" + status;
            callback.onError(new ErrorResult(status, message));
            return;
        }
        ObjectConverter<D> converter = request.getObjectConverter();
        D data = null;
        try {
            // A missing converter, or one that throws, counts the same as a null result; the
            // exception is only logged.
            data = converter == null ? null : converter.convertResponse(body);
        } catch (Exception e) {
            LogUpload.e(TAG, "convert response of " + url + " failed: " + e.toString(), null);
        }
        if (data == null) {
            callback.onError(new ErrorResult(CustomErrorCode.RSP_CONVERT_ERROR, "convert response failed"));
            return;
        }
        // Both model kinds are checked, IResponseModel first; a model that reports failure is
        // turned into the server's code and message instead of the data.
        if (data instanceof IResponseModel && !((IResponseModel) data).isSuccess()) {
            IResponseModel model = (IResponseModel) data;
            callback.onError(new ErrorResult(model.getCode(), model.getMessage()));
            return;
        }
        if (data instanceof BaseResponseModel && !((BaseResponseModel) data).isSuccess()) {
            BaseResponseModel model = (BaseResponseModel) data;
            callback.onError(new ErrorResult(model.getErrorCode(), model.getErrorMessage()));
            return;
        }
        callback.onSuccess(data);
    }

    /**
     * Headers with a null name or value are skipped, and header replaces any earlier value of the
     * same name.
     */
    private static Request buildRequest(IRequest<?> request) {
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        // A null method is sent as POST; method.name() becomes the HTTP verb, so the enum names
        // must match the verbs.
        HttpMethod method = request.getMethod() == null ? HttpMethod.POST : request.getMethod();
        RequestBody requestBody = null;
        HttpRequestBody body = request.getRequestBody();
        if (body != null) {
            // A supplied body without a content type is sent as UTF-8 JSON, and null content as an
            // empty string.
            String contentType = TextUtils.isEmpty(body.getContentType()) ? "application/json;charset=utf-8" : body.getContentType();
            requestBody = RequestBody.create(MediaType.parse(contentType), body.getContent() == null ? "" : body.getContent());
        } else if (method != HttpMethod.GET) {
            // A request without a body that is not a GET still carries an empty JSON object, since
            // OkHttp requires a body for POST.
            requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "{}");
        }
        // A GET never carries a body, even when the request supplies one, since OkHttp rejects a
        // GET with a body.
        builder.method(method.name(), method == HttpMethod.GET ? null : requestBody);
        return builder.build();
    }
}
