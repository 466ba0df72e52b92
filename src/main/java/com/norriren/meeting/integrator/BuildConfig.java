package com.norriren.meeting.integrator;

public final class BuildConfig {
}
