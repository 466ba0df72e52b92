/*
 * Exposes a static IDependency slot for rich text render checks, version lookup and span creation.
 */
package com.ss.android.lark.widget;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public class RichTextModuleDependency {

    /**
     * This field is package-private and this class has no setter, so only code in this package
     * assigns it. volatile makes that write visible to getDependency on any thread, and the slot
     * is null until then.
     */
    static volatile IDependency dependency;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static IDependency getDependency() {
        return dependency;
    }

    public interface IDependency {
        boolean canRender(Context context);

        String getVersion();

        Object createSpan(String type, int index, int messageId);
    }
}
