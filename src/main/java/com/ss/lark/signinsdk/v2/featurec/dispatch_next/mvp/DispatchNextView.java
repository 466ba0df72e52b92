/*
 * Renders the dispatch-next screen inside a host Activity. create runs init, which binds the
 * Activity's views and makes back finish the Activity. showView then sets the title, renders the
 * subtitle as rich text and builds one clickable card per dispatch item. The step's next object is
 * converted once to a fastjson JSONObject, and that same object goes to the subtitle renderer and
 * to every card. Card taps go to the delegate from setViewDelegate, so create must run before
 * showView and the delegate must be set before any card is tapped.
 */
package com.ss.lark.signinsdk.v2.featurec.dispatch_next.mvp;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.util.RichTextUtil;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.v2.featurec.model.DispatchNextStepInfo;
import com.ss.lark.signinsdk.v2.featurec.widget.DispatchItemView;

import java.util.List;

/**
 * 分配体验态，申请加入，自助创建租户视图层接口实现
 */
public class DispatchNextView implements IDispatchNexContract.IView {
    /**
     * Robust patch slot: each guarded method checks it first, and when a loaded patch handles the
     * call, the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Card height in dp, converted to pixels per card. With the 6 dp top and bottom margins, each
     * card takes 112 dp of vertical space, so three cards need 336 dp.
     */
    private static final int ITEM_HEIGHT = 100;
    private static final int ITEM_MARGIN = 6;
    private static final String PLACE_HOLDER_NAME = "app_name";

    /**
     * view delegate 对象， Callback形式
     */
    private IDispatchNexContract.IView.Delegate mViewDelegate;
    /**
     * Used for all view lookups and as the host of the loading dialog, which only appears when it
     * is a BaseActivity.
     */
    private final Activity mContext;

    TextView mTvTitle;
    ImageView mIvBack;
    TextView mTvSubTitle;
    TextView mLlNextStep;
    EditText mEtUserName;
    ImageView mIvClearUsername;
    LinearLayout mLlContainer;

    private static final String TAG = "DispatchNextView";

    public DispatchNextView(Activity context) {
        this.mContext = context;
    }

    @Override
    public void setViewDelegate(IDispatchNexContract.IView.Delegate viewDelegate) {
        this.mViewDelegate = viewDelegate;
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37741).isSupported) {
            return;
        }
        init();
    }

    @Override
    public void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37742).isSupported) {
            return;
        }
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37743).isSupported) {
            return;
        }
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideLoadingDialog();
        }
    }

    @Override
    public void showView(DispatchNextStepInfo model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 37744).isSupported) {
            return;
        }
        if (model == null) {
            return;
        }
        // True when next, next.joinTenant or next.tenantCreateStepInfo is missing; it only feeds
        // the metric below and does not stop rendering.
        boolean empty = (model.next == null ||
                model.next.joinTenant == null ||
                model.next.tenantCreateStepInfo == null);

        Log.metricEmptyNextStep(model.title, model.subTitle, empty, "dispatch_next");

        String titleStr = model.title;
        String subTitle = model.subTitle;

        // An empty title keeps the text the layout already shows instead of blanking it.
        if (!TextUtils.isEmpty(titleStr)) {
            mTvTitle.setText(titleStr);
        }

        // Converted once and reused for the subtitle and each card, so all of them read the same
        // next-step data.
        JSONObject jsonObject = (JSONObject) JSONObject.toJSON(model.next);
        RichTextUtil.richTextForTextView(mContext, mTvSubTitle,
                subTitle,
                jsonObject);

        // Without a dispatch list the container is left untouched, including any cards from an
        // earlier call.
        if (model.dispatchList != null) {
            addDispatchItem(model.dispatchList, jsonObject);
        }
    }

    private void addDispatchItem(List<DispatchNextStepInfo.DispatchItem> list, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{list, jsonObject}, this, changeQuickRedirect, false, 37745).isSupported) {
            return;
        }
        // Clearing first makes showView repeatable: a second call replaces the cards instead of
        // appending duplicates.
        mLlContainer.removeAllViews();
        // Cards are added in list order, so the first item sits at the top; an empty list leaves
        // the container empty.
        for (final DispatchNextStepInfo.DispatchItem item : list) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(mContext, ITEM_HEIGHT));

            DispatchItemView dispatchItemView = new DispatchItemView(mContext);
            dispatchItemView.setContent(mContext, item, jsonObject);
            layoutParams.bottomMargin = UIUtils.dp2px(mContext, ITEM_MARGIN);
            layoutParams.topMargin = UIUtils.dp2px(mContext, ITEM_MARGIN);
            layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.signin_sdk_margin_16);
            layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.signin_sdk_margin_16);
            mLlContainer.addView(dispatchItemView, layoutParams);

            dispatchItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37747).isSupported) {
                        return;
                    }
                    // item is the loop variable captured by this listener, so each card reports
                    // its own entry rather than the last one.
                    mViewDelegate.onItemClick(item);
                }
            });

        }
    }

    /**
     * Must run before showView or addDispatchItem, which would otherwise dereference null fields.
     * The ids must exist in the Activity's current content view.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37746).isSupported) {
            return;
        }
        mTvTitle = mContext.findViewById(R.id.tv_title);
        mIvBack = mContext.findViewById(R.id.iv_back);
        mTvSubTitle = mContext.findViewById(R.id.tv_sub_title);
        mLlNextStep = mContext.findViewById(R.id.llNextStep);
        mEtUserName = mContext.findViewById(R.id.et_username);
        mIvClearUsername = mContext.findViewById(R.id.iv_clear_username);
        mLlContainer = mContext.findViewById(R.id.llContainer);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37748).isSupported) {
                    return;
                }
                // Back closes the host Activity directly, without telling the delegate.
                mContext.finish();
            }
        });
    }

    @Override
    public void destroy() {
        // Drops the delegate reference so this view no longer holds it after teardown.
        mViewDelegate = null;
    }
}
