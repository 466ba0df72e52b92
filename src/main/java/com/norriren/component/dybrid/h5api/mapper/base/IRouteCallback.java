/*
 * Reports a route outcome: a result on success, or an error code and message.
 */
package com.norriren.component.dybrid.h5api.mapper.base;

public interface IRouteCallback {

    void onSuccess(Object result);
    void onError(int code, String message);
}
