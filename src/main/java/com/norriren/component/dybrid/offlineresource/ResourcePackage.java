/*
 * Declares only the patch redirect field and has no other members.
 */
package com.norriren.component.dybrid.offlineresource;

import com.meituan.robust.ChangeQuickRedirect;

public class ResourcePackage {

    public static ChangeQuickRedirect changeQuickRedirect; // RobustRedirect
}
