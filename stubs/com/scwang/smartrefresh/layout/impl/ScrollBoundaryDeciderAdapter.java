// Stand-in for the SmartRefreshLayout library (not served): content at its top may refresh, at its bottom may load more.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

public class ScrollBoundaryDeciderAdapter implements ScrollBoundaryDecider {
    @Override
    public boolean canRefresh(View content) {
        return content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean canLoadmore(View content) {
        return content != null && !content.canScrollVertically(1);
    }
}
