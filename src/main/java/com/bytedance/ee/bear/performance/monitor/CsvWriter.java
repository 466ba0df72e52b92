/*
 * Holds the file that CsvWriter$1 tasks append their text to.
 */
package com.bytedance.ee.bear.performance.monitor;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;

/**
 * csv writer helper class
 */
public class CsvWriter {
    public static ChangeQuickRedirect changeQuickRedirect;
    File file;
}
