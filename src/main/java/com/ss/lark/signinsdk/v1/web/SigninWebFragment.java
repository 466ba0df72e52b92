package com.ss.lark.signinsdk.v1.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lark.jsbridge.BridgeWebView;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.widget.CommonTitleBar;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.web.cache.WebViewUtil;
import com.ss.lark.signinsdk.v1.web.jsbridge.BaseBridgeHandler;
import com.ss.lark.signinsdk.v1.web.jsbridge.IAdditionalJsHandlers;

import java.util.List;

/**
 * The page of SigninActivity: a title bar over a bridge web view that loads the "url" extra and
 * registers the activity's JS handlers (IAdditionalJsHandlers) under their names.
 * Extras: "url", "title" (optional), "initback" (show the left button), "titlebg" (left button as close).
 */
public class SigninWebFragment extends Fragment {
    private static final String TAG = "SigninWebFragment";

    private CommonTitleBar mTitleBar;
    private BridgeWebView mWebView;

    public static SigninWebFragment newInstance(Bundle args) {
        SigninWebFragment fragment = new SigninWebFragment();
        fragment.setArguments(args == null ? new Bundle() : new Bundle(args));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.signin_sdk_fragment_web, container, false);
        mTitleBar = root.findViewById(R.id.title_bar);
        mWebView = root.findViewById(R.id.web_view);
        Bundle args = getArguments();
        String title = args.getString("title");
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitleText(title);
        }
        mTitleBar.showLeftArrowBtn(args.getBoolean("initback", true), args.getBoolean("titlebg", false));
        mTitleBar.setTitleClickListener(new CommonTitleBar.onTitleLeftIconClickListener() {
            @Override
            public void onClickLeftIcon() {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        if (getActivity() instanceof IAdditionalJsHandlers) {
            List<BaseBridgeHandler> handlers = ((IAdditionalJsHandlers) getActivity()).getJsApiHandles();
            for (BaseBridgeHandler handler : handlers) {
                mWebView.registerHandler(handler.name(), handler);
            }
        }
        String url = args.getString("url");
        LogUpload.i(TAG, "load " + WebViewUtil.getLogUrl(url), null);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        return root;
    }

    /**
     * @param show  show the left button
     * @param close the left button closes the page (else it is a back arrow)
     */
    public void showLeftArrowBtn(boolean show, boolean close) {
        if (mTitleBar != null) {
            mTitleBar.showLeftArrowBtn(show, close);
        } else {
            getArguments().putBoolean("initback", show);
            getArguments().putBoolean("titlebg", close);
        }
    }

    /**
     * Calls the page's function cmd with the JSON argument.
     */
    public void exeJsCommand(String cmd, String json) {
        if (mWebView == null || TextUtils.isEmpty(cmd)) {
            LogUpload.e(TAG, "exeJsCommand without page: " + cmd, null);
            return;
        }
        mWebView.evaluateJavascript(cmd + "(" + (json == null ? "null" : json) + ");", null);
    }
}
