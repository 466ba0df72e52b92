package com.norriren.meeting.launcher;

public final class BuildConfig {
}
