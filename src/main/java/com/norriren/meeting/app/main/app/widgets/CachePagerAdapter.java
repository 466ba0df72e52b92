/*
 * Drives a ViewPager with fragments looked up by the data each position holds. instantiateItem
 * finds or creates the Page for getItemData(position), destroyItem detaches it or removes it once
 * getDataPosition no longer finds its data, and getItemPosition reports where that data now sits.
 * Every fragment change made in one update pass collects in a single transaction that finishUpdate
 * commits, and setPrimaryItem keeps the menu and visibility hint on for the current page only.
 */
package com.norriren.meeting.app.main.app.widgets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A fragment pager adapter whose pages are keyed by data, not by position: a page keeps its
 * fragment when pages are added or removed before it, a page swiped out of view is detached and
 * reused, and only a page whose data left the adapter loses its fragment.
 */
public abstract class CachePagerAdapter<T> extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Every fragment this adapter added and has not removed, paired with its data; both lookups
     * scan it in order.
     */
    private final List<Page<T>> pages = new ArrayList<>();
    /**
     * Opened by the first instantiateItem or destroyItem of an update pass and cleared once
     * finishUpdate commits it.
     */
    private FragmentTransaction transaction;
    private Fragment primaryItem;

    private static class Page<T> {
        final T data;
        final Fragment fragment;

        Page(T data, Fragment fragment) {
            this.data = data;
            this.fragment = fragment;
        }
    }

    public CachePagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract T getItemData(int position);

    public abstract boolean dataEquals(T data, T otherData);

    public abstract int getDataPosition(T data);

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragments are added under the container's id, and their tags include it, so a container
        // without an id cannot host them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T data = getItemData(position);
        Page<T> page = findPage(data);
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // A known page was only detached when it left the window, so attaching reuses its fragment
        // and state instead of building a new one.
        if (page != null) {
            transaction.attach(page.fragment);
        } else {
            page = new Page<>(data, getItem(position));
            pages.add(page);
            // The tag includes the data's toString: container 42 with data A gives cache:42:A.
            transaction.add(container.getId(), page.fragment, "cache:" + container.getId() + ":" + data);
        }
        // Pages other than the current one start hidden from the menu and the user; setPrimaryItem
        // turns them on when they become current.
        if (page.fragment != primaryItem) {
            page.fragment.setMenuVisibility(false);
            page.fragment.setUserVisibleHint(false);
        }
        return page.fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = (Fragment) object;
        Page<T> page = findPage(fragment);
        // A fragment is removed and forgotten only when the subclass no longer gives its data a
        // position; otherwise, including a fragment missing from pages, it is detached so that a
        // return to that data reuses it.
        if (page != null && getDataPosition(page.data) < 0) {
            pages.remove(page);
            transaction.remove(fragment);
        } else {
            transaction.detach(fragment);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
                primaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            primaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Runs the collected steps at once rather than posting them, and does not throw if the
            // state was already saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * A page moves with its data; a page whose data is gone is dropped.
     */
    @Override
    public int getItemPosition(Object object) {
        Page<T> page = findPage((Fragment) object);
        if (page == null) {
            return POSITION_NONE;
        }
        // Example: if the data that was at index 1 is now at index 3, the pager moves its fragment
        // to 3; a result of -1 drops the fragment.
        int position = getDataPosition(page.data);
        return position >= 0 ? position : POSITION_NONE;
    }

    private Page<T> findPage(T data) {
        for (Page<T> page : pages) {
            // Null data never matches, so instantiateItem makes a new page for it every time.
            if (data != null && dataEquals(data, page.data)) {
                return page;
            }
        }
        return null;
    }

    private Page<T> findPage(Fragment fragment) {
        Iterator<Page<T>> it = pages.iterator();
        while (it.hasNext()) {
            Page<T> page = it.next();
            if (page.fragment == fragment) {
                return page;
            }
        }
        return null;
    }
}
