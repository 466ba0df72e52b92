/*
 * SDK push listener whose onPush body is empty, so pushes delivered to it change nothing in this
 * module.
 */
package com.ss.android.lark.featuregating.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.sdk.PushDispatcher;

public class FeatureGatingPushListener implements PushDispatcher.ISdkPushListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onPush(byte[] response, String msg_id, boolean needsAck, boolean hasMore) {
    }

}
