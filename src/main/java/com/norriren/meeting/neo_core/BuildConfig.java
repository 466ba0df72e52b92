package com.norriren.meeting.neo_core;

public final class BuildConfig {
}
