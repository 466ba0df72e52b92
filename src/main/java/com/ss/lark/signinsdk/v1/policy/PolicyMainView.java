/*
 * Builds the policy dialog's content: a tab strip tied to a two-page pager of policy web pages,
 * plus a button that closes the surrounding dialog. PolicyOpenHelper creates the view, picks the
 * starting tab with goSelectTab and installs the dismiss callback with setOnDismiss. The button
 * reaches the dialog only through that callback, so clicks do nothing until it is set. All wiring
 * happens once, in init, during construction.
 */
package com.ss.lark.signinsdk.v1.policy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;

public class PolicyMainView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mReadAll;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Package-private callback fired by the right-hand button; it stays null until setOnDismiss is
     * called.
     */
    PolicyOpenHelper.IDialogDismiss mDismissListener;

    public PolicyMainView(@NonNull Context context) {
        this(context, null);
    }

    public PolicyMainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolicyMainView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two shorter constructors chain here, so init runs once per instance whichever
        // constructor is used.
        init();
    }

    public void setOnDismiss(PolicyOpenHelper.IDialogDismiss dismissListener) {
        mDismissListener = dismissListener;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37416).isSupported) {
            return;
        }
        // Inflating with attachToRoot set to true places the layout's views under this
        // FrameLayout, and the findViewById calls below rely on that.
        LayoutInflater.from(getContext()).inflate(R.layout.neo_policy_dialog, this, true);
        mTabLayout = findViewById(R.id.policy_tab_layout);
        mViewPager = findViewById(R.id.policy_view_pager);
        // The adapter is set before setupWithViewPager, which builds the tabs from the adapter's
        // page count and titles.
        mViewPager.setAdapter(new PolicyTabPageAdapter(getContext()));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 37418).isSupported) {
                    return;
                }
                if (tab.getPosition() == 0) {
                } else if (tab.getPosition() == 1) {
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mReadAll = findViewById(R.id.policy_btn_right);
        mReadAll.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37419).isSupported) {
                    return;
                }
                if (mDismissListener != null) {
                    mDismissListener.dismiss();
                }
            }
        });

    }

    /**
     * Only the privacy type moves the pager, to page 1. For the service type the pager stays on
     * its initial page 0, which the adapter fills with the terms of service.
     */
    public void goSelectTab(PolicyOpenHelper.PolicyOpenType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 37417).isSupported) {
            return;
        }
        if (type == PolicyOpenHelper.PolicyOpenType.SERVICE) {
        } else if (type == PolicyOpenHelper.PolicyOpenType.PRIVACY) {
            mViewPager.setCurrentItem(1);
        }
    }
}
