package com.norriren.framework.thread;

public final class BuildConfig {
}
