/*
 * Picks at most two non-empty .hot log files of one process from an alog directory, choosing the
 * newest and second-newest whose timestamps are not after the crash time. The process name decides
 * which files count: main-process files contain no dash, while child-process files must contain
 * the process name with ':' replaced by '-'. A name with at least four underscore fields takes its
 * timestamp from the fourth field; a name with two or three fields takes it from the first. The
 * older file is returned first.
 */
package com.bytedance.crash.alog;

import android.text.TextUtils;

import com.bytedance.crash.NpthBus;
import com.bytedance.crash.util.App;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class DefaultAlogUploadStrategy implements IAlogUploadStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When null, getUploadFiles fills it on first call with the current process name and keeps
     * that name for later calls.
     */
    private String processName;

    public DefaultAlogUploadStrategy(String processName) {
        this.processName = processName;
    }

    public DefaultAlogUploadStrategy() {

    }

    @Override
    public List<String> getUploadFiles(String alogPath, long crashTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{alogPath, new Long(crashTime)}, this, changeQuickRedirect, false, 2645);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (processName == null) {
            processName = App.getCurrentProcessName(NpthBus.getContext());
        }

        boolean mainProcess = true;
        if (processName != null) {
            mainProcess = !processName.contains(":");
        }

        // Both start at zero, so a file whose timestamp is zero or negative is never picked.
        long minHotTime = 0;
        long maxMainHotTime = 0;
        File previousHotFile = null;
        File targetHotFile = null;

        List<String> fileList = new ArrayList<>();

        // 不存在 直接返回
        if (TextUtils.isEmpty(alogPath)) {
            return fileList;
        }


        try {
            File alogFile = new File(alogPath);
            // listFiles returns null when the path is not a directory or cannot be read; either
            // case leaves the list empty.
            if (alogFile.exists() && alogFile.listFiles() != null) {
                String childProcessName = processName;
                if (processName.contains(":")) {
                    childProcessName =  processName.replace(":", "-");
                }
                // 找到当前 Alog 过程中 最近的两个文件
                for (File subFile : alogFile.listFiles()) {
                    String subName = subFile.getName();
                    if (subName.endsWith(".hot")) {
                        // 对于多进程，Alog 文件是分子进程和父进程
                        // 只判断父进程
                        if (mainProcess && subFile.getName().contains("-")) {
                            continue;
                        }
                        // 只判断子进程
                        if (!mainProcess && !subFile.getName().contains("-")) {
                            continue;
                        }
                        // 进程名不同
                        if (!subName.contains(childProcessName)) {
                            continue;
                        }

                        long hotSplitTime = 0;
                        String[] hotSplit = subName.split("_");
                        // Example: a_b_c_1500_d.hot splits into five fields and yields 1500, and
                        // 1200_x.hot has two fields and yields 1200. A name with no underscore is
                        // ignored.
                        if ( hotSplit != null && hotSplit.length >= 4) {
                            // A non-numeric field throws NumberFormatException. The catch below
                            // then returns an empty list, because files are added only after the
                            // loop.
                            hotSplitTime = Long.parseLong(hotSplit[3]);
                            // 文件时间比 Crash时间大，直接过滤
                            if (crashTime > 0 && hotSplitTime > crashTime) {
                                continue;
                            }
                            // Keeps the newest file in targetHotFile and the second newest in
                            // previousHotFile. With times 100, 300, 200 and crash 250, 300 is
                            // skipped and 200 and 100 are kept.
                            if (maxMainHotTime < hotSplitTime) {
                                minHotTime = maxMainHotTime;
                                maxMainHotTime = hotSplitTime;
                                previousHotFile = targetHotFile;
                                targetHotFile = subFile;
                            } else if (minHotTime < hotSplitTime) {
                                // A time equal to the newest but above the second replaces the
                                // second file.
                                minHotTime = hotSplitTime;
                                previousHotFile = subFile;
                            }
                        } else if (hotSplit != null && hotSplit.length > 1){
                            hotSplitTime = Long.parseLong(hotSplit[0]);
                            // 文件时间比 Crash时间大，直接过滤
                            if (crashTime > 0 && hotSplitTime > crashTime) {
                                continue;
                            }

                            if (maxMainHotTime < hotSplitTime) {
                                minHotTime = maxMainHotTime;
                                maxMainHotTime = hotSplitTime;
                                previousHotFile = targetHotFile;
                                targetHotFile = subFile;
                            } else if (minHotTime < hotSplitTime) {
                                minHotTime = hotSplitTime;
                                previousHotFile = subFile;
                            }
                        }
                    }
                }
            }
            // Zero-length files are left out, and the older file is added before the newer one.
            if (previousHotFile != null && previousHotFile.length() > 0) {
                fileList.add(previousHotFile.getAbsolutePath());
            }

            if( targetHotFile != null && targetHotFile.length() > 0) {
                fileList.add(targetHotFile.getAbsolutePath());
            }
        } catch (Exception e) {

        }
        return fileList;
    }
}
