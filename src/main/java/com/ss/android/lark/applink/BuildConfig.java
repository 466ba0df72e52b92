package com.ss.android.lark.applink;

final public class BuildConfig {
}
