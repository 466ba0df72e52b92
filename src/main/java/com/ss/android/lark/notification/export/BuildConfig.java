package com.ss.android.lark.notification.export;

public final class BuildConfig {
}
