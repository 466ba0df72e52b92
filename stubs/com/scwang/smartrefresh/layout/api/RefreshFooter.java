// Stand-in for the SmartRefreshLayout library (not served): a load-more footer.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

public interface RefreshFooter {
    @NonNull
    View getView();

    void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight);

    /**
     * @return how long the footer needs to finish, in ms
     */
    int onFinish(@NonNull RefreshLayout layout, boolean success);
}
