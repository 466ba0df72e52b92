/*
 * One server entry: channel, version string, zip URL, MD5, and flags for forced and diff updates.
 */
package com.ss.android.lark.webcache.http;

import java.io.Serializable;

public class WebCacheRemoteInfo implements Serializable {
    public String channel;
    public boolean force;
    public boolean isDiff;
    public String md5;
    public String version;
    public String zipUrl;
}
