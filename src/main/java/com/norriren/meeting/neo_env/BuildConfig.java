package com.norriren.meeting.neo_env;

public final class BuildConfig {
}
