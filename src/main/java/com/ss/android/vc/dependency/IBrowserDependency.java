package com.ss.android.vc.dependency;

import android.content.Context;

/**
 * Description: 收拢浏览器调用
 */
public interface IBrowserDependency {

    /**
     * 用浏览器打开地址
     */
    void openUrlBrowser(Context context, String url);
}
