/*
 * Shows a web page inside a fragment, using a WebView that is created in code and loaded from the
 * URL passed in the arguments. onCreate reads the arguments. onCreateView inflates the layout,
 * adds the WebView and configures it through initView and initWebView. onViewCreated then starts
 * the load. The WebView clients share mProgressBar, mErrorView and mWebView to show progress, show
 * an error page that retries when tapped, and ask the user to confirm on SSL errors. Lifecycle
 * callbacks pause and resume the WebView, and onDestroyView detaches and destroys it.
 */
package com.norriren.meeting.app.main.authorization.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norriren.component.ui.dialog.LKUIDialogBuilder;
import com.norriren.component.ui.toast.LKUIToast;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.main.R;
import com.ss.android.lark.ui.CommonTitleBar;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.util.ApkUtil;
import com.ss.android.util.KeyboardUtils;
import com.ss.android.util.UIUtils;

/**
 * 授权WebFragment
 */
public class AuthorizationWebFragment extends Fragment {


    public static final String TAG = "SigninFragment";

    /**
     * Argument keys read by parseArguments. When a key is absent, url becomes empty, initback
     * true, can_go_back false and enable_progressbar false.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SHOW_INIT_BACK = "initback";
    public static final String EXTRA_CAN_GO_BACK = "can_go_back";
    public static final String EXTRA_ENABLE_PROGRESSBAR = "enable_progressbar";

    private String mExtraUrl;
    /**
     * Used only when the WebView cannot be created. False shows an inline message, and true shows
     * a toast and closes the activity.
     */
    private boolean mShowInitBack = true;
    /**
     * When false, canGoBack always returns false, so back presses never walk the WebView history.
     */
    private boolean mCanGoBack = false;

    private UrlInterceptor mUrlInterceptor = new UrlInterceptor();
    private boolean mEnableProgressBar = false;

    /**
     * Set when the clients are attached in initWebView and reset to 0 after a page finishes.
     */
    private long mLoadStartTime;//h5 加载开始时戳
    private View mRootView;
    private CommonTitleBar mTitleBar;
    /**
     * Bound only when enable_progressbar is true. Otherwise it stays null and every progress
     * update skips it.
     */
    ProgressBar mProgressBar;

    View mErrorView;

    private WebView mWebView;


    /**
     * Hides the keyboard first, then steps back in the WebView history if canGoBack allows it, or
     * closes the host activity.
     */
    private View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hideKeyboard();
            if (canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    };

    private View.OnClickListener mCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hideKeyboard();
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be parsed before onCreateView, because mEnableProgressBar and
        // mShowInitBack decide how the view is built.
        parseArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        try {
            // Any exception here, during inflation or during WebView construction falls into the
            // catch below.
            CookieSyncManager.createInstance(context);
            mRootView = inflater.inflate(R.layout.fragment_authorization_web, container, false);
            //init view
            mTitleBar = mRootView.findViewById(R.id.login_web_titlebar);
            if (mEnableProgressBar) {
                mProgressBar = mRootView.findViewById(R.id.log_web_progressbar);
            }
            mErrorView = mRootView.findViewById(R.id.error_page);
            FrameLayout mWebViewContainer = mRootView.findViewById(R.id.webview_container);
            // The WebView is constructed in code so a construction failure is caught by this try
            // block. It is added to fill its container.
            mWebView = new WebView(getContext());
            mWebViewContainer.addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            initView();
        } catch (Exception e) {
            // The fallback runs only above API 25 and while attached. Otherwise execution reaches
            // the final return, which may return a layout without a WebView, or null if inflation
            // failed.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && isActive()) {
                // the WebView could not be created
                String message = context.getString(R.string.Lark_Login_EnableChrome);
                // Replaces the whole layout with a centered message on a background color.
                if (!mShowInitBack) {
                    TextView textView = new TextView(getActivity());
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(message);
                    //设置背景色
                    textView.setBackgroundColor(getResources().getColor(R.color.lkui_N00));
                    return textView;
                } else {
                    LKUIToast.show(getContext(), message);
                    finish();
                }
            }
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips loading when inflation or WebView creation failed, and when the fallback text view
        // was returned instead of mRootView.
        if (mRootView == null || mWebView == null) {
            return;
        }
        // An empty URL, which is the default when the argument is missing, leaves the WebView
        // blank.
        if (!TextUtils.isEmpty(mExtraUrl)) {
            loadUrl();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // mWebView is null after a failed creation or after onDestroyView.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            // pauseTimers pauses timers for all WebViews in the process, not just this one.
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            try {
                // Detaches the WebView from its parent before destroying it. Exceptions are only
                // printed, and the field is nulled in every case so later calls skip it.
                final ViewParent parent = mWebView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
                mWebView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mWebView = null;
        super.onDestroyView();
    }

    /**
     * Shows the progress bar, hides the error page and applies the user agent before reloading. It
     * does nothing when detached.
     */
    public void reload() {
        if (isActive() && mWebView != null) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            mErrorView.setVisibility(View.GONE);
            initUA();
            mWebView.reload();
        }
    }

