package com.ss.android.lark.image.api;

/**
 * Which data a load keeps on disk: everything, nothing, the source data, the decoded resource, or
 * the loader's own choice.
 */
public enum DiskCacheStrategy {
    ALL,
    NONE,
    DATA,
    RESOURCE,
    AUTOMATIC
}
