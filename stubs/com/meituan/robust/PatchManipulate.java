// Stand-in for the hot-patch runtime's patch source (outside code, not served by any registry).
// The app supplies the patch list, makes sure each patch file is on disk, and verifies it.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {
    public abstract List<Patch> fetchPatchList(Context context);

    public abstract boolean verifyPatch(Context context, Patch patch);

    public abstract boolean ensurePatchExist(Patch patch);
}
