package com.ss.android.lark.appstate;

public final class BuildConfig {
}
