/*
 * Pairs a support Fragment with a string tag. Equality compares only the tags, so two instances
 * holding different fragments but the same tag count as equal.
 */
package com.norriren.meeting.app.main.app.fragment;

import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FragmentInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Fragment fragment;
    private String tag;

    public FragmentInfo(Fragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public Fragment getFragment() {
        return this.fragment;
    }

    public String getTag() {
        return this.tag;
    }

    @Override
    public boolean equals(Object o) {
        // A supported redirect result supplies the boolean answer directly and bypasses the tag
        // comparison.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 7823);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            // Exact class comparison rather than instanceof, so a subclass instance never equals a
            // plain FragmentInfo.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            return this.tag.equals(((FragmentInfo) o).tag);
        }
    }
}
