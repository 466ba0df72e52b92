// Stand-in for the load-more handler of the pull-to-refresh fork the app was built with; the served
// in.srain.cube:ultra-ptr 1.0.11 has only pull-down refresh (PtrDefaultHandler). Its frame never
// asks for load-more, so the two load-more members are called only by the app's own code.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    /**
     * More can be loaded when the content cannot scroll further down.
     */
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return content != null && !content.canScrollVertically(1);
    }

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
