package com.ss.android.lark.image.api;

/**
 * One running load, as a Target tracks it.
 */
public interface Request {
    void clear();

    boolean isComplete();
}
