package com.norriren.meeting.maincore;

public final class BuildConfig {
}
