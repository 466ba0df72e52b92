/*
 * Starts the push daemon role that matches the current process and relays daemon lifecycle
 * callbacks. The constructor puts itself in the configuration's listener slot and keeps the
 * previous listener, so every callback passes through here before it is forwarded. start stores
 * the application context and checks a stored permit flag. It then reads the process name from
 * /proc and asks the strategy from IDaemonStrategy.Fetcher to start either the persistent side or
 * the assistant side. When the watched daemon dies, the same start sequence runs again before the
 * callback is forwarded.
 */
package com.ss.android.push.daemon;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class DaemonClient implements DaemonConfigurations.DaemonListener, IDaemonClient {
    /**
     * Patch hook read by PatchProxy: when it is set and a patch claims a method, each method below
     * returns the patch result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private DaemonConfigurations.DaemonListener mListener;
    private BufferedReader reader;
    private final String permitPrefsName = "d_permit";
    private final String permittedKey = "permitted";
    private DaemonConfigurations mConfigurations;

    public DaemonClient(DaemonConfigurations daemonConfigurations) {
        // Swaps listeners: the caller's listener is saved in mListener and this client takes its
        // place. A null configuration leaves both unset, and initDaemon then starts nothing.
        this.mConfigurations = daemonConfigurations;
        if (this.mConfigurations != null) {
            this.mListener = this.mConfigurations.listener;
            this.mConfigurations.listener = this;
        }
    }

    @Override // com.ss.android.push.daemon.IDaemonClient
    public void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22567).isSupported) {
            return;
        }
        initDaemon(context);
    }

    private void initDaemon(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22568).isSupported) {
            return;
        }
        try {
            if (Logger.debug()) {
                Logger.d("DaemonClient", "initDaemon");
            }
            // Stored before the permit check, so onWatchDaemonDead can rerun this method later
            // even if this run starts nothing.
            this.context = context.getApplicationContext();
            // The permit flag counts as true when it is missing, so only an explicit false stored
            // in d_permit skips startup.
            if (isPermitted(context) && this.mConfigurations != null) {
                String processName = getProcessName();
                context.getPackageName();
                if (Logger.debug()) {
                    Logger.d("DaemonClient", "processName = " + processName);
                    Logger.d("DaemonClient", "mConfigurations.PERSISTENT_CONFIG.PROCESS_NAME = " + this.mConfigurations.PERSISTENT_CONFIG.PROCESS_NAME);
                    Logger.d("DaemonClient", "mConfigurations.DAEMON_ASSISTANT_CONFIG.PROCESS_NAME = " + this.mConfigurations.DAEMON_ASSISTANT_CONFIG.PROCESS_NAME);
                }
                // This is a suffix match: a process named pkg:push matches a configured name of
                // :push. A null process name throws here and the catch below swallows it, so no
                // role starts. A process that matches neither name also starts nothing.
                if (processName.endsWith(this.mConfigurations.PERSISTENT_CONFIG.PROCESS_NAME)) {
                    IDaemonStrategy.Fetcher.getStrategy().startPersistent(context, this.mConfigurations);
                } else if (processName.endsWith(this.mConfigurations.DAEMON_ASSISTANT_CONFIG.PROCESS_NAME)) {
                    IDaemonStrategy.Fetcher.getStrategy().startAssistant(context, this.mConfigurations);
                }
                closeReader();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Reads the current process name from /proc/<pid>/cmdline; null on failure.
    private static String getProcessName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22569);
        if (result.isSupported) {
            return (String) result.result;
        }
        BufferedReader bufferedReader = null;
        try {
            // cmdline holds the argument strings separated by NUL bytes. ISO-8859-1 maps each byte
            // to exactly one char, which lets the loop below test for the NUL terminator.
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            StringBuilder sb = new StringBuilder();
            while (true) {
                int read = bufferedReader.read();
                // Stops at a NUL (0) or at end of stream (-1), so only the first argument is kept;
                // the bytes a, p, p, 0, x give "app".
                if (read <= 0) {
                    break;
                }
                sb.append((char) read);
            }
            if (Logger.debug()) {
                Logger.d("Process", "get processName = " + sb.toString());
            }
            String processName = sb.toString();
            try {
                bufferedReader.close();
            } catch (Exception unused) {
            }
            return processName;
        } catch (Throwable unused2) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception unused3) {
                }
            }
            // Any read or open failure yields null, which the caller's endsWith turns into an
            // exception that its catch absorbs.
            return null;
        }
    }

    private void closeReader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22570).isSupported) {
            return;
        }
        // Closes and clears the reader field if one is held, so a second call does nothing;
        // initDaemon calls this after starting a role.
        if (this.reader != null) {
            try {
                this.reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.reader = null;
        }
    }

    private boolean isPermitted(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22571);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Mode 0 opens a private preferences file; the call returns the default true unless false
        // was stored under permitted.
        return context.getSharedPreferences("d_permit", 0).getBoolean("permitted", true);
    }

    @Override // com.ss.android.push.daemon.DaemonConfigurations.DaemonListener
    public void onPersistentStart(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22573).isSupported) {
            return;
        }
        // Forwards to the listener the configuration held before this client replaced it; the
        // event is dropped if there was none.
        if (this.mListener != null) {
            this.mListener.onPersistentStart(context);
        }
    }

    @Override // com.ss.android.push.daemon.DaemonConfigurations.DaemonListener
    public void onDaemonAssistantStart(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22574).isSupported) {
            return;
        }
        if (this.mListener != null) {
            this.mListener.onDaemonAssistantStart(context);
        }
    }

    @Override // com.ss.android.push.daemon.DaemonConfigurations.DaemonListener
    public void onWatchDaemonDead() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22575).isSupported) {
            return;
        }
        // The restart runs before the forward and uses the context saved by initDaemon. If start
        // was never called, context is null and only the forward happens.
        if (this.context != null) {
            initDaemon(this.context);
        }
        if (this.mListener != null) {
            this.mListener.onWatchDaemonDead();
        }
    }
}
