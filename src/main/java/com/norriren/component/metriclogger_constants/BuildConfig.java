package com.norriren.component.metriclogger_constants;

public final class BuildConfig {
}
