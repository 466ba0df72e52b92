/*
 * Scan-page context handed to host code: it exposes the Android Context, lets the host register
 * album-click and activity-destroy listeners, and starts scanning through startSpot.
 */
package com.ss.lark.signinsdk.dependency.qrcode;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public interface ISigninQRCodeContext {
    interface IViewClickListener {
        void onAlbumClick(View view);
    }

    interface IActivityDestoryListener {
        void onActivityDestory(Activity activity);
    }
    Context getContext();
    void setViewClickListener(final IViewClickListener onViewClickListener);
    void setActivityDestroyListener(IActivityDestoryListener listener);
    /**
     * 开始扫描
     */
    void startSpot();
}
