package com.norriren.component.dybrid.h5api;

public final class BuildConfig {
}
