package com.norriren.meeting.neo_resource;

public final class BuildConfig {
}
