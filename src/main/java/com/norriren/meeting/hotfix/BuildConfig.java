package com.norriren.meeting.hotfix;

public final class BuildConfig {
}
