package com.norriren.meeting.utils;

public final class BuildConfig {

}
