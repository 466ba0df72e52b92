/*
 * Draws one tab of the main bar as a ConstraintLayout holding a 20dp icon near the top, an
 * optional title below it and a hidden red dot pinned to the icon's top right corner. Subclasses
 * call setIcons and setTabTitle at construction. setSelectedState then swaps the icon and the
 * title color, fetching the selected icon on first use and keeping it afterward.
 * playSelectAnimation selects the item and runs a short shrink-and-return scale animation, while
 * deselect restores the normal look and stops any running animation.
 */
package com.norriren.meeting.app.main.app.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widget.tab.MainTabItemView;
import com.ss.android.lark.widget.tab.RedDotView;
import com.ss.android.lark.widgets.R;
import com.ss.android.util.UIUtils;

public class NeoMainTabItemView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last value passed to setSelectedState.
     */
    protected boolean selected;
    private ImageView iconView;
    private Drawable normalIcon;
    /**
     * Null until the first selection, then filled from drawableFetcher and reused for later
     * selections.
     */
    private Drawable selectedIcon;
    private TextView titleView;
    //红点view
    private RedDotView redDotView;
    /**
     * Set by setIcons. If it is still null when the item is selected, selectedIcon stays null and
     * the icon view is cleared.
     */
    private MainTabItemView.IDrawableFetcher drawableFetcher;
    /**
     * 缩放动画，切换tab时播放
     */
    private Animation tabAnimation;

    public NeoMainTabItemView(Context context) {
        this(context, null);
    }

    public NeoMainTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NeoMainTabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ImageView getIcon() {
        return iconView;
    }

    public void setSelectedState(boolean state) {
        if (PatchProxy.proxy(new Object[]{new Byte(state ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8005).isSupported) {
            return;
        }
        selected = state;
        if (state) {
            // The fetcher is called only while no selected icon is cached, so after the first
            // non-null drawable, later selections reuse it.
            if (selectedIcon == null && drawableFetcher != null) {
                selectedIcon = drawableFetcher.getDrawable();
            }
            iconView.setImageDrawable(selectedIcon);
            // titleView is null until setTabTitle has run, so an item without a title changes only
            // its icon.
            if (titleView != null) {
                titleView.setTextColor(getContext().getResources().getColor(R.color.lkui_B500));
            }
        } else {
            iconView.setImageDrawable(normalIcon);
            if (titleView != null) {
                titleView.setTextColor(getContext().getResources().getColor(R.color.lkui_N600));
            }
        }
    }

    /**
     * Add icons drawable
     *
     * @param normalDrawable   未选中时的icon
     * @param drawableFetcher  选中时按需获取icon
     */
    public void setIcons(Drawable normalDrawable, MainTabItemView.IDrawableFetcher drawableFetcher) {
        if (PatchProxy.proxy(new Object[]{normalDrawable, drawableFetcher}, this, changeQuickRedirect, false, 8007).isSupported) {
            return;
        }
        normalIcon = normalDrawable;
        this.drawableFetcher = drawableFetcher;
        iconView.setImageDrawable(normalIcon);
    }

    /**
     * 获取红点view
     */
    public <T extends RedDotView> T getRedDotView() {
        return (T) redDotView;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8012).isSupported) {
            return;
        }
        createIconView(getContext());
        // The red dot sits hidden on the icon's top right corner until a caller shows it.
        redDotView = new RedDotView(getContext());
        redDotView.setVisibility(GONE);
        ConstraintLayout.LayoutParams redDotParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        redDotParams.topToTop = R.id.icon;
        redDotParams.rightToRight = R.id.icon;
        addView(redDotView, redDotParams);
    }

    private void createIconView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8013).isSupported) {
            return;
        }
        // A 20dp icon with a 12dp gap above it; at a density of 3 that is 60px and 36px.
        int iconSize = UIUtils.dpToPx(context, 20);
        int topMargin = UIUtils.dpToPx(context, 12);
        ConstraintLayout.LayoutParams layoutParams;
        iconView = new ImageView(getContext());
        iconView.setId(R.id.icon);
        layoutParams = new ConstraintLayout.LayoutParams(iconSize, iconSize);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        //横向居中
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topMargin = topMargin;
        addView(iconView, layoutParams);
    }

    /**
     * 创建tab切换时播放的缩放动画
     */
    public Animation getTabAnimation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8014);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        // Scales from full size to 80% around the view's center. With a repeat count of 1 in
        // REVERSE mode it shrinks for 125ms and grows back for another 125ms, 250ms in all.
        Animation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(125);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        return scaleAnimation;
    }

    /**
     * 播放选中动画，包括字体颜色变化和缩放动画
     */
    public void playSelectAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8015).isSupported) {
            return;
        }
        // The selected state is applied before the animation starts, so the new icon and color are
        // already visible while the item shrinks.
        setSelectedState(true);
        // The animation object is built once and reused on every later selection.
        if (tabAnimation == null) {
            tabAnimation = getTabAnimation();
        }
        if (tabAnimation != null) {
            startAnimation(tabAnimation);
        } else {
            Log.e("MainTabItemView", "mTabAnimation is null");
        }
    }

    /**
     * 添加文字描述
     */
    public void setTabTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 8016).isSupported) {
            return;
        }
        // Each call adds a new TextView and points titleView at it. A second call leaves the
        // earlier title in the layout, and only the newest one changes color.
        titleView = new TextView(getContext());
        titleView.setId(R.id.textItem);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        // The title sits 4dp below the icon and 12dp above the parent's bottom. With the icon's
        // 12dp top margin and 20dp size, the content is 48dp tall plus the text height.
        params.topToBottom = R.id.icon;
        params.topMargin = UIUtils.dpToPx(getContext(), 4);
        params.bottomMargin = UIUtils.dpToPx(getContext(), 12);
        titleView.setText(title);
        // This size is in scaled pixels, the default unit of TextView.setTextSize.
        titleView.setTextSize(10);
        addView(titleView, params);
    }

    public interface IDrawableFetcher {}

    public static class ItemInfo {}

    public void deselect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8017).isSupported) {
            return;
        }
        setSelectedState(false);
        // Clearing the animation stops a scale still running from an earlier selection, so the
        // item does not keep shrinking after losing focus.
        clearAnimation();
    }
}
