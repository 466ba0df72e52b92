package com.ss.lark.signinsdk.v2.router;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * 页面跳转的抽象类，到通过 {@link #canHandle} 判断是否可以处理router info，
 * 可以就调用 {@link #run} 执行跳转
 *
 * @see Router#ACTIONS
 */
public interface IRouterAction {
    /**
     * 是否可以处理这个router
     */
    boolean canHandle(String name);

    /**
     * 真正执行操作，例如 Activity 跳转，结果通过 onRouterResult 回调
     */
    void run(Context context, String router, JSONObject jsonObject, boolean isBack, IRouterCallback callback);
}
