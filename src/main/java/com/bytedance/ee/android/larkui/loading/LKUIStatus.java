/*
 * Overlays a loading state on a given container: an inflated layout with a loading animation, an
 * optional message, and a status icon that showStatus keeps hidden. show and refresh both route to
 * showStatus, which inflates and attaches the layout through ensureView, reveals the animation and
 * message, and calls the callback's onShow. hide makes the layout invisible, drops any pending
 * timeoutTask from the container and calls onHide. The state field records the phase: 2 after
 * showing and 6 after hiding. timeoutTask acts only when that state is 3.
 */
package com.bytedance.ee.android.larkui.loading;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.ee.android.cmui.util.UiUtils;
import com.bytedance.ee.android.larkui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LKUIStatus {
    private LKUILoadingView loadingView;
    private ImageView statusIcon;
    private TextView statusText;

    private @NonNull
    final ViewGroup container;

    private @DrawableRes
    int iconRes;

    private @Nullable
    CharSequence message;

    private @Nullable
    String animationName;

    private @Nullable
    CharSequence hintText;
    private @DrawableRes
    int imageRes;

    private @ColorRes
    int backgroundColorRes;

    /**
     * Fraction of the screen height at which the content block's top is placed. It stays 0.33
     * unless the builder gives a non-zero ratio.
     */
    private double screenRatio = 0.33;
    private IStatusCallback callback;

    // status code, starts at 1
    private int state = 1;

    public static ChangeQuickRedirect changeQuickRedirect;
    private @Nullable
    CharSequence secondaryText;

    private @Nullable
    View contentView;
    /**
     * Refreshes only if the state is still 3 when it runs. hide removes any pending run from the
     * container's queue.
     */
    private Runnable timeoutTask = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3823).isSupported) {
                return;
            }
            if (state != 3) {
                return;
            }
            refresh();
        }
    };

    LKUIStatus(@NonNull Builder builder) {
        this.container = builder.container;
        this.message = builder.message;

        this.animationName = builder.animationName;
        this.secondaryText = builder.secondaryText;
        this.iconRes = builder.iconRes;
        this.hintText = builder.hintText;
        this.imageRes = builder.imageRes;
        this.callback = builder.callback;
        this.backgroundColorRes = builder.backgroundColorRes;
        // A zero ratio, which is the builder's default, keeps 0.33, so 0 itself cannot be chosen.
        if (builder.offsetRatio != 0) {
            this.screenRatio = builder.offsetRatio;
        }
    }

    /**
     * Shows the loading state with the builder's message.
     */
    public void show() {
        refresh();
    }

    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3811).isSupported) {
            return;
        }
        // Always shows the builder's message and animation name, replacing any text passed to an
        // earlier showStatus call.
        this.showStatus(this.message, this.animationName);
    }

    /**
     * Waits for the next pre-draw, when the view has a screen position, then moves the view so its
     * top lands at ratio times the screen height. The listener removes itself, so this runs once.
     * Example: on a 2000 px screen with ratio 0.33 the target is 660, so a view whose top is at
     * 400 with no translation gets translationY 260.
     */
    private static void setTranslationByRatio(@NonNull final View view, final double ratio) {
        if (PatchProxy.proxy(new Object[]{view, new Double(ratio)}, null, changeQuickRedirect, true, 3809).isSupported) {
            return;
        }
        final Context context = view.getContext();
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onPreDraw() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3824);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                float computeY = (float) ((float) UiUtils.getScreenSize(context).getHeight() * ratio);
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Subtracting the current translation gives the untranslated position, so any
                // earlier offset is replaced, not stacked.
                float offset = computeY - ((float) location[1] - view.getTranslationY());
                view.setTranslationY(offset);
                // Returning false cancels this frame's draw, so the view is never drawn at its old
                // position.
                return false;
            }
        });
    }

    private void ensureView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3810).isSupported) {
            return;
        }
        if (this.contentView == null) {
            // Inflated once per instance, with no parent; layout params are supplied when it is
            // attached below.
            this.contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.lkui_load_status_layout, null);
            View containerView = contentView.findViewById(R.id.lkui_load_content_ll);
            loadingView = contentView.findViewById(R.id.lkui_loading_view);
            this.statusText = contentView.findViewById(R.id.lkui_load_status_tv);
            this.statusIcon = contentView.findViewById(R.id.lkui_load_status_iv);
            // Only the inner content block is offset, while the full-size root still covers the
            // whole container.
            setTranslationByRatio(containerView, screenRatio);
        }
        // Attaches the layout whenever it has no parent, as on the first call, and reuses the
        // views already inflated.
        if (contentView.getParent() == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            container.addView(contentView, layoutParams);
        }
        // Applied on every call, so the background colour resource is set again each time the
        // status is shown.
        contentView.setBackgroundResource(backgroundColorRes);
    }

    public void showStatus(@Nullable CharSequence message, String animationName) {
        if (PatchProxy.proxy(new Object[]{message, animationName}, this, changeQuickRedirect, false, 3815).isSupported) {
            return;
        }
        ensureView();
        contentView.setVisibility(View.VISIBLE);

        // A null name keeps whatever animation the loading view already has, which at first is its
        // own default asset.
        if (animationName != null) {
            loadingView.setAnimation(animationName);
        }
        loadingView.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
        // A null or empty message hides the text view instead of showing a blank line.
        if (TextUtils.isEmpty(message)) {
            statusText.setVisibility(View.GONE);
        } else {
            statusText.setText(message);
            statusText.setVisibility(View.VISIBLE);
        }

        // loading shown
        this.state = 2;
        // The callback is optional and runs only after the views are visible.
        if (this.callback != null) {
            this.callback.onShow();
        }
    }

    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3821).isSupported) {
            return;
        }
        if (this.contentView != null) {
            // INVISIBLE keeps the layout attached and still taking space, so the next show only
            // switches visibility back.
            this.contentView.setVisibility(View.INVISIBLE);
        }
        // hidden
        this.state = 6;
        this.container.removeCallbacks(timeoutTask);
        if (this.callback != null) {
            this.callback.onHide();
        }
    }

    @Retention(value = RetentionPolicy.SOURCE)
    public @interface Status {

    }

    /**
     * Adds no methods of its own, so subclasses still implement both onShow and onHide.
     */
    public abstract static class LoadingCallback implements IStatusCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public interface IStatusCallback {
        void onShow();

        void onHide();
    }

    /**
     * setMessage is its only setter; every other field keeps its initial value, such as a zero
     * ratio and the lkui_N00 background.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final @NonNull
        ViewGroup container;

        private @DrawableRes
        int iconRes;

        private @Nullable
        CharSequence message;

        private @Nullable
        String animationName;

        private @Nullable
        CharSequence secondaryText;
        private @Nullable
        CharSequence hintText;

        private @DrawableRes
        int imageRes = 0;

        private @ColorRes
        int backgroundColorRes = R.color.lkui_N00;
        private double offsetRatio;
        private @Nullable
        IStatusCallback callback;

        /**
         * The argument is the container that the status layout is added to, not the layout itself.
         */
        public Builder(@NonNull ViewGroup contentView) {
            this.container = contentView;
        }

        public Builder setMessage(@Nullable CharSequence message) {
            this.message = message;
            return this;
        }

        public LKUIStatus build() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3825);
            if (patchProxyResult.isSupported) {
                return (LKUIStatus) patchProxyResult.result;
            }
            return new LKUIStatus(this);
        }
    }
}
