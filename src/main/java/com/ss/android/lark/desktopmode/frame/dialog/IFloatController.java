package com.ss.android.lark.desktopmode.frame.dialog;

/**
 * 浮窗管理器
 */
public interface IFloatController {
}
