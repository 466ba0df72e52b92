package com.ss.android.lark.tenant;

public final class BuildConfig {}
