package com.ss.android.lark.desktopmode.base;

/**
 * Where a desktop-mode page is shown: in a floating window over the main one, or in a window of
 * its own.
 */
public enum ContainerType {
    Float,
    StandAlone
}