    private void initView() {
        if (mRootView == null) {
            return;
        }
        // Finishes the activity directly, without hiding the keyboard or walking the history.
        mTitleBar.setLeftClickListener(view -> {
            if (!isActive()) {
                return;
            }
            getActivity().finish();
        });
        //bind error page
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadUrl();
            }
        });
        initWebView();
    }

    private void initWebView() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                }
                // Reveals the WebView once progress passes 50 (51, for example) if it was hidden.
                // onPageFinished also forces it visible.
                if (newProgress > 50 && view != null && view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }

            }
        });
        mLoadStartTime = SystemClock.elapsedRealtime();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating to a URL the interceptor
                // claims. Other URLs fall through to the default behavior.
                if (mUrlInterceptor.shouldIntercept(view.getContext(), url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                Log.i(TAG, "H5 load start url=" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                mWebView.setVisibility(View.VISIBLE);

                Log.i(TAG, "H5 load finished url=" + url);

                if (mLoadStartTime > 0) {
                    mLoadStartTime = 0;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // Only this load-level error shows the error page. HTTP errors such as a 404 are
                // logged but leave the page in place.
                showErrorPage();
                logError(failingUrl, errorCode, description);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                logError("" + request.getUrl(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                // The SSL handler waits until a button is chosen. Outside touches do not dismiss
                // the dialog, so the user must either proceed or cancel.
                final LKUIDialogBuilder builder = new LKUIDialogBuilder(view.getContext());
                builder.title(UIUtils.getString(getContext(), R.string.Lark_Security_linkSecurityAlert));
                // Fills the "url" placeholder in the description with the page's current URL.
                builder.message(UIHelper.mustacheFormat(UIUtils.getString(getContext(), R.string.Lark_Security_linkSecurityAlertDescription), "url", view.getUrl()));
                builder.cancelOnTouchOutside(false);
                builder.addActionButton(R.id.lkui_dialog_btn_right,
                        UIUtils.getString(getContext(), R.string.Lark_Security_linkSecurityAlertContinue), (di, i) -> handler.proceed());
                builder.addActionButton(R.id.lkui_dialog_btn_left
                        , UIUtils.getString(getContext(), R.string.Lark_Legacy_Cancel), (di, i) -> handler.cancel());
                builder.show();
                logError(view.getUrl(), error.getPrimaryError(), error.toString());
            }
        });

        //settings
        WebSettings settings = mWebView.getSettings();
        // Fits the page to the screen width and allows pinch zoom without on-screen zoom buttons.
        // DOM storage, database storage and JavaScript are enabled for the page.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        //support js
        settings.setJavaScriptEnabled(true);
        // Runs after the settings so the user agent is set before the first load in onViewCreated.
        initUA();
    }

    private void initUA() {
        if (isActive() && mWebView != null) {
            WebSettings settings = mWebView.getSettings();
            // Appends " Lark/" followed by the app's version name to whatever user agent string
            // the settings currently hold.
            settings.setUserAgentString(settings.getUserAgentString() + " Lark/" + ApkUtil.getVersionName(getContext()));
        }
    }


    public boolean canGoBack() {
        if (!isActive()) {
            return false;
        }
        // All three must hold: the argument allows going back, the WebView exists, and it has
        // history.
        return mCanGoBack && mWebView != null && mWebView.canGoBack();
    }

    private void hideKeyboard() {
        if (!isActive()) {
            return;
        }
        KeyboardUtils.hideKeyboard((Context) getActivity());
    }

    private void finish() {
        // Skipped when detached, so late callbacks do nothing.
        if (isAdded() && getActivity() != null) {
            getActivity().finish();
        }
    }

    public boolean isActive() {
        return isAdded() && getActivity() != null;
    }

    private void parseArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // A missing URL becomes an empty string, not null, so TextUtils.isEmpty checks treat it as
        // "no page".
        mExtraUrl = args.getString(EXTRA_URL, "");
        mShowInitBack = args.getBoolean(EXTRA_SHOW_INIT_BACK, true);
        mCanGoBack = args.getBoolean(EXTRA_CAN_GO_BACK, false);
        mEnableProgressBar = args.getBoolean(EXTRA_ENABLE_PROGRESSBAR, false);
    }

    /**
     * Returns true when the back press was used to step back in the history. False tells the
     * caller to handle back itself.
     */
    public boolean onBackPressed() {
        if (canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    private void loadUrl() {
        // An empty current URL means nothing has loaded yet, so the first load uses mExtraUrl.
        // Later calls reload whatever page is current.
        if (TextUtils.isEmpty(mWebView.getUrl())) {
            mWebView.loadUrl(mExtraUrl);
        } else {
            reload();
        }
    }

    private void showErrorPage() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void logError(String failUrl, int code, String msg) {
        // Shared by all three error callbacks. For SSL errors the code is the primary SSL error,
        // not an HTTP status.
        Log.e(TAG, "h5 error: failUrl=" + failUrl + "; code=" + code + "; msg=" + msg);
    }
}
