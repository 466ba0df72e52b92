/*
 * A handler says whether it can open an AppLink, then handles it.
 */
package com.ss.android.lark.applink;

import android.content.Context;
import android.support.annotation.Nullable;

public interface AppLinkHandler {
    boolean canOpen(@Nullable Context context, AppLink appLink);

    boolean handle(@Nullable Context context, AppLink appLink);

    boolean needBackToLark();
}
