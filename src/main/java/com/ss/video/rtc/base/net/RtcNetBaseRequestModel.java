/*
 * Abstract base holding a request URL that starts empty, plus header and parameter string maps,
 * each created empty per instance.
 */
package com.ss.video.rtc.base.net;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

public abstract class RtcNetBaseRequestModel{
    public static ChangeQuickRedirect changeQuickRedirect;
    private String url ="";
    private HashMap<String,String> headers = new HashMap<>();
    private HashMap<String,String> params = new HashMap<>();
}
