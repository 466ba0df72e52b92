/*
 * Receives the outcome of a log-upload request together with its original callback, so a failed
 * request can be queued and later resent.
 */
package com.ss.lark.signinsdk.v1.http;

import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.lark.signinsdk.v1.http.log_upload.UpdateLogRequest;
import com.ss.lark.signinsdk.v1.http.log_upload.UpdateLogResponse;

public interface IHttpRetryRequestCallback {

    void onError(UpdateLogRequest updateLogRequest, BaseRequestCallback<UpdateLogResponse> originCallback);

    void onSuccess(UpdateLogRequest request, BaseRequestCallback<UpdateLogResponse> originCallback);

}
