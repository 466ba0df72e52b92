/*
 * Checks WriteDiskLogHandler, a Handler that writes log messages as CSV rows into one file per
 * process name and day in a given folder. message() builds each message with the level as what,
 * the text as obj and the tag in the data bundle. Idling the main looper makes the handler write.
 * One test checks the row format and how multi-line text is split, and the other checks how older
 * files are pruned when today's file is created.
 */
package com.bytedance.ee.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WriteDiskLogHandlerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static Message message(WriteDiskLogHandler handler, int level, String tag, String text) {
        // obtainMessage(what, obj) puts the level in what and the text in obj; the tag goes in the
        // data bundle under "tag".
        Message msg = handler.obtainMessage(level, text);
        msg.getData().putString("tag", tag);
        return msg;
    }

    @Test
    public void writesEachLineAsCsvRowInTodaysFile() throws Exception {
        File dir = tmp.newFolder("logs");
        // An empty process name gives the name part main in the file name.
        WriteDiskLogHandler handler = new WriteDiskLogHandler(Looper.getMainLooper(), dir.getPath(), "");
        String sep = System.getProperty("line.separator");
        // Text with a line separator is written as two rows, each repeating the timestamp, level
        // and tag.
        handler.sendMessage(message(handler, Log.WARN, "Net", "first" + sep + "second"));
        // An empty tag drops the tag column entirely, so the row ends ERROR,third.
        handler.sendMessage(message(handler, Log.ERROR, "", "third"));
        ShadowLooper.idleMainLooper();

        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        File file = new File(dir, "bear_log_main_" + day + ".csv");
        List<String> rows = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertEquals(3, rows.size());
        // Row layout: a number, a timestamp in yyyy.MM.dd time form, the level name, the tag and
        // the text.
        assertTrue(rows.get(0), rows.get(0).matches("\\d+,\\d{4}\\.\\d\\d\\.\\d\\d [\\d:.]+,WARN,Net,first"));
        assertTrue(rows.get(1), rows.get(1).endsWith(",WARN,Net,second"));
        assertTrue(rows.get(2), rows.get(2).matches("\\d+,[^,]+,ERROR,third"));
    }

    @Test
    public void newDayFilePrunesOldestOfThisProcessDownToSix() throws Exception {
        File dir = tmp.newFolder("logs");
        // Eight old files for process push, dated the 1st through the 8th.
        for (int day = 1; day <= 8; day++) {
            assertTrue(new File(dir, "bear_log_push_2020010" + day + ".csv").createNewFile());
        }
        File other = new File(dir, "bear_log_main_20200101.csv");
        assertTrue(other.createNewFile());
        // A null tag is accepted, and the first message creates today's file, which starts the
        // pruning.
        WriteDiskLogHandler handler = new WriteDiskLogHandler(Looper.getMainLooper(), dir.getPath(), "push");
        handler.sendMessage(message(handler, Log.INFO, null, "x"));
        ShadowLooper.idleMainLooper();

        // With today's file there are nine push files, so the two oldest go and six old files
        // remain; the main file belongs to another process and stays, giving 6 + 1 + 1 = 8.
        assertFalse(new File(dir, "bear_log_push_20200101.csv").exists());
        assertFalse(new File(dir, "bear_log_push_20200102.csv").exists());
        assertTrue(new File(dir, "bear_log_push_20200103.csv").exists());
        assertTrue(other.exists());
        // six old files of this process plus today's
        assertEquals(8, dir.listFiles().length);
    }
}
