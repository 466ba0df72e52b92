package com.ss.android.push;

public final class BuildConfig {
}
