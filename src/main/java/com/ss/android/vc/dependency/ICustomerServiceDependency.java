/*
 * Host-app hooks that open customer service and check a URL schema, returning a string.
 */
package com.ss.android.vc.dependency;

import android.content.Context;

public interface ICustomerServiceDependency {

    /**
     * 跳转客服
     */
    void launchCustomerService(Context context);

    String checkUrl(String schema);
}
