package com.ss.android.lark.log;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ss.android.lark.LarkTestApp;
import com.ss.android.lark.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * The app's start sets up the log (InitBaseComponentTask): lines land in a file of the log folder;
 * and it cleans the folder (LogCleanTask): a file from a month ago is gone, a fresh one stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LogFilesAtStartTest.OldLogsApp.class)
public class LogFilesAtStartTest {

    /** Log files of earlier runs are in the log folder when the app starts. */
    public static class OldLogsApp extends LarkTestApp {
        @Override
        public void attachBaseContext(Context base) {
            try {
                File old = new File(FileUtil.getLogDirPath(base), "old-run.log");
                Files.write(old.toPath(), "old".getBytes(StandardCharsets.UTF_8));
                old.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30));
                Files.write(new File(FileUtil.getLogDirPath(base), "last-run.log").toPath(), "last".getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            super.attachBaseContext(base);
        }
    }

    private static boolean logFolderHas(File dir, String text) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            try {
                if (new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(text)) {
                    return true;
                }
            } catch (IOException e) {
                // being written
            }
        }
        return false;
    }

    @Test
    public void linesReachTheLogFolderAndOldLogsAreCleaned() {
        File dir = new File(FileUtil.getLogDirPath(RuntimeEnvironment.getApplication()));
        Log.i("LogFilesAtStartTest", "marker-line-42");
        assertTrue(LarkTestApp.waitFor(() -> logFolderHas(dir, "marker-line-42")));

        assertTrue(LarkTestApp.waitFor(() -> !new File(dir, "old-run.log").exists()));
        assertTrue(new File(dir, "last-run.log").exists());
    }
}
