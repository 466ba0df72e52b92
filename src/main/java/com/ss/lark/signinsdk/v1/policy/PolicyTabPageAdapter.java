/*
 * Feeds the policy pager two pages, built eagerly in the constructor and kept in a SparseArray
 * keyed by position. Page 0 loads the terms of service and page 1 the privacy policy.
 * instantiateItem adds the stored view to the container and returns the view itself as the page
 * key, which isViewFromObject checks by identity. Titles come from string resources read through
 * SigninDependency's context.
 */
package com.ss.lark.signinsdk.v1.policy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninDependency;

public class PolicyTabPageAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only keys 0 and 1 are ever filled, and getCount returns this array's size, so the pager sees
     * 2 pages.
     */
    private SparseArray<PolicyTabPageView> mPageViews = new SparseArray<>();

    public PolicyTabPageAdapter(Context context) {
        // Both pages, and so both web page loads, start at construction, before either tab is
        // shown.
        mPageViews.put(0, createPage(context, 0));
        mPageViews.put(1, createPage(context, 1));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, position}, this, changeQuickRedirect, false, 37424);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // The prebuilt view for the position is reused; no view is created here.
        View view = mPageViews.get(position);
        container.addView(view);
        // Returning the view as its own key is what makes the identity check in isViewFromObject
        // match.
        return view;
    }

    private PolicyTabPageView createPage(Context context, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, position}, this, changeQuickRedirect, false, 37425);
        if (proxyResult.isSupported) {
            return (PolicyTabPageView) proxyResult.result;
        }
        PolicyTabPageView pageView = new PolicyTabPageView(context);
        // A position other than 0 or 1 would get a page with no URL loaded.
        if (position == 0) {
            pageView.initStyle(PolicyOpenHelper.PolicyOpenType.SERVICE);
        } else if (position == 1) {
            pageView.initStyle(PolicyOpenHelper.PolicyOpenType.PRIVACY);
        }
        return pageView;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37426);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return mPageViews.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 37427);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        // Every position other than 0 gets the privacy title, which matches page 1.
        if (position == 0) {
            return SigninDependency.getContext().getString(R.string.Lark_Login_V3_TermService);
        }
        return SigninDependency.getContext().getString(R.string.Lark_Login_V3_PrivacyPolicy);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
