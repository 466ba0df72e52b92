/*
 * Asynchronous request callback, receiving either the result data or a VcErrorResult.
 */
package com.ss.android.vc.net.request;

public interface IVcGetDataCallback<Data> {


    void onSuccess(Data data);

    void onError(VcErrorResult errorResult);
}
