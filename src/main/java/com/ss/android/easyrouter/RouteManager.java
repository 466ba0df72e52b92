/*
 * Groups a MappingManager, a RewriteManager and an InterceptorManager, each built once in the
 * private constructor, so outside code cannot construct a RouteManager directly.
 */
package com.ss.android.easyrouter;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.easyrouter.interceptor.InterceptorManager;
import com.ss.android.easyrouter.mapping.MappingManager;
import com.ss.android.easyrouter.rewrite.RewriteManager;

public class RouteManager {
    /** Patch-tool static field. */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile RouteManager instance;
    private MappingManager mappingManager;
    private RewriteManager rewriteManager;
    private InterceptorManager interceptorManager;

    private RouteManager() {
        // Constructing MappingManager at once starts its background thread that loads route
        // mappings.
        this.mappingManager = new MappingManager();
        this.rewriteManager = new RewriteManager();
        this.interceptorManager = new InterceptorManager();
    }
}
