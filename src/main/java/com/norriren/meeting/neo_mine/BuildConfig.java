package com.norriren.meeting.neo_mine;

public final class BuildConfig {
}
