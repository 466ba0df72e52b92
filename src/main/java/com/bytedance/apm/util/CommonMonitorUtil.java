package com.bytedance.apm.util;

import android.os.Process;

import java.io.BufferedReader;
import java.io.FileReader;

public class CommonMonitorUtil {
    /**
     * CPU time of this process (user + system, in clock ticks) from /proc/self/stat, or -1.
     */
    public static long getAppCpuJiffies() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + Process.myPid() + "/stat"));
            String line = reader.readLine();
            if (line == null) {
                return -1;
            }
            String rest = line.substring(line.lastIndexOf(')') + 2);
            String[] fields = rest.split(" ");
            // fields after the name start at state (3rd field of the file): utime is the 14th, stime the 15th
            return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
        } catch (Exception e) {
            return -1;
        } finally {
            IoUtil.closeQuietly(reader);
        }
    }
}
