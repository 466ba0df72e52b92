package com.norriren.meeting.download;

public final class BuildConfig {
}
