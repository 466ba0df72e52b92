/*
 * Builds a navigation row in code, without a layout file: a fixed-size icon with a title to its
 * right, both centred vertically. It exposes both views so callers can restyle them.
 */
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
 * A row of the navigation list: an icon beside a title.
 */
public class NavigationTabItemView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;

    public NavigationTabItemView(Context context) {
        this(context, null);
    }

    public NavigationTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are given in dp and turned into pixels with the screen density, truncated. At
        // density 2.0 the icon is 48 px square, and the title's left padding below, the gap
        // between icon and text, is 24 px.
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        // The size is taken as sp, so it grows with the user's font scale.
        titleView.setTextSize(16);
        titleView.setTextColor(getResources().getColor(R.color.lkui_N900));
        titleView.setPadding((int) (12 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setTabTitle(String title) {
        titleView.setText(title);
    }

    public ImageView getIcon() {
        return iconView;
    }

    public TextView getTitle() {
        return titleView;
    }
}
