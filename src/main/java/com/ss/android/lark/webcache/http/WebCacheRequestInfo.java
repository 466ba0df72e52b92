/*
 * One local entry sent to the server: channel, installed md5 and version, and a diff flag.
 */
package com.ss.android.lark.webcache.http;

import java.io.Serializable;

public class WebCacheRequestInfo implements Serializable {
    public String channel;
    public boolean enableDiff;
    public String md5;
    public String version;
}
