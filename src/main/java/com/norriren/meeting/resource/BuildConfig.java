package com.norriren.meeting.resource;

public final class BuildConfig {
}
