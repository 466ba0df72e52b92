// Stand-in for the SmartRefreshLayout library (not served): the refresh layout as its footers see it.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout finishLoadmore();
}
