package com.ss.lark.signinsdk.v1.http.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;

import io.reactivex.annotations.Nullable;

public class WebViewHolder {
    /**
     * Static, so the WebView and its client are shared by every fetch and live until destroy.
     * sWebViewClient is set whenever sWebView is non-null.
     */
    private static WebView sWebView;
    private static LarkWebViewClient sWebViewClient;
    private static final String KEY_CAPTCHAID = "captchaid";
    private static final String KEY_ERROR = "error";
    private static final String TAG = "WebViewHolder";

    public static class LarkWebViewClient extends WebViewClient {
        private IPageFinishCallback mPageFinishCallback;
        private IGetCaptChaIdCallback mCallback;

        public void setCaptChaIdCallback(IGetCaptChaIdCallback callback) {
            mCallback = callback;
        }

        public void setPageFinishCallback(IPageFinishCallback pageFinishCallback) {
            mPageFinishCallback = pageFinishCallback;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The page signals its result by navigating to this scheme, with captchaid and error
            // read from the query. Returning true keeps the WebView from loading that URL.
            if (url.startsWith("signin://secure")) {
                String captchaId = ParamsUtil.getQueryParameter(url, KEY_CAPTCHAID);
                String error = ParamsUtil.getQueryParameter(url, KEY_ERROR);

                if (mCallback != null) {
                    // The callback is taken and cleared before use, so a second redirect or a
                    // later load error cannot answer the same request.
                    IGetCaptChaIdCallback callback = mCallback;
                    mCallback = null;
                    if (TextUtils.isEmpty(captchaId)) {
                        callback.onFailed(UIUtils.getString(SigninManager.getInstance().getContext(), R.string.Lark_Login_ErrorMessageOfInternet));
                        LogUpload.e(TAG, "captchaId:" + captchaId + ", error:" + error, null);
                    } else {
                        callback.onSuccess(captchaId);
                    }
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        /**
         * Forwards to the current request's hook, which injects the captcha script.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (mPageFinishCallback != null) {
                mPageFinishCallback.onPageFinished(webView, url);
            }
        }

        /**
         * A load error fails the pending request once, passing the WebView's description as the
         * message.
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            LogUpload.e("SigninSDK", "WebViewHolder onReceivedErrpr errorCode:" + errorCode
                + ", description:" + description + ", failingUrl:" + failingUrl, null);
            if (mCallback != null) {
                IGetCaptChaIdCallback callback = mCallback;
                mCallback = null;
                callback.onFailed(description);
            }
        }
    }

    /**
     * Copies page console output to the upload log at info level.
     */
    public static class LarkWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUpload.i("SigninSDK", "WebViewHolder onConsoleMessage:" + consoleMessage.message(), null);
            return super.onConsoleMessage(consoleMessage);
        }
    }

    /**
     * Runs once for each new WebView. It installs both clients and enables JavaScript, which the
     * injected javascript: URL needs, plus DOM storage. It turns off cross-origin access from file
     * URLs and applies the configured user agent.
     */
    private static void init(WebView webView) {
        sWebViewClient = new LarkWebViewClient();
        webView.setWebViewClient(sWebViewClient);
        webView.setWebChromeClient(new LarkWebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        initUA(webView);
    }

    private static void initUA(WebView webView) {
        String ua = SigninManager.getInstance().getSignInConfig().getUserAgent();
        webView.getSettings().setUserAgentString(ua);
    }

    /**
     * Returns null only when constructing the WebView throws, and then no callbacks are installed.
     * An existing WebView is reused, and the new callbacks replace the previous ones.
     */
    @Nullable
    public static WebView getWebView(Context context, IPageFinishCallback pageFinishCallback,
        IGetCaptChaIdCallback callback) {
        if (sWebView == null) {
            try {
                sWebView = new WebView(context);
            } catch (Exception e) {
                LogUpload.e(TAG, "new WebView Error:" + e.toString(), e, null);
                return null;
            }
            init(sWebView);
        }
        sWebViewClient.setPageFinishCallback(pageFinishCallback);
        sWebViewClient.setCaptChaIdCallback(callback);
        return sWebView;
    }

    /**
     * Destroys the WebView and clears both statics before failing the pending callback. Any fetch
     * that failure triggers through the queue therefore builds a fresh WebView.
     */
    public static void destroy() {
        if (sWebView == null) {
            return;
        }
        sWebView.onPause();
        sWebView.pauseTimers();
        sWebView.destroy();
        sWebView = null;
        IGetCaptChaIdCallback pending = sWebViewClient.mCallback;
        sWebViewClient.mCallback = null;
        sWebViewClient = null;
        if (pending != null) {
            pending.onFailed(UIUtils.getString(SigninManager.getInstance().getContext(), R.string.Lark_Login_ErrorMessageOfInternet));
        }
    }

    public interface IPageFinishCallback {
        void onPageFinished(WebView webView, String url);
    }
}
