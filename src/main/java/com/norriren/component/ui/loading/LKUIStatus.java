/*
 * Lays a full-size loading overlay over a given container and toggles it. The overlay is built
 * lazily on the first show from the builder's text and appended to the container as its last
 * child; after that it is only hidden and shown again. dismiss never removes it, so later shows
 * reuse the same view.
 */
package com.norriren.component.ui.loading;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norriren.component.ui.suiteui.R;

/**
 * Loading overlay laid over a container: a spinner with the loading text under it, on the page
 * background. show adds it (once) and shows it, dismiss hides it for the next show.
 */
public class LKUIStatus {
    @NonNull
    private final ViewGroup container;
    @Nullable
    private final CharSequence loadingText;
    private View overlay;

    LKUIStatus(@NonNull Builder builder) {
        this.container = builder.container;
        this.loadingText = builder.loadingText;
    }

    public void show() {
        if (overlay == null) {
            overlay = createOverlay();
        }
        // Adds the overlay again if it was taken out of the container, for example by
        // removeAllViews; otherwise it is added only once.
        if (overlay.getParent() == null) {
            container.addView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        overlay.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        if (overlay != null) {
            // Hidden rather than removed; dismiss before any show does nothing.
            overlay.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        // True only while the overlay exists, is attached and is visible; removing it from the
        // container makes this false.
        return overlay != null && overlay.getParent() != null && overlay.getVisibility() == View.VISIBLE;
    }

    private View createOverlay() {
        FrameLayout root = new FrameLayout(container.getContext());
        root.setBackgroundResource(R.color.lkui_N00);
        // The overlay takes the touches aimed at the content under it.
        root.setClickable(true);
        LinearLayout column = new LinearLayout(container.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.addView(new ProgressBar(container.getContext()));
        // Null or empty text leaves only the spinner.
        if (!TextUtils.isEmpty(loadingText)) {
            TextView text = new TextView(container.getContext());
            text.setText(loadingText);
            text.setTextColor(container.getResources().getColor(R.color.lkui_N500));
            column.addView(text);
        }
        // The spinner column sits centred in the overlay, which itself fills the container.
        root.addView(column, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    public static class Builder {
        @NonNull
        final ViewGroup container;
        @Nullable
        CharSequence loadingText;

        public Builder(@NonNull ViewGroup container) {
            this.container = container;
        }

        public Builder setLoadingText(@Nullable CharSequence loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public LKUIStatus build() {
            return new LKUIStatus(this);
        }
    }
}
