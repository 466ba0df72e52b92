/*
 * Supplies the pager with pages from an ordered list of FragmentInfo entries, using each entry's
 * tag string as the page data that CachePagerAdapter compares and looks up. Positions are list
 * indexes. A position outside 0..size-1 gives null, and a tag that is not in the list gives -1.
 * Entries are added without duplicates and removed by tag, and the pager sees these changes after
 * notifyDataSetChanged.
 */
package com.norriren.meeting.app.main.app.widgets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.norriren.meeting.app.main.app.fragment.FragmentInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainViewPagerAdapter extends CachePagerAdapter<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An entry's index in this list is its page position.
     */
    List<FragmentInfo> mFragments = new ArrayList<>();

    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8051);
        if (result.isSupported) {
            return (Fragment) result.result;
        } else if (position < 0 || position >= this.mFragments.size()) {
            return null;
        } else {
            return this.mFragments.get(position).getFragment();
        }
    }

    @Override
    public String getItemData(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8052);
        if (result.isSupported) {
            return (String) result.result;
        } else if (position < 0 || position >= this.mFragments.size()) {
            return null;
        } else {
            // The tag is the data value that dataEquals and getDataPosition work on.
            return this.mFragments.get(position).getTag();
        }
    }

    @Override
    public boolean dataEquals(String workbenchTab, String lastWorkbenchTab) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{workbenchTab, lastWorkbenchTab}, this, changeQuickRedirect, false, 8053);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A case-sensitive comparison of two tags.
        return workbenchTab.equals(lastWorkbenchTab);
    }

    @Override
    public int getDataPosition(String workbenchTab) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{workbenchTab}, this, changeQuickRedirect, false, 8054);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A linear scan that returns the first matching tag. With tags [home, contacts],
        // "contacts" gives 1 and a tag not in the list gives -1.
        for (int i = 0; i < this.mFragments.size(); i++) {
            if (this.mFragments.get(i).getTag().equals(workbenchTab)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8055);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.mFragments.size();
    }

    public void addFragment(FragmentInfo fragmentInfo) {
        // Skips an entry the list already contains by its equals; otherwise appends it at the end.
        if (!PatchProxy.proxy(new Object[]{fragmentInfo}, this, changeQuickRedirect, false, 8056).isSupported && !this.mFragments.contains(fragmentInfo)) {
            this.mFragments.add(fragmentInfo);
        }
    }

    public void addFragment(int position, FragmentInfo fragmentInfo) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position), fragmentInfo}, this, changeQuickRedirect, false, 8057).isSupported && !this.mFragments.contains(fragmentInfo)) {
            // position must be within 0..size, because List.add(int, E) throws
            // IndexOutOfBoundsException otherwise.
            this.mFragments.add(position, fragmentInfo);
        }
    }

    public void removeFragments(List<String> fragments) {
        if (!PatchProxy.proxy(new Object[]{fragments}, this, changeQuickRedirect, false, 8058).isSupported) {
            // Iterator.remove lets entries be dropped during the scan without a
            // ConcurrentModificationException. Every entry whose tag is in the list is removed, so
            // [home, contacts, contacts] with ["contacts"] leaves [home].
            Iterator<FragmentInfo> it = this.mFragments.iterator();
            while (it.hasNext()) {
                if (fragments.contains(it.next().getTag())) {
                    it.remove();
                }
            }
        }
    }
}
