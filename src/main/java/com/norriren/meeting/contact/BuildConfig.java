package com.norriren.meeting.contact;

public final class BuildConfig {
}
