/*
 * Collects a target class, flags, extras and an optional transition in any order, since each
 * setter returns the same builder. buildIntent turns them into an explicit Intent marked by
 * EasyIntent, and open starts that Intent.
 */
package com.ss.android.lark.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * One route to an activity class: flags, extras and the enter/exit animation, started by open.
 */
public class RouteBuilder {
    private final Class<?> target;
    private final Bundle extras = new Bundle();
    private int flags;
    private boolean animated;
    private int enterAnim;
    private int exitAnim;

    public RouteBuilder(Class<?> target) {
        this.target = target;
    }

    public RouteBuilder flags(int flags) {
        // Flags accumulate by OR, so flags(A).flags(B) sets both, and a flag once added cannot be
        // cleared.
        this.flags |= flags;
        return this;
    }

    public RouteBuilder param(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public RouteBuilder param(String key, Uri value) {
        extras.putParcelable(key, value);
        return this;
    }

    public RouteBuilder animate(int enterAnim, int exitAnim) {
        this.animated = true;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public Intent buildIntent(Context context) {
        Intent intent = new Intent(context, target);
        intent.putExtras(extras);
        int routeFlags = flags;
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK. It is added only to this intent, not to the stored flags.
        if (!(context instanceof Activity)) {
            routeFlags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        intent.setFlags(routeFlags);
        return EasyIntent.easyIntent(intent);
    }

    public void open(Context context) {
        context.startActivity(buildIntent(context));
        // The transition is applied only for an Activity context, and it is called right after
        // startActivity so that it applies to this start.
        if (animated && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
