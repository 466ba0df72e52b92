/*
 * A Runnable that appends its text to the file held by its CsvWriter, opening a new appending
 * writer on every run; an IOException is printed, not rethrown.
 */
package com.bytedance.ee.bear.performance.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class CsvWriter$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    String text;

    CsvWriter csvWriter;

    @Override
    public void run() {
        // The write is skipped when PatchProxy reports the call as supported.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4163).isSupported) {
            try {
                BufferedWriter bw = new BufferedWriter(new FileWriter(this.csvWriter.file.getAbsoluteFile(), true));
                bw.write(this.text);
                bw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
