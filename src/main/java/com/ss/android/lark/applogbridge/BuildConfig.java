package com.ss.android.lark.applogbridge;

public final class BuildConfig {
}
