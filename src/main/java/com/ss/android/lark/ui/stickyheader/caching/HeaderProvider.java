/*
 * Caches one header view per header id. The first request for an id makes a holder through the
 * adapter, binds it with the asking position, measures it against the RecyclerView's size and lays
 * it out at the origin, so later calls return a view ready to draw. All positions with the same
 * header id share that view, bound for whichever position asked first.
 */
package com.ss.android.lark.ui.stickyheader.caching;

import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lark.ui.stickyheader.StickyRecyclerHeadersAdapter;
import com.ss.android.lark.ui.stickyheader.util.OrientationProvider;

/**
 * Makes, binds and measures the header view of each header id once and keeps it until
 * {@link #invalidate()}.
 */
public class HeaderProvider {
    private final StickyRecyclerHeadersAdapter adapter;
    private final OrientationProvider orientationProvider;
    /**
     * Keyed by the adapter's header id; only invalidate empties it.
     */
    private final LongSparseArray<View> headerViews = new LongSparseArray<>();

    public HeaderProvider(StickyRecyclerHeadersAdapter adapter, OrientationProvider orientationProvider) {
        this.adapter = adapter;
        this.orientationProvider = orientationProvider;
    }

    @SuppressWarnings("unchecked")
    public View getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        View header = headerViews.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            // A view built without a parent has no LayoutParams, so wrap_content is set before
            // width and height are read below.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int widthSpec;
            int heightSpec;
            // Across the list the header gets the parent's exact size, and along the scroll axis
            // it is unbounded, so it takes its content's size; in a vertical list the header is as
            // wide as the list and as tall as it needs.
            if (orientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }
            // getChildMeasureSpec subtracts the parent's padding and applies the header's own
            // width or height, so a MATCH_PARENT header fills the padded space.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            // Laid out at (0, 0) because it is never attached; the decoration moves it with a
            // canvas translate when drawing.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerViews.put(headerId, header);
        }
        return header;
    }

    public void invalidate() {
        // Every header is made, bound and measured again on its next request.
        headerViews.clear();
    }
}
