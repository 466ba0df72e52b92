package com.ss.android.lark.widget.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.lark.widgets.R;

/**
 * A tab of the main tab bar: an icon over a title. The selected icon is fetched the first time
 * the tab is selected; the title turns blue while selected.
 */
public class MainTabItemView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private Drawable normalIcon;
    private Drawable selectedIcon;
    private IDrawableFetcher drawableFetcher;
    private boolean tabSelected;

    public MainTabItemView(Context context) {
        this(context, null);
    }

    public MainTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int iconSize = (int) (20 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextSize(10);
        titleView.setTextColor(getResources().getColor(R.color.lkui_N500));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The icon shown while not selected, and where to get the selected one from when needed.
     */
    public void setIconDrawable(Drawable normalDrawable, IDrawableFetcher fetcher) {
        this.normalIcon = normalDrawable;
        this.drawableFetcher = fetcher;
        this.selectedIcon = null;
        iconView.setImageDrawable(tabSelected ? selectedIcon() : normalIcon);
    }

    public void setTabTitle(String title) {
        titleView.setText(title);
    }

    public void setSelectedState(boolean selected) {
        this.tabSelected = selected;
        iconView.setImageDrawable(selected ? selectedIcon() : normalIcon);
        titleView.setTextColor(getResources().getColor(selected ? R.color.lkui_B500 : R.color.lkui_N500));
    }

    public boolean isSelectedState() {
        return tabSelected;
    }

    public ImageView getIcon() {
        return iconView;
    }

    public TextView getTitle() {
        return titleView;
    }

    private Drawable selectedIcon() {
        if (selectedIcon == null && drawableFetcher != null) {
            selectedIcon = drawableFetcher.getDrawable();
        }
        return selectedIcon != null ? selectedIcon : normalIcon;
    }

    /**
     * Supplies a drawable when it is first needed.
     */
    public interface IDrawableFetcher {
        Drawable getDrawable();
    }
}
