// Stand-in for the TikTok Open SDK (not served by Maven Central): a request to the TikTok app.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseReq {
    /** The activity of the calling app that receives the answer. */
    public String callerLocalEntry;

    public abstract int getType();
}
