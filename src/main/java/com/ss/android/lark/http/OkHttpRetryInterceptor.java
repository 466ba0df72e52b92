/*
 * Retries a request inside the OkHttp chain when it fails with a socket error or socket timeout,
 * sleeping a fixed delay between attempts. intercept reads an optional RetryParams tag from the
 * request for the retry count and sync flag, falling back to maxRetries. A fresh RetryWrapper
 * holds the request, the latest response or socket exception and the retry count, and doRequest
 * fills it on each attempt. Builder creates instances, and an optional ExceptionHandler is told of
 * each socket failure.
 */
package com.ss.android.lark.http;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.netstate.NetworkUtils;
import com.ss.android.lark.log.Log;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpRetryInterceptor implements Interceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    /**
     * Copied into HttpClient.secondaryRetries; intercept itself never reads it.
     */
    public int secondaryRetries = 1;
    /**
     * Number of retries after the first attempt for requests that carry no RetryParams tag.
     */
    public int maxRetries = 3;
    private long retryDelayMillis = 1000; //set this by your demand

    private ExceptionHandler exceptionHandler;

    OkHttpRetryInterceptor(Context context, Builder builder) {
        this.context = context;
        this.maxRetries = builder.maxRetries;
        this.secondaryRetries = builder.secondaryRetries;
        this.retryDelayMillis = builder.retryDelayMillis;
        this.exceptionHandler = builder.exceptionHandler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 12793);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        Request request = chain.request();
        RetryParams retryParams = null;
        // tag() returns the tag stored under Object.class; a tag of any other type is ignored and
        // the defaults apply.
        if (request.tag() instanceof RetryParams) {
            retryParams = (RetryParams) request.tag();
        }
        boolean isSync = false;
        int retryCount = 0;
        if (retryParams == null) {
            retryCount = maxRetries;
        } else {
            isSync = retryParams.sync;
            retryCount = retryParams.retries;
        }
        // Example: with a count of 3 and every attempt timing out, the request runs four times,
        // once plus three retries, with about 3 s of sleep before the last exception is thrown.
        RetryWrapper retryWrapper = new RetryWrapper(request, retryCount, isSync);
        Log.d("OkHttpRetryInterceptor", "current thread = " + Thread.currentThread());
        doRequest(chain, retryWrapper);
        // Any response, whatever its HTTP status, ends the loop; only a caught socket error leaves
        // the wrapper without one.
        while (retryWrapper.shouldRetry()) {
            retryWrapper.retryCount++;
            Log.e("OkHttpRetryInterceptor" , String.format((isSync ? "sync request " : "async request ") + "url= %s", retryWrapper.request.url().toString()) + ", currentRetryCount= " + retryWrapper.retryCount);
            try {
                // Sleeps on the calling thread, so each retry blocks it for retryDelayMillis; an
                // interrupt is only logged and the next attempt still runs.
                Thread.sleep(retryDelayMillis);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("thread sleep interrupt exception " + e.getMessage(), e);
            }

            doRequest(chain, retryWrapper);
        }

        // With no response, the last socket exception is rethrown; a count of zero or less means a
        // single attempt.
        if (!retryWrapper.hasResponse() && retryWrapper.exception != null) {
            Log.e("OkHttpRetryInterceptor" , String.format((isSync ? "sync request " : "async request ") + "all try fail !!! url= %s", retryWrapper.request.url().toString()) + ", currentRetryCount= " + retryWrapper.retryCount);
            throw retryWrapper.exception;
        }

        return retryWrapper.response;
    }

    private void doRequest(Chain chain, RetryWrapper retryWrapper) throws IOException {
        if (PatchProxy.proxy(new Object[]{chain, retryWrapper}, this, changeQuickRedirect, false, 12794).isSupported) {
            return;
        }
        try {
            // A successful attempt stores the response, which makes shouldRetry false and stops
            // further attempts.
            retryWrapper.setResponse(chain.proceed(retryWrapper.request));
        } catch (SocketException | SocketTimeoutException e) {
            if (exceptionHandler != null) {
                exceptionHandler.onSocketException();
            }
            Log.e("OkHttpRetryInterceptor" , "doRequest Socket error, isNetworkAvailable : " + NetworkUtils.isNetworkAvailable(context) + " \n error : " + e.getMessage());
            retryWrapper.setException(e);
        } catch (Exception e) {
            Log.e("OkHttpRetryInterceptor" , "doRequest unknown error, isNetworkAvailable : " + NetworkUtils.isNetworkAvailable(context) + " \n error : " + e.getMessage());
            throw e;
        }

    }


    //config this when call okhttp request
    public static class RetryParams {

        /**
         * Only picks the sync or async wording in the log lines; it does not change how attempts
         * run.
         */
        public boolean sync;

        //specific retry count for a request, otherwise the global setting is used
        public int retries;
    }

    /**
     * State for one intercept call, shared with doRequest; a new wrapper is made per call, so
     * nothing carries over between requests.
     */
    public static class RetryWrapper {

        public static ChangeQuickRedirect changeQuickRedirect;

        private final Request request;
        private Response response;
        private IOException exception;

        /**
         * Counts retries made so far, not the first attempt; intercept raises it before each
         * retry.
         */
        private volatile int retryCount = 0; // 本次请求重试次数
        /**
         * Retry limit for this request, from RetryParams.retries or the interceptor's maxRetries.
         */
        private int maxRetries;
        private boolean sync;

        public RetryWrapper(Request request, int maxRetries, boolean sync) {
            this.request = request;
            this.maxRetries = maxRetries;
            this.sync = sync;
        }

        public void setResponse(Response response) {
            this.response = response;
        }

        public void setException(IOException exception) {
            this.exception = exception;
        }

        private boolean hasResponse() {
            return response != null;
        }

        public boolean shouldRetry() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12796);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            // Example: with maxRetries 2 it allows retries while the count is 0 and 1, then stops
            // at 2, or sooner once a response is set.
            return !hasResponse() && retryCount < maxRetries;
        }
    }

    /**
     * Defaults match the interceptor's own: 3 retries, 1 secondary retry and a 1000 ms delay.
     */
    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Context context;

        private int maxRetries = 3;
        private int secondaryRetries = 1;
        private long retryDelayMillis = 1000;

        private ExceptionHandler exceptionHandler;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The first value bounds retries in intercept; the second is only stored and later copied
         * out by HttpClient.
         */
        public Builder setRetries(int maxRetryCount, int secondaryRetries) {
            this.maxRetries = maxRetryCount;
            this.secondaryRetries = secondaryRetries;
            return this;
        }

        /**
         * Milliseconds slept before each retry; zero retries at once.
         */
        public Builder setRetryDelay(long retryDelay) {
            this.retryDelayMillis = retryDelay;
            return this;
        }

        public Builder setExceptionHandler(ExceptionHandler action) {
            this.exceptionHandler = action;
            return this;
        }

        public OkHttpRetryInterceptor build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12795);
            if (proxy.isSupported) {
                return (OkHttpRetryInterceptor) proxy.result;
            }
            // The constructor copies every setting, so changing this builder afterwards does not
            // affect the built interceptor.
            return new OkHttpRetryInterceptor(context, this);
        }
    }

    /**
     * Called from doRequest on the request's thread each time a socket error or socket timeout is
     * caught.
     */
    public interface ExceptionHandler {
        void onSocketException();
    }
}
