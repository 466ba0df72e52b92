package com.ss.android.lark.irtc_sdk_adapter;

public final class BuildConfig {
}
