/*
 * Read-only holder for one HTTP error case, with a status code, session, response body and URL. It
 * is passed to IResponseFilter.doFilter so a filter can turn it into an ErrorResult.
 */
package com.ss.lark.signinsdk.base.http;

import com.meituan.robust.ChangeQuickRedirect;

public class HttpErrorFilterBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mHttpStatusCode;
    private String mSession;
    private String mBody;
    private String mUrl;


    public HttpErrorFilterBean(int httpStatusCode, String session, String body, String url) {
        mHttpStatusCode = httpStatusCode;
        mSession = session;
        mBody = body;
        mUrl = url;
    }

    public int getHttpStatusCode() {
        return mHttpStatusCode;
    }

    public String getSession() {
        return mSession;
    }

    public String getBody() {
        return mBody;
    }

    public String getUrl() {
        return mUrl;
    }
}
