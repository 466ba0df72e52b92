package com.bytedance.lark.rust.jvm;

public final class BuildConfig {
}
