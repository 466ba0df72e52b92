/*
 * Base for triggers that hold the sync task they start; network changes do nothing unless a
 * subclass overrides them.
 */
package com.ss.android.vc.common.sync;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class AbstractTrigger implements ITrigger {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected VcSyncTask task;

    public AbstractTrigger(VcSyncTask task) {
        this.task = task;
    }

    @Override
    public void onNetworkChanged(boolean info) {

    }
}
