package com.ss.android.lark.webcache;

public final class BuildConfig {
}
