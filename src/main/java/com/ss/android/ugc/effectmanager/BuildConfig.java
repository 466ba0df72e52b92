package com.ss.android.ugc.effectmanager;

public final class BuildConfig {
}
