/*
 * Serializable holder for a follow action: its raw JSON payload string, a URL and a share id.
 * toString renders the whole object as JSON through fastjson, unless a Robust patch supplies the
 * string.
 */
package com.ss.android.vc.entity;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class FollowAction implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed serial version keeps earlier serialized forms readable for as long as this number
     * stays unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String actionJSON;
    private String url;
    private String shareId;

    public FollowAction() {
    }

    /**
     * Stores the given string as the action JSON without parsing it; url and shareId stay null.
     */
    public FollowAction(String content) {
        this.actionJSON = content;
    }

    public String getActionJSON() {
        return actionJSON;
    }

    public void setActionJSON(String actionJSON) {
        this.actionJSON = actionJSON;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareId() {
        return shareId;
    }

    @Override
    public String toString() {
        // Robust hook: when an installed patch handles this method, its result is returned instead
        // of the default.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26182);
        if (result.isSupported) {
            return (String) result.result;
        }
        // fastjson serializes through the getters, so actionJSON is emitted as a quoted string and
        // not as nested JSON.
        return JSON.toJSONString(this);
    }
}
