// Stand-in for the hot-patch runtime's call result (outside code, not served by any registry).
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
