/*
 * Abstract source of the patch descriptors to apply; subclasses decide how they are fetched and
 * may throw.
 */
package com.bytedance.frankie.patch;

import com.bytedance.frankie.patch.model.PatchFetchInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public abstract class PatchFetch {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract List<PatchFetchInfo> fetchPatchInfos() throws Exception;
}
