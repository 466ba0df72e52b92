/*
 * Checks that Log, set up through the LogConfig builder, writes lines to a file named after the
 * process inside the given log folder. The test points logDirPath at a temporary folder and logs
 * one info line. It then polls main.log for up to five seconds, because the write may land after
 * Log.i returns. It expects the file to hold both the bracketed tag and the message.
 */
package com.ss.android.lark.log;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LogConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The builder form the app's start task uses: lines land in the process's file in the log folder. */
    @Test
    public void linesAreWrittenToTheProcessFileInTheLogFolder() throws Exception {
        File dir = folder.newFolder("logs");
        Log.init(LogConfig.newBuilder()
                .context(RuntimeEnvironment.getApplication())
                .logLevel(1)
                .processName("main")
                .processSuffix("")
                .mainProcess(true)
                .flavor("neo")
                .debuggable(true)
                .logDirPath(dir.getPath())
                .timeFormatter((logText, time) -> logText + time)
                .maxFileCount(5)
                .build());
        Log.i("LogConfigTest", "hello file");

        // The test expects processName main with an empty processSuffix to produce the file name
        // main.log.
        File file = new File(dir, "main.log");
        long deadline = System.currentTimeMillis() + 5000;
        String text = "";
        // The loop polls every 50 ms until the message appears or five seconds pass. A missing or
        // partly written file just means another round.
        while (System.currentTimeMillis() < deadline) {
            if (file.exists()) {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                if (text.contains("hello file")) {
                    break;
                }
            }
            Thread.sleep(50);
        }
        // The file text is used as the failure message, so a miss shows what the file actually
        // held.
        assertTrue(text, text.contains("[LogConfigTest]") && text.contains("hello file"));
    }
}
