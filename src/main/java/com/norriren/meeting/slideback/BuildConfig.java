package com.norriren.meeting.slideback;

public final class BuildConfig {
}
