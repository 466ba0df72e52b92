package com.ss.android.lark.resource.dto;

/**
 * Callback for a pushed resource, passed a String and a boolean.
 */
public interface IPushResourceListener {
    void onResourcePushed(String str, boolean z);
}
