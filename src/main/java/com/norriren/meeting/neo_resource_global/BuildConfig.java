package com.norriren.meeting.neo_resource_global;

public final class BuildConfig {
}
