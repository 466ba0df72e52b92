/*
 * Holds failed log-upload requests and resends them, moving them to an OkHttpExecutor once enough
 * pile up. Callers report each attempt through onError or onSuccess. A failure is queued only
 * while the network type is known and connected. A success resends every queued request on its
 * current executor. Reaching DOWNGRADE_THRESHOLD queued failures sets a flag and resends all
 * queued requests on the origin executor. The network type is kept current by a
 * NetworkStateManager listener registered in the constructor, and the queue and flag change only
 * under mLock.
 */
package com.ss.lark.signinsdk.v1.http;

import android.content.Context;

import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.android.lark.http.netstate.NetworkStateManager;
import com.ss.android.lark.http.netstate.NetworkUtils;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.http.IHttpExecutor;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.http.log_upload.UpdateLogRequest;
import com.ss.lark.signinsdk.v1.http.log_upload.UpdateLogResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * http 请求重试, 目前只针对更新日志有重试机制
 */
public class HttpRequestRetry implements IHttpRetryRequestCallback {

    /**
     * 在多少次之后，进行降级处理
     */
    private static final int DOWNGRADE_THRESHOLD = 2;

    /**
     * Created lazily by getInstance with a second null check inside the class lock so only one
     * instance is built.
     */
    private static HttpRequestRetry sInstance;

    //key为请求实体，也作为请求Id
    private Map<UpdateLogRequest, BaseRequestCallback<UpdateLogResponse>> mCacheRequests = new HashMap<>();

    private NetworkUtils.NetworkType mNetworkType;
    /**
     * Set true on downgrade and never cleared in this class; exposed through
     * isForceUseOriginExecutor.
     */
    private boolean mForceUseOkHttp = false;
    private final Object mLock = new Object();

    private IHttpExecutor mOriginHttpExecutor = new OkHttpExecutor();

    public IHttpExecutor getOriginHttpExecutor() {
        return mOriginHttpExecutor;
    }

    public boolean isForceUseOriginExecutor() {
        return mForceUseOkHttp;
    }


    private HttpRequestRetry() {
        Context context = SigninManager.getInstance().getContext();
        // Without a context the type starts as UNKNOWN, which makes onError ignore failures until
        // the listener reports a real type.
        mNetworkType = context != null ? NetworkUtils.getNetworkType(context) : NetworkUtils.NetworkType.UNKNOWN;
        NetworkStateManager.getInstance().addListener(networkType -> mNetworkType = networkType);

    }

    public static HttpRequestRetry getInstance() {
        if (sInstance == null) {
            synchronized (HttpRequestRetry.class) {
                if (sInstance == null) {
                    sInstance = new HttpRequestRetry();
                }
            }
        }
        return sInstance;
    }


    @Override
    public void onError(UpdateLogRequest request, BaseRequestCallback<UpdateLogResponse> originCallback) {
        // Failures while offline or on an unknown network are dropped rather than queued, so they
        // are never resent here.
        if (mNetworkType == NetworkUtils.NetworkType.NONE
                || mNetworkType == NetworkUtils.NetworkType.UNKNOWN) {
            //无网或未知网络类型，不进行重试
            return;
        }
        synchronized (mLock) {
            mCacheRequests.put(request, originCallback);

            // With a threshold of 2, the first failure waits in the map, and a second distinct
            // failure triggers a resend of both on the origin executor and then clears the map.
            if (mCacheRequests.size() >= DOWNGRADE_THRESHOLD) {
                mForceUseOkHttp = true;

                for (Map.Entry<UpdateLogRequest, BaseRequestCallback<UpdateLogResponse>> entry : mCacheRequests.entrySet()) {
                    UpdateLogRequest updateLogRequest = entry.getKey();
                    BaseRequestCallback<UpdateLogResponse> originCb = entry.getValue();
                    // The executor is swapped before each resend, so the retry does not go through
                    // the executor that failed.
                    updateLogRequest.mHttpExecutor = mOriginHttpExecutor;
                    updateLogRequest.request(originCb);
                }
                mCacheRequests.clear();
                LogUpload.i("HttpRequestRetry", "downgrade to use okhttp", null);
            }
        }
    }


    @Override
    public void onSuccess(UpdateLogRequest request, BaseRequestCallback<UpdateLogResponse> originCallback) {
        // 之前的请求都失败的话，再次进行请求
        synchronized (mLock) {
            for (Map.Entry<UpdateLogRequest, BaseRequestCallback<UpdateLogResponse>> entry : mCacheRequests.entrySet()) {
                UpdateLogRequest updateLogRequest = entry.getKey();
                BaseRequestCallback<UpdateLogResponse> originCb = entry.getValue();
                // Resent with whatever executor each request already holds; the map is cleared
                // afterwards so nothing is sent twice.
                updateLogRequest.request(originCb);
            }
            mCacheRequests.clear();
        }

    }
}
