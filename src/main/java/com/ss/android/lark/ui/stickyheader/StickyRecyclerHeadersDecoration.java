/*
 * Reserves space before each item where a new header starts, then draws headers over the list.
 * getItemOffsets asks HeaderPositionCalculator whether a position starts a section and, if it
 * does, takes the header from HeaderProvider to size the gap. onDrawOver draws a header for the
 * first visible child and for every section start, at the offsets the calculator gives. Header
 * views stay cached in HeaderProvider until invalidateHeaders.
 */
package com.ss.android.lark.ui.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.lark.ui.stickyheader.caching.HeaderProvider;
import com.ss.android.lark.ui.stickyheader.calculation.DimensionCalculator;
import com.ss.android.lark.ui.stickyheader.util.OrientationProvider;

/**
 * Draws a section header above the first item of each section and keeps the header of the
 * topmost section pinned at the top of the list, pushed away by the next one.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter adapter;
    private final OrientationProvider orientationProvider = new OrientationProvider();
    private final DimensionCalculator dimensionCalculator = new DimensionCalculator();
    private final HeaderProvider headerProvider;
    private final HeaderPositionCalculator headerPositionCalculator;
    /**
     * Scratch rect for header margins, overwritten on every getItemOffsets call.
     */
    private final Rect tempRect = new Rect();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
        this.headerProvider = new HeaderProvider(adapter, orientationProvider);
        this.headerPositionCalculator = new HeaderPositionCalculator(adapter, headerProvider, orientationProvider, dimensionCalculator);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound have no adapter position and get no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (headerPositionCalculator.isHeaderBoundary(position, orientationProvider.isReverseLayout(parent))) {
            View header = headerProvider.getHeader(parent, position);
            dimensionCalculator.calculateMargins(tempRect, header);
            if (orientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                // The gap is the header's laid-out size plus its margins on both sides; a 40px
                // header with 8px top and 4px bottom margins pushes the item down by 52px.
                outRect.top = header.getHeight() + tempRect.top + tempRect.bottom;
            } else {
                outRect.left = header.getWidth() + tempRect.left + tempRect.right;
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int childCount = parent.getChildCount();
        // There is nothing to draw when no children are shown or the adapter is empty.
        if (childCount <= 0 || adapter.getItemCount() <= 0) {
            return;
        }
        boolean reverse = orientationProvider.isReverseLayout(parent);
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // A negative header id means the item has no header, so it is skipped.
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            boolean first = i == 0;
            // The first visible child always gets a header, even in the middle of a section, and
            // first is passed on to getHeaderOffsets.
            if (first || headerPositionCalculator.isHeaderBoundary(position, reverse)) {
                View header = headerProvider.getHeader(parent, position);
                Rect offset = new Rect();
                headerPositionCalculator.getHeaderOffsets(offset, parent, header, child, first);
                // save and restore keep this header's translation from shifting later drawing on
                // the canvas.
                canvas.save();
                canvas.translate(offset.left, offset.top);
                header.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * Drops the cached header views, so they are made and bound again from the adapter.
     */
    public void invalidateHeaders() {
        headerProvider.invalidate();
    }
}
