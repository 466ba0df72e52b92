/*
 * Keeps a private static list of three fixed base URL prefixes for effects, filled once by the
 * static initializer when the class loads.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class ComposerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static List<String> cdnUrls = new ArrayList<>();

    static {
        cdnUrls.add("https://cdn1.example/obj/effects/");
        cdnUrls.add("https://cdn3.example/obj/effects/");
        cdnUrls.add("https://cdn6.example/obj/effects/");
    }
}
