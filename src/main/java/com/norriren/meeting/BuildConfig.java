package com.norriren.meeting;

public final class BuildConfig {
}
