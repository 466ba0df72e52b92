// Stand-in for the SmartRefreshLayout library (not served): decides whether the content may be refreshed or loaded.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadmore(View content);
}
