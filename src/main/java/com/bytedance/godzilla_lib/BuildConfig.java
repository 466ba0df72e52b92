package com.bytedance.godzilla_lib;

public final class BuildConfig {
}
