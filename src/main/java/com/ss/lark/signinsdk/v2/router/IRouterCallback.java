/*
 * Receives a route result code (-100, -101 or -102 in this router) and its route object.
 */
package com.ss.lark.signinsdk.v2.router;

public interface IRouterCallback {
    void onRouterResult(int resultCode, Object routerObject);
}
