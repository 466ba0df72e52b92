package com.ss.android.lark.utils2;

public final class BuildConfig {
}
