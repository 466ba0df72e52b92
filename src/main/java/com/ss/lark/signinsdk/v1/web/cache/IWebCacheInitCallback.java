/*
 * Single-method callback whose afterWebCacheInit hook marks the end of web cache initialisation.
 */
package com.ss.lark.signinsdk.v1.web.cache;

public interface IWebCacheInitCallback {
    void afterWebCacheInit();
}
