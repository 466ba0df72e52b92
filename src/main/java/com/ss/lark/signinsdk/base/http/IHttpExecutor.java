/*
 * Contract that runs an IRequest<D> and hands its D-typed outcome to an IGetDataCallback.
 */
package com.ss.lark.signinsdk.base.http;

import com.ss.lark.signinsdk.base.callback.IGetDataCallback;

public interface IHttpExecutor {
    <D, T extends IRequest<D>> void request(final T request, IGetDataCallback<D> callback);
}
