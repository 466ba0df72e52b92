/*
 * Computes where sticky section headers are drawn over a RecyclerView. getHeaderOffsets places a
 * header just before the first visible item, clamped to the list's leading padding. When asked, it
 * also shifts the header back if the next section's header would run into it. Helpers find section
 * starts from adapter header ids, find the first child not covered by the header, and measure
 * margins through DimensionCalculator. decorRect and headerDecorRect are shared scratch rects that
 * each margin calculation overwrites, so their values hold only until the next calculateMargins
 * call.
 */
package com.ss.android.lark.ui.stickyheader;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.ui.stickyheader.caching.HeaderProvider;
import com.ss.android.lark.ui.stickyheader.calculation.DimensionCalculator;
import com.ss.android.lark.ui.stickyheader.util.OrientationProvider;

public class HeaderPositionCalculator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Scratch buffer for the margins of whichever header was measured last. Read it only right
     * after the calculateMargins call that filled it.
     */
    private final Rect decorRect = new Rect();
    /**
     * Second scratch buffer that holds the current header's margins while decorRect holds the next
     * header's.
     */
    private final Rect headerDecorRect = new Rect();
    private final StickyRecyclerHeadersAdapter adapter;
    private final HeaderProvider headerProvider;
    private final OrientationProvider orientationProvider;
    private final DimensionCalculator dimensionCalculator;

    public HeaderPositionCalculator(StickyRecyclerHeadersAdapter adapter, HeaderProvider headerProvider, OrientationProvider orientationProvider, DimensionCalculator dimensionCalculator) {
        this.adapter = adapter;
        this.headerProvider = headerProvider;
        this.orientationProvider = orientationProvider;
        this.dimensionCalculator = dimensionCalculator;
    }

    /**
     * Pinned means the header's leading edge has reached or passed its own leading margin, for
     * example top 0 with top margin 0. The first visible item must also belong to a section, since
     * a negative header id means no header.
     */
    public boolean isHeaderPinned(View headerView, int orientation, int firstChildPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{headerView, new Integer(orientation), new Integer(firstChildPosition)}, this, changeQuickRedirect, false, 16019);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        this.dimensionCalculator.calculateMargins(this.decorRect, headerView);
        return (orientation == LinearLayoutManager.VERTICAL ? headerView.getTop() : headerView.getLeft()) <= (orientation == LinearLayoutManager.VERTICAL ? this.decorRect.top : this.decorRect.left) && this.adapter.getHeaderId(firstChildPosition) >= 0;
    }

    public boolean isHeaderBoundary(int childAdapterPosition, boolean reverseLayout) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(childAdapterPosition), new Byte(reverseLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16020);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // An out-of-range position is never a boundary.
        if (isInvalidPosition(childAdapterPosition)) {
            return false;
        }
        long headerId = this.adapter.getHeaderId(childAdapterPosition);
        if (headerId < 0) {
            return false;
        }
        // The neighbour is the previous item in layout order: position - 1 normally, position + 1
        // when the layout is reversed.
        int neighbourPosition = reverseLayout ? childAdapterPosition + 1 : childAdapterPosition - 1;
        // The first item in layout order is always a boundary. Any other item is one when its id
        // differs from the neighbour's, and an out-of-range neighbour counts as id -1. With ids
        // [5, 5, 7]: position 2 sees 5 != 7 and returns true; position 1 sees 5 == 5 and returns
        // false.
        return childAdapterPosition == (reverseLayout ? this.adapter.getItemCount() - 1 : 0) || headerId != (isInvalidPosition(neighbourPosition) ? -1L : this.adapter.getHeaderId(neighbourPosition));
    }

    private boolean isInvalidPosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16021);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The valid range is 0 to itemCount - 1 inclusive, so an itemCount of 0 makes every
        // position invalid.
        return position < 0 || position >= this.adapter.getItemCount();
    }

    public void getHeaderOffsets(Rect outRect, RecyclerView recyclerView, View header, View firstView, boolean checkNextHeader) {
        if (PatchProxy.proxy(new Object[]{outRect, recyclerView, header, firstView, new Byte(checkNextHeader ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16022).isSupported) {
            return;
        }
        int orientation = this.orientationProvider.getOrientation(recyclerView);
        calculateHeaderRect(outRect, recyclerView, header, firstView, orientation);
        // Without this step the header stays at its clamped place and can overlap the next one.
        if (!checkNextHeader) {
            return;
        }
        // The next header pushes the current one out of its pinned place
        if (isPushedByNextHeader(recyclerView, header)) {
            // The next header is the one for the first child that the current header does not
            // cover.
            View findChildUnderHeader = findChildUnderHeader(recyclerView, header);
            View nextHeader = this.headerProvider.getHeader(recyclerView, recyclerView.getChildAdapterPosition(findChildUnderHeader));
            pushHeaderRect(recyclerView, this.orientationProvider.getOrientation(recyclerView), outRect, header, findChildUnderHeader, nextHeader);
        }
    }

    private void calculateHeaderRect(Rect outRect, RecyclerView recyclerView, View header, View firstView, int orientation) {
        if (PatchProxy.proxy(new Object[]{outRect, recyclerView, header, firstView, new Integer(orientation)}, this, changeQuickRedirect, false, 16023).isSupported) {
            return;
        }
        this.dimensionCalculator.calculateMargins(this.decorRect, header);
        ViewGroup.LayoutParams layoutParams = firstView.getLayoutParams();
        int leftMargin = 0;
        int topMargin = 0;
        // Only margin layout params add margins; any other params type counts as zero margins.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            leftMargin = marginLayoutParams.leftMargin;
            topMargin = marginLayoutParams.topMargin;
        }
        int left;
        int top;
        if (orientation == LinearLayoutManager.VERTICAL) {
            left = (firstView.getLeft() - leftMargin) + this.decorRect.left;
            // Puts the header just before the first item, but never above its top margin plus any
            // clipped padding. Example: first item top 30, no item margin, header height 50, zero
            // decor, padding 10 with clipToPadding gives max(30 - 50, 10) = 10.
            top = Math.max((firstView.getTop() - topMargin) - header.getHeight() - this.decorRect.bottom, this.decorRect.top + getClipTopPadding(recyclerView));
        } else {
            // The same clamp applied along the horizontal axis.
            left = Math.max((firstView.getLeft() - leftMargin) - header.getWidth() - this.decorRect.right, getClipLeftPadding(recyclerView) + this.decorRect.left);
            top = (firstView.getTop() - topMargin) + this.decorRect.top;
        }
        // The rect keeps the header's measured size; only its origin moves.
        outRect.set(left, top, header.getWidth() + left, header.getHeight() + top);
    }

    private boolean isPushedByNextHeader(RecyclerView recyclerView, View header) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, header}, this, changeQuickRedirect, false, 16024);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        View findChildUnderHeader = findChildUnderHeader(recyclerView, header);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(findChildUnderHeader);
        // NO_POSITION means the child has no adapter position, so there is nothing to compare.
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        boolean reverseLayout = this.orientationProvider.isReverseLayout(recyclerView);
        if (childAdapterPosition <= 0 || !isHeaderBoundary(childAdapterPosition, reverseLayout)) {
            return false;
        }
        View nextHeader = this.headerProvider.getHeader(recyclerView, childAdapterPosition);
        // After these two calls decorRect holds the next header's margins and headerDecorRect the
        // current header's. Both buffers are reused, so this order matters.
        this.dimensionCalculator.calculateMargins(this.decorRect, nextHeader);
        this.dimensionCalculator.calculateMargins(this.headerDecorRect, header);
        if (this.orientationProvider.getOrientation(recyclerView) == LinearLayoutManager.VERTICAL) {
            int top = findChildUnderHeader.getTop();
            Rect rect = this.decorRect;
            int i = top - rect.bottom;
            int height = nextHeader.getHeight();
            Rect rect2 = this.decorRect;
            // True when the space before the child, minus the next header's height and margins, is
            // smaller than the current header's bottom plus padding and margins. In that case the
            // two headers would overlap.
            return i - height - rect2.top < recyclerView.getPaddingTop() + header.getBottom() + this.headerDecorRect.top + this.headerDecorRect.bottom;
        }
        int left = findChildUnderHeader.getLeft();
        Rect rect3 = this.decorRect;
        int i2 = left - rect3.right;
        int width = nextHeader.getWidth();
        Rect rect4 = this.decorRect;
        return i2 - width - rect4.left < recyclerView.getPaddingLeft() + header.getRight() + this.headerDecorRect.left + this.headerDecorRect.right;
    }

    private void pushHeaderRect(RecyclerView recyclerView, int orientation, Rect outRect, View header, View firstView, View nextHeaderView) {
        int offset;
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(orientation), outRect, header, firstView, nextHeaderView}, this, changeQuickRedirect, false, 16025).isSupported) {
            return;
        }
        this.dimensionCalculator.calculateMargins(this.decorRect, nextHeaderView);
        this.dimensionCalculator.calculateMargins(this.headerDecorRect, header);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The clip padding here already includes the current header's top and bottom margins.
            // It is both subtracted into the offset and used as the threshold.
            int clipTopPadding = getClipTopPadding(recyclerView) + this.headerDecorRect.top + this.headerDecorRect.bottom;
            int top = firstView.getTop();
            int height = nextHeaderView.getHeight();
            Rect rect = this.decorRect;
            int i2 = (top - height) - rect.bottom;
            int i3 = rect.top;
            int height2 = header.getHeight();
            // Example with zero padding and margins: child top 80, next header height 40, header
            // height 50 gives 80 - 40 - 50 = -10. That is below 0, so the header's top moves up by
            // 10 px.
            offset = ((i2 - i3) - height2) - clipTopPadding;
            // When the offset is at least the padding, the rect is left unchanged.
            if (offset < clipTopPadding) {
                outRect.top += offset;
                return;
            }
            return;
        }
        // Horizontal counterpart: the offset shifts outRect.left instead of top.
        int clipLeftPadding = getClipLeftPadding(recyclerView) + this.headerDecorRect.left + this.headerDecorRect.right;
        int left = firstView.getLeft();
        int width = nextHeaderView.getWidth();
        Rect rect2 = this.decorRect;
        int i4 = (left - width) - rect2.right;
        int i5 = rect2.left;
        int width2 = header.getWidth();
        offset = ((i4 - i5) - width2) - clipLeftPadding;
        if (offset < clipLeftPadding) {
            outRect.left += offset;
        }
    }

    /**
     * Walks children in layout order, starting from the last index when the layout is reversed.
     * Returns the first child the header does not cover, or null when every child is covered or
     * there are none.
     */
    private View findChildUnderHeader(RecyclerView recyclerView, View header) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, header}, this, changeQuickRedirect, false, 16026);
        if (result.isSupported) {
            return (View) result.result;
        }
        boolean reverseLayout = this.orientationProvider.isReverseLayout(recyclerView);
        int direction = reverseLayout ? -1 : 1;
        for (int childIndex = reverseLayout ? recyclerView.getChildCount() - 1 : 0; childIndex >= 0 && childIndex <= recyclerView.getChildCount() - 1; childIndex += direction) {
            View child = recyclerView.getChildAt(childIndex);
            if (!isHeaderOverlapping(recyclerView, child, header, this.orientationProvider.getOrientation(recyclerView))) {
                return child;
            }
        }
        return null;
    }

    private boolean isHeaderOverlapping(RecyclerView recyclerView, View child, View header, int orientation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, child, header, new Integer(orientation)}, this, changeQuickRedirect, false, 16027);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        this.dimensionCalculator.calculateMargins(this.decorRect, header);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(child);
        // A child overlaps only when all three hold. It has an adapter position, and the header
        // provider returns the very same view instance for it (reference comparison). Its leading
        // edge, less its margin, also lies before the header's trailing edge plus padding and
        // margins.
        return childAdapterPosition != RecyclerView.NO_POSITION && this.headerProvider.getHeader(recyclerView, childAdapterPosition) == header && (orientation == LinearLayoutManager.VERTICAL ? child.getTop() - layoutParams.topMargin < getClipTopPadding(recyclerView) + header.getBottom() + this.decorRect.bottom + this.decorRect.top : child.getLeft() - layoutParams.leftMargin < getClipLeftPadding(recyclerView) + header.getRight() + this.decorRect.right + this.decorRect.left);
    }

    private int getClipTopPadding(RecyclerView recyclerView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 16028);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Padding counts only when the layout manager clips to padding. Otherwise content can
        // scroll under the padding, and the clamp uses 0.
        return recyclerView.getLayoutManager().getClipToPadding() ? recyclerView.getPaddingTop() : 0;
    }

    private int getClipLeftPadding(RecyclerView recyclerView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 16029);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return recyclerView.getLayoutManager().getClipToPadding() ? recyclerView.getPaddingLeft() : 0;
    }
}
