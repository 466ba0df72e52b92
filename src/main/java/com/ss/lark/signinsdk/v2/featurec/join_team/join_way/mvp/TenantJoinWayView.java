/*
 * Renders the join-way screen inside the activity. create() looks up the title, subtitle, back
 * button and item container by id, and showView later fills them from a JoinTenantChooseInfo. The
 * subtitle is rich text built with stepInfo.next as its data. Each entry of joinTypes becomes one
 * JoinWayItemView row, and a click on that row passes the entry to the delegate set through
 * setViewDelegate. The back button finishes the activity, and destroy drops the delegate.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.join_way.mvp;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.util.RichTextUtil;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.v2.featurec.model.JoinTenantChooseInfo;
import com.ss.lark.signinsdk.v2.featurec.widget.JoinWayItemView;

import java.util.List;

public class TenantJoinWayView implements ITenantJoinWayContract.IView {

    private static final String TAG = "TenantCodeView";
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Activity mContext;
    private ITenantJoinWayContract.IView.Delegate mViewDelegate;

    TextView mTvTitle;
    ImageView mIvBack;
    TextView mTvSubTitle;
    LinearLayout llContainer;
    /**
     * Row height in dp, converted to pixels for each row with UIUtils.dp2px.
     */
    private static final int ITEM_HEIGHT = 80;

    public TenantJoinWayView(Activity context) {
        mContext = context;
    }

    @Override
    public void setViewDelegate(Delegate viewDelegate) {
        mViewDelegate = viewDelegate;
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37824).isSupported) {
            return;
        }
        init();
    }

    @Override
    public void showView(JoinTenantChooseInfo stepInfo) {
        if (PatchProxy.proxy(new Object[]{stepInfo}, this, changeQuickRedirect, false, 37825).isSupported) {
            return;
        }
        if (stepInfo == null) {
            return;
        }

        boolean errorNextInfo = false;

        // The flag only feeds the metric below; rendering goes on when next or either of its two
        // entries is missing.
        if (stepInfo.next == null || stepInfo.next.joinTenantCode == null || stepInfo.next.joinTenantScan == null) {
            errorNextInfo = true;
        }

        Log.metricEmptyNextStep(stepInfo.title, stepInfo.subTitle, errorNextInfo, "join_tenant");

        String title = stepInfo.title;
        // An empty or null title keeps the text already in the layout.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }

        // next is converted to a fastjson JSONObject for the rich-text helper, and a null next
        // gives null here.
        JSONObject json = (JSONObject) JSONObject.toJSON(stepInfo.next);
        RichTextUtil.richTextForTextView(mContext, mTvSubTitle, stepInfo.subTitle, json);
        if (stepInfo.joinTypes != null) {
            dynamicAddItem(stepInfo.joinTypes);
        }
    }


    private void dynamicAddItem(List<JoinTenantChooseInfo.Item> itemList) {
        if (PatchProxy.proxy(new Object[]{itemList}, this, changeQuickRedirect, false, 37826).isSupported) {
            return;
        }
        // Clearing first keeps repeated showView calls from stacking duplicate rows.
        llContainer.removeAllViews();
        for (JoinTenantChooseInfo.Item item : itemList) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(mContext, ITEM_HEIGHT));
            JoinWayItemView joinWayItemView = new JoinWayItemView(mContext);
            joinWayItemView.setContent(item);
            llContainer.addView(joinWayItemView, layoutParams);
            joinWayItemView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37828).isSupported) {
                        return;
                    }
                    // item is the entry of this loop pass, so each row reports its own item.
                    // mViewDelegate must be set by the time of a click, and it is null after
                    // destroy.
                    mViewDelegate.jumpByType(item);
                }
            });
        }
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37827).isSupported) {
            return;
        }
        // These lookups need the activity's layout already set, and showView uses these widgets,
        // so create must run before it.
        mTvTitle = mContext.findViewById(R.id.tv_title);
        mIvBack = mContext.findViewById(R.id.iv_back);
        mTvSubTitle = mContext.findViewById(R.id.tv_sub_title);
        llContainer = mContext.findViewById(R.id.llContainer);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37829).isSupported) {
                    return;
                }
                // Back closes the activity directly, without going through the delegate.
                mContext.finish();
            }
        });

    }

    @Override
    public void destroy() {
        // Only the delegate reference is cleared; the widgets and rows stay in place.
        mViewDelegate = null;
    }
}
