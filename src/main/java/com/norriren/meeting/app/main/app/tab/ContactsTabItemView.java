/*
 * Builds the contacts entry of the main tab bar. At construction it gives the shared tab item the
 * default contacts icon and the localized title, and passes a fetcher that supplies the selected
 * icon only when it is first needed.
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

public class ContactsTabItemView extends NeoMainTabItemView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ContactsTabItemView(Context context) {
        this(context, null);
    }

    public ContactsTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactsTabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // When PatchProxy reports the call as supported, a redirected implementation has already
        // run, so the default setup is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7982).isSupported) {
            return;
        }
        // The lambda defers loading the selected drawable until setSelectedState(true) first asks
        // for it; the parent keeps what it returns.
        setIcons(ContextCompat.getDrawable(getContext(), R.drawable.ic_contact_tab_default), () -> getSelectedIcon());
        setTabTitle(getResources().getString(R.string.View_N_Contacts));
    }

    private Drawable getSelectedIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7983);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_contact_tab_selected);
    }
}
