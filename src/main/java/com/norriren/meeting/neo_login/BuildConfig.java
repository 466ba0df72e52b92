package com.norriren.meeting.neo_login;

public final class BuildConfig {
}
