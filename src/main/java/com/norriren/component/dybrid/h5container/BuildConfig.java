package com.norriren.component.dybrid.h5container;

public final class BuildConfig {
}
