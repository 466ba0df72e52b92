// Stand-in for the hot-patch runtime's progress callback (outside code, not served by any registry).
package com.meituan.robust;

import java.util.List;

public interface RobustCallBack {
    void onPatchListFetched(boolean result, List<Patch> patches);

    void onPatchFetched(boolean result, Patch patch);

    void onPatchApplied(boolean result, Patch patch);

    void logNotify(String log, String where);

    void exceptionNotify(Throwable throwable, String where);
}
