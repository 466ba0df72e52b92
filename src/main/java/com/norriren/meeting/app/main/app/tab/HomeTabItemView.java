/*
 * Builds the home entry of the main tab bar. At construction the shared tab item gets the default
 * home icon and the localized title, and the selected home icon is loaded only when the parent
 * first needs it.
 */
package com.norriren.meeting.app.main.app.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.main.R;

public class HomeTabItemView extends NeoMainTabItemView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeTabItemView(Context context) {
        this(context, null);
    }

    public HomeTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // A supported PatchProxy result means a redirected body has run instead, so this setup is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7988).isSupported) {
            return;
        }
        // The fetcher lambda runs only on the first selection; the parent keeps the drawable it
        // returns for later selections.
        setIcons(ContextCompat.getDrawable(getContext(), R.drawable.ic_homepage_tab_default), () -> getSelectedIcon());
        setTabTitle(getResources().getString(R.string.View_N_Home));
    }

    private Drawable getSelectedIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7989);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_homepage_tab_selected);
    }
}
