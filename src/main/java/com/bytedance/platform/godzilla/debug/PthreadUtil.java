/*
 * Lists this process's thread ids from the entries of /proc/<pid>/task, then reads each thread's
 * name from /proc/<tid>/comm and logs the collected names. collectThreadNames is the entry point
 * and calls listThreadIds first.
 */
package com.bytedance.platform.godzilla.debug;

import com.bytedance.platform.godzilla.common.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class PthreadUtil {

    /**
     * Each task entry name is parsed as an integer thread id; a non-numeric name makes
     * Integer.valueOf throw NumberFormatException.
     */
    private static List listThreadIds() {
        int pid = android.os.Process.myPid();

        Logger.info("PthreadUtil", "get curProcess pid:" + pid);
        List thredIds = new ArrayList();

        String threadPath = "/proc/" + pid + "/task";

        File tfFile = new File(threadPath);
        File[] threadfiles = tfFile.listFiles();
        for (int i = 0; i < threadfiles.length; ++i) {
            String tmp = threadfiles[i].getName();
            if (".".equals(tmp) || "..".equals(tmp))
                continue;
            int tid = Integer.valueOf(tmp).intValue();
            thredIds.add(Integer.valueOf(tid));

        }
        return thredIds;
    }

    /**
     * Reads the name of every thread of this process into the given list.
     *
     * @param threadList out
     * @return false if no thread ids were found
     */
    public static boolean collectThreadNames(List<String> threadList) {
        List threadIds = listThreadIds();
        if (threadIds == null || threadIds.size() <= 0)
            return false;

        for (int i = 0; i < threadIds.size(); ++i) {
            // Each thread id is read through /proc/<tid>/comm, which holds the thread name on one
            // line, and readLine returns it without the newline.
            String path = "/proc/" + (Integer) threadIds.get(i) + "/comm";
            Logger.debug("PthreadUtil", "tid path is:" + path);

            String threadName;
            RandomAccessFile readFile = null;
            try {
                readFile = new RandomAccessFile(path, "r");
                threadName = readFile.readLine();
                // A null line means the file was empty, so the name is skipped and an error
                // logged; an IOException is printed and the loop moves on, so threadList may hold
                // fewer names than there are ids.
                if (threadName != null) {
                    threadList.add(threadName);
                } else {
                    Logger.error("PthreadUtil", " error readFile is:" + readFile + ", threadName:" + threadName);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (readFile != null) {
                    try {
                        readFile.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        // Logged at error level with the id count and every collected name; returns true whenever
        // at least one id was listed, even if no name could be read.
        Logger.error("PthreadUtil", "thread oom, total size:" + threadIds.size() + "  thread List:" + threadList);
        return true;
    }

}
