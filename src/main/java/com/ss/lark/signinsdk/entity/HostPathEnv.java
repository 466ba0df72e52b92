/*
 * Serializable holder for a single IHostEnvChangeListener, whose onHostEnvChange receives a
 * Context and a LoginEnvPath. It is built through HostPathEnv.Builder, which stores the listener
 * and passes it to the private constructor in build(). getHostEnvChangeListener returns that same
 * listener, or null when the builder never received one.
 */
package com.ss.lark.signinsdk.entity;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.account.model.LoginEnvPath;

import java.io.Serializable;

public class HostPathEnv implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IHostEnvChangeListener hostEnvChangeListener;

    private HostPathEnv(IHostEnvChangeListener hostEnvChangeListener) {
        this.hostEnvChangeListener = hostEnvChangeListener;
    }

    public IHostEnvChangeListener getHostEnvChangeListener() {
        return hostEnvChangeListener;
    }

    public interface IHostEnvChangeListener {
        void onHostEnvChange(Context context, LoginEnvPath loginEnvPath);
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private IHostEnvChangeListener hostEnvChangeListener;

        public Builder hostEnvChangeListener(IHostEnvChangeListener hostEnvChangeListener) {
            this.hostEnvChangeListener = hostEnvChangeListener;
            return this;
        }

        public HostPathEnv build() {
            // When the proxy reports the call as supported, its object is returned instead of a
            // newly built one.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35904);
            if (result.isSupported) {
                return (HostPathEnv) result.result;
            }
            return new HostPathEnv(this.hostEnvChangeListener);
        }
    }

}
