package com.ss.android.lark.slideback

/**
 * 不计入 ActivityStack 的 Activity 标记接口
 */
interface NoViewActivity
