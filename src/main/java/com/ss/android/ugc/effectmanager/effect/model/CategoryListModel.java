/*
 * Model class with no instance state; its only member is the static ChangeQuickRedirect hook.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.meituan.robust.ChangeQuickRedirect;

public class CategoryListModel {
    public static ChangeQuickRedirect changeQuickRedirect;
}
