/*
 * Stores and reads the privacy consent flag, and ends app processes. The flag lives in GlobalSP
 * under guide_user_policy_agreed and defaults to false. setPolicyAgreed only ever writes true, so
 * nothing here clears it. killOtherProcesses collects pids from ActivityManager's running-process
 * list and then kills them in one pass.
 */
package com.norriren.meeting.app.main.authorization;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.util.ProcessUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Authorizationer {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isPolicyAgreed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, Authorizationer.changeQuickRedirect, true, 8070);
        return result.isSupported ? (Boolean)result.result : GlobalSP.getInstance().getBoolean("guide_user_policy_agreed", false);
    }

    public static void setPolicyAgreed(Context context) {
        if (!PatchProxy.proxy(new Object[] {context}, null, Authorizationer.changeQuickRedirect, true, 8071).isSupported) {
            GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", true);
        }
    }

    /**
     * With kill false, the loop collects only the first process named exactly as the package and
     * stops. With kill true, other app processes are pushed to the front and the current process
     * is appended. Example: com.x pid 10, com.x:web pid 11, current com.x:push pid 12 gives [11,
     * 10, 12], so the current process dies last.
     */
    public static void killOtherProcesses(Context context, boolean kill) {
        if (!PatchProxy.proxy(new Object[] {context, new Byte(kill ? (byte) 1 : (byte) 0)}, null, Authorizationer.changeQuickRedirect, true, 8072).isSupported) {
            ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            // getSystemService can return null; the method then logs and kills nothing.
            if (activityManager == null) {
                Log.e("Authorizationer", "getForegroundProcess: activityManager is null, so return");
            } else {
                String pkgName = context.getPackageName();
                String processName = ProcessUtil.getCurProcessName(context);

                List<Integer> runningPids = new LinkedList();
                List<ActivityManager.RunningAppProcessInfo> runningProcessInfos = activityManager.getRunningAppProcesses();
                // getRunningAppProcesses can return null; the method then logs and kills nothing.
                if (null == runningProcessInfos) {
                    Log.e("Authorizationer", "getForegroundProcess: get running process info  is null, so return");
                } else {
                    Iterator iterator = runningProcessInfos.iterator();

                    while(iterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo)iterator.next();
                        if (kill) {
                            if (TextUtils.equals(runningAppProcessInfo.processName, processName)) {
                                Log.i("Authorizationer", "process name is " + runningAppProcessInfo.processName + ", pid is   " + runningAppProcessInfo.pid);
                                runningPids.add(runningAppProcessInfo.pid);
                            } else {
                                // Matches the package name itself or a process named
                                // package:suffix; the null check guards startsWith, while
                                // TextUtils.equals already tolerates null.
                                boolean isAppProcess = TextUtils.equals(runningAppProcessInfo.processName, pkgName) || runningAppProcessInfo.processName != null && runningAppProcessInfo.processName.startsWith(pkgName + ":");
                                if (isAppProcess) {
                                    Log.i("Authorizationer", "process name is " + runningAppProcessInfo.processName + ", pid is   " + runningAppProcessInfo.pid);
                                    runningPids.add(0, runningAppProcessInfo.pid);
                                }
                            }
                        } else if (TextUtils.equals(runningAppProcessInfo.processName, pkgName)) {
                            Log.i("Authorizationer", "process name is " + runningAppProcessInfo.processName + ", pid is   " + runningAppProcessInfo.pid);
                            runningPids.add(runningAppProcessInfo.pid);
                            break;
                        }
                    }

                    // Kills in list order; killing the current process ends it, so pids after it
                    // might not be reached, which is why the kill-true ordering puts the current
                    // process last.
                    Iterator pids = runningPids.iterator();

                    while(pids.hasNext()) {
                        int pid = (Integer)pids.next();
                        android.os.Process.killProcess(pid);
                    }

                }
            }
        }
    }
}
