/*
 * Stand-in for the video player engine's source description (the lark player is a native media
 * engine not in this project): what to play, a URL or a local file URI, with request headers.
 */
package com.ss.android.lark.player.entity;

import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;

public class DataSource implements Serializable {
    private String data;
    private transient Uri uri;
    private boolean isLocal;
    private HashMap<String, String> extra;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }

    public void setExtra(HashMap<String, String> extra) {
        this.extra = extra;
    }
}
