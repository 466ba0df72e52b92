package com.norriren.component.dybrid.offlineresource;

public final class BuildConfig {
}
