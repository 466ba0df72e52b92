/*
 * Launch task that sets up each feature module's dependencies one after another, in the order
 * written, within a single launch call. Most initors take the launch context. The hotfix initor
 * and SdkDependency take the NeoContext singleton instead, and the widget initor takes no
 * argument. The task only forwards contexts; what each initor stores or registers is decided in
 * its own code.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.initiator.GuestLoginInitor;
import com.norriren.meeting.app.initiator.TeaAgentModuleDependencyInitor;
import com.norriren.meeting.app.initiator.UtilsDependencyInitor;
import com.norriren.meeting.app.task.base.AsyncLaunchTask;
import com.norriren.meeting.integrator.NeoContext;
import com.norriren.meeting.integrator.module.BaseModuleDependencyInitor;
import com.norriren.meeting.integrator.module.EmojiModuleDependencyInitor;
import com.norriren.meeting.integrator.module.WidgetModuleDependencyInitor;
import com.norriren.meeting.integrator.module.HotfixModuleDependencyInitor;
import com.norriren.meeting.integrator.module.PhotoPickerModuleDependencyInitor;
import com.norriren.meeting.integrator.provider.SigninModuleDepenencyInitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.sdk.SdkDependency;

public class ModuleDependencyInitorTask extends AsyncLaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(Context context) {
        // If a Robust patch handles launch, isSupported is true and none of the initors run.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8253).isSupported) {
            return;
        }
        Log.i("ModuleDependencyInitorTask", "execute");
        // Calls run strictly in sequence, so an exception thrown by one initor stops every initor
        // listed after it.
        BaseModuleDependencyInitor.initDependency(context);
        EmojiModuleDependencyInitor.initDependency(context);
        WidgetModuleDependencyInitor.initDependency();
        UtilsDependencyInitor.init(context);
        TeaAgentModuleDependencyInitor.init(context);
        GuestLoginInitor.initDeviceIdListener(context);
        // The hotfix initor is given the NeoContext singleton rather than the launch context.
        HotfixModuleDependencyInitor.initDependency(NeoContext.getInstance());
        SigninModuleDepenencyInitor.initDependency(context);
        // The SDK also receives the NeoContext singleton as its context, the same as the hotfix
        // initor above.
        SdkDependency.setContext(NeoContext.getInstance());
        PhotoPickerModuleDependencyInitor.initDependency(context);
    }
}
