/*
 * Mutable pair of an index, starting at 0, and an Effect, starting as null.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.meituan.robust.ChangeQuickRedirect;

public class ComposerNode {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int index = 0;
    public Effect effect = null;
}
