package com.bytedance.platform.godzilla.debug;

public final class BuildConfig {
}
