// Stand-in for the divider library com.yqritc:recyclerview-flexibledivider (not served by Maven Central):
// only the members the contact screens call. Draws one solid line per item, skipped where the
// VisibilityProvider says to hide it.
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    protected final Paint paint = new Paint();
    protected final int size;
    protected final VisibilityProvider visibilityProvider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        size = builder.size;
        visibilityProvider = builder.visibilityProvider;
    }

    protected boolean isHidden(int position, RecyclerView parent) {
        return position == RecyclerView.NO_POSITION
                || (visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent));
    }

    protected abstract Rect getDividerBound(View child, RecyclerView parent);

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Every attached item gets a line here, the last one included, whereas the library leaves
        // the last item without one unless showLastDivider is set.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isHidden(parent.getChildAdapterPosition(child), parent)) {
                continue;
            }
            c.drawRect(getDividerBound(child, parent), paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isHidden(parent.getChildAdapterPosition(view), parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected final android.content.Context context;
        /**
         * A fixed grey is used when no colour is set, whereas the library falls back to the
         * theme's listDivider drawable.
         */
        int color = 0xFFDDDDDD;
        int size = 1;
        VisibilityProvider visibilityProvider;

        public Builder(android.content.Context context) {
            this.context = context;
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            this.visibilityProvider = provider;
            return (T) this;
        }
    }
}
