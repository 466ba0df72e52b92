package com.norriren.meeting.neo_domain;

public final class BuildConfig {
}
