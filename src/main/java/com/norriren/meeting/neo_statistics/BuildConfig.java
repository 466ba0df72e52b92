package com.norriren.meeting.neo_statistics;

public final class BuildConfig {
}
