// Stand-in for the hot-patch runtime's redirect (outside code, not served by any registry).
// A loaded patch sets one of these on a patched class; it says which calls it takes over.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodName, Object[] params);

    Object accessDispatch(String methodName, Object[] params);
}
