/*
 * Obtains a captcha id by loading an asset HTML template into the single shared WebView from
 * WebViewHolder. Once the page finishes, it injects an asset script, and the page reports back
 * through the WebView client's callback. Requests wait in mFetcherList and are taken one at a
 * time. mFetching marks a fetch in flight. Each request's callback is wrapped so that finishing it
 * clears the flag and starts the next queued item. The template and script text are read once and
 * cached on the singleton.
 */
package com.ss.lark.signinsdk.v1.http.captcha;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.util.ResourceUtils;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.http.HttpConfig;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class CaptChaIdFetcher {
    private static final String TAG = "CaptChaIdFetcher";
    private static final String TO_LOAD_JS_FILE = "id/captchaid.js";
    private static final String TO_LOAD_HTML_FILE = "id/captchaid.html";

    /**
     * Set when a fetch starts, from the public entry or scheduleNext. GetCaptChaIdCallbackWrapper
     * clears it when a request completes.
     */
    private AtomicBoolean mFetching = new AtomicBoolean(false);
    /**
     * Cached asset text. An empty value makes the next call read the asset again.
     */
    private String mCaptChaIdRawHtml = "";
    private String mCaptChaIdRawJS = "";
    /**
     * Pending requests in arrival order, in a thread-safe queue so callers may enqueue while a
     * fetch runs.
     */
    private LinkedBlockingQueue<FetcherItem> mFetcherList = new LinkedBlockingQueue<>();

    private CaptChaIdFetcher() {}

    public static CaptChaIdFetcher getInstance() {
        return HOLDER.INSTANCE;
    }

    /**
     * The JVM loads HOLDER once and thread-safely on the first getInstance call, which creates the
     * singleton lazily.
     */
    public static class HOLDER {
        private static final CaptChaIdFetcher INSTANCE = new CaptChaIdFetcher();

        private HOLDER() {}
    }

    /**
     * Caches the assets, tags the request with a fresh id and wraps the callback for logging, then
     * enqueues it. Processing starts only when no fetch is marked in flight; otherwise the item
     * waits until the running one finishes.
     */
    public void fetchCaptChaId(final Context context, final String appId, final IGetCaptChaIdCallback callback) {
        if (TextUtils.isEmpty(mCaptChaIdRawHtml)) {
            mCaptChaIdRawHtml = ResourceUtils.assetFile2Str(context, TO_LOAD_HTML_FILE);
        }

        if (TextUtils.isEmpty(mCaptChaIdRawJS)) {
            mCaptChaIdRawJS = ResourceUtils.assetFile2Str(context, TO_LOAD_JS_FILE);
        }

        // A random UUID gives each request its own id. It is URI-encoded because it is substituted
        // into the HTML template.
        final String reqId = Uri.encode("CaptChaReqId" + UUID.randomUUID().toString());

        LogUpload.i(TAG, "Begin CaptChaId appid=" + appId + "; req_id=" + reqId, null);

        // Only logs the outcome with the app id and request id before forwarding. A null caller
        // callback is tolerated.
        IGetCaptChaIdCallback wrapCallback = new IGetCaptChaIdCallback() {
            @Override
            public void onSuccess(String captchaId) {
                LogUpload.i(TAG, "success CaptChaId appid=" + appId + "; req_id=" + reqId, null);
                if (callback != null) {
                    callback.onSuccess(captchaId);
                }
            }

            @Override
            public void onFailed(String error) {
                LogUpload.e(TAG, "failed CaptChaId appid=" + appId + "; req_id=" + reqId + "; error=" + error, null);
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
        };
        // FetcherItem wraps this again in GetCaptChaIdCallbackWrapper. Completion therefore runs
        // in this order: log, caller callback, clear flag, schedule next.
        FetcherItem fetcherItem = new FetcherItem(context, appId, reqId, wrapCallback);
        mFetcherList.add(fetcherItem);
        // compareAndSet lets only one of several concurrent callers start the queue.
        if (this.mFetching.compareAndSet(false, true)) {
            LogUpload.d(TAG, "scheduleNext", null);
            scheduleNext();
        }
    }

    /**
     * Fills the template for one item and loads it into the shared WebView. The result arrives
     * through the item's callback, which getWebView installs on the WebView client.
     */
    private void fetchCaptChaId(final FetcherItem item) {
        // the template keeps its placeholders, each request fills in its own id
        String replacedHtml = mCaptChaIdRawHtml.replace("${requestId}", item.mReqId)
            .replace("${appId}", TextUtils.htmlEncode(item.mAppId));
        // The host is read per request, so a change in HttpConfig applies to the next fetch.
        final String fetchIdHost = HttpConfig.getFetchIdHost();
        replacedHtml = replacedHtml.replace("${lark_host}", fetchIdHost);
        // getWebView overwrites the client's callbacks with this item's, so only the current
        // request can receive the result.
        WebView webView = WebViewHolder.getWebView(item.mContext.get(),
            new WebViewHolder.IPageFinishCallback() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    LogUpload.i(TAG, "onPageFinished fetchCaptChaId appid=" + item.mAppId + "; req_id=" + item.mReqId + "; host=" + fetchIdHost, null);
                    // The cached script is injected only after the template page has finished
                    // loading.
                    webView.loadUrl("javascript:"+mCaptChaIdRawJS);
                }
            },
            item.mCallback);

        if (webView != null) {
            webView.loadData(replacedHtml, "text/html", "UTF-8");
        } else {
            // Failing through the wrapped callback still clears mFetching and moves on to the next
            // queued item.
            item.mCallback.onFailed(UIUtils.getString(SigninManager.getInstance().getContext(), R.string.Lark_Passport_GetCaptchaError));
        }
    }

    /**
     * Takes the next item and drops items whose Context has been collected, trying the following
     * one each time. Finding the queue empty starts nothing.
     */
    private void scheduleNext() {
        FetcherItem fetcherItem = mFetcherList.poll();
        if (fetcherItem != null && fetcherItem.mContext.get() != null) {
            // Needed after the wrapper has just cleared the flag. It is a no-op when the public
            // entry already set it.
            this.mFetching.compareAndSet(false, true);
            fetchCaptChaId(fetcherItem);
        } else {
            if (fetcherItem != null) {
                scheduleNext();
            }
        }
    }

    public class FetcherItem {
        /**
         * Held weakly so that a queued request does not keep its Context alive.
         */
        protected WeakReference<Context> mContext;
        protected String mAppId;
        private String mReqId;
        protected IGetCaptChaIdCallback mCallback;

        public FetcherItem(Context context, String appId, String reqId, IGetCaptChaIdCallback callback) {
            this.mContext = new WeakReference<>(context);
            this.mAppId = appId;
            this.mReqId = reqId;
            this.mCallback = new GetCaptChaIdCallbackWrapper(callback);
        }
    }

    /**
     * {@link CaptChaIdFetcher} 向服务器获取 CaptChaId   其他逻辑和{@link IGetCaptChaIdCallback}是一致的
     * 但是需要使用到队列处理逻辑，大概意思是 请求需要依次返回，不能够同时发起多个请求
     */
    public class GetCaptChaIdCallbackWrapper implements IGetCaptChaIdCallback {
        private IGetCaptChaIdCallback mCallback;

        public GetCaptChaIdCallbackWrapper(IGetCaptChaIdCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onSuccess(String captchaId) {
            if (mCallback != null) {
                mCallback.onSuccess(captchaId);
            }
            // The flag is cleared only after the caller is notified. A fetch started from inside
            // the callback is therefore just enqueued and picked up by the scheduleNext below.
            mFetching.compareAndSet(true, false);
            scheduleNext();
        }

        @Override
        public void onFailed(String error) {
            if (mCallback != null) {
                mCallback.onFailed(error);
            }
            mFetching.compareAndSet(true, false);
            scheduleNext();
        }
    }
}
