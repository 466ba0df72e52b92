/*
 * Drives the official-email step screen of the sign-in flow. It fills the hosting activity's
 * widgets from an OfficialEmailStepInfo: the title, a rich-text subtitle, the "not join" button
 * and a tenant list, and it passes user choices to a Delegate. create() must run before
 * showView(), because init() looks up the widgets and builds the adapter that showView() uses. The
 * list is filled in a posted runnable so ItemShowPolicy can size it from the RecyclerView height,
 * and later "more" clicks read extra items from that same policy. Tapping a tenant opens a confirm
 * dialog that calls joinTeam, and destroy() drops the delegate.
 */
package com.ss.lark.signinsdk.v2.featurec.official_email.mvp;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norriren.component.ui.dialog.LKUIDialogBuilder;
import com.norriren.component.ui.toast.LKUIToast;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.base.widget.CommonTitleBar;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.RichTextUtil;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.ViewUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.choose_create.ChooseCreateAdapter;
import com.ss.lark.signinsdk.v2.featurec.choose_create.ChooseCreateWrapper;
import com.ss.lark.signinsdk.v2.featurec.choose_create.ItemShowPolicy;
import com.ss.lark.signinsdk.v2.featurec.choose_create.SpaceItemDecoration;
import com.ss.lark.signinsdk.v2.featurec.model.OfficialEmailStepInfo;
import com.ss.lark.signinsdk.v2.featurec.model.Tenant;

import java.util.List;

public class OfficialEmailView implements IOfficialEmailContract.IView {
    private static final String TAG = "OfficialEmailView";
    private final Activity mContext;

    private ChooseCreateAdapter mAdapter;
    private Delegate mViewDelegate;
    private ItemShowPolicy mPolicy;
    CommonTitleBar mCommonTitleBar;
    RecyclerView mRecyclerView;
    TextView mTvTitle;
    TextView mTvSubTitle;
    TextView mTvNotAll;
    /**
     * Spacing between list items in dp, converted to pixels when the item decoration is added in
     * init().
     */
    public static final int ITEM_MARGIN = 8;

    public OfficialEmailView(Activity activity) {
        mContext = activity;
    }

    @Override
    public void setViewDelegate(Delegate delegate) {
        this.mViewDelegate = delegate;
    }

    @Override
    public void create() {
        init();
    }

    @Override
    public void showLoadingView() {
        // The loading dialog belongs to BaseActivity, so with any other host activity this call
        // does nothing.
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingView() {
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideLoadingDialog();
        }
    }

    @Override
    public void showView(OfficialEmailStepInfo stepInfo) {
        if (stepInfo == null) {
            return;
        }
        // True when next or its dispatchNext is missing. The value is only sent as a metric, and
        // the screen is filled either way.
        boolean emptyNextStep = stepInfo.next == null || stepInfo.next.dispatchNext == null;
        Log.metricEmptyNextStep(stepInfo.title, stepInfo.subTitle, emptyNextStep, "official_email");

        String title = stepInfo.title;
        String subTitle = stepInfo.subTitle;
        // An empty or null title leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        // The next step is converted to a JSONObject and handed to RichTextUtil together with the
        // subtitle text.
        JSONObject object = (JSONObject) JSONObject.toJSON(stepInfo.next);
        RichTextUtil.richTextForTextView(mContext, mTvSubTitle, subTitle, object);
        // Without a notJoinButton, the button keeps the text and enabled state it had in the
        // layout.
        if (stepInfo.notJoinButton != null) {
            mTvNotAll.setText(stepInfo.notJoinButton.text);
            mTvNotAll.setEnabled(stepInfo.notJoinButton.enable);
        }
        updateRecycler(stepInfo);
    }

    private void updateRecycler(final OfficialEmailStepInfo stepInfo) {
        if (stepInfo == null) {
            return;
        }
        // wait for layout so the list height is known
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The policy is created once and reused. clear() resets it before each generation
                // so a repeated showView does not mix in old data, and moreClick later reads extra
                // items from this same instance.
                if (mPolicy == null) {
                    mPolicy = new ItemShowPolicy();
                }
                mPolicy.clear();
                // The height is read when the runnable runs, after layout, so the policy can
                // decide how many items fit.
                List<ChooseCreateWrapper> dataList = mPolicy.generateData(stepInfo, mContext, mRecyclerView.getHeight(), "official_email");
                mAdapter.setData(dataList, null, stepInfo.tenantButton);
            }
        });
    }

    private void init() {
        mTvTitle = mContext.findViewById(R.id.tvChooseAccountTitle);
        mTvSubTitle = mContext.findViewById(R.id.tvChooseSubTitle);
        mCommonTitleBar = mContext.findViewById(R.id.titleBarChooseAccount);
        mTvNotAll = mContext.findViewById(R.id.tvNotAll);
        // The left title-bar icon only closes the activity and does not notify the delegate.
        mCommonTitleBar.setTitleClickListener(new CommonTitleBar.onTitleLeftIconClickListener() {
            @Override
            public void onClickLeftIcon() {
                mContext.finish();
            }
        });

        mRecyclerView = mContext.findViewById(R.id.rvChooseAccount);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ChooseCreateAdapter(mContext, new ChooseCreateAdapter.ChooseAdapterListener() {
            @Override
            public void tenantClick(Tenant tenant) {
                joinTeamDialog(tenant);
            }

            @Override
            public void chooseDisableTenant(Tenant tenant) {
                // Only status 1 shows the "tenant full" toast. A tap on a disabled tenant with any
                // other status does nothing.
                if (tenant.status == 1) {
                    LKUIToast.show(mContext, R.string.Lark_Login_V3_Chhoose_Tenant_Full);
                }
            }

            @Override
            public void moreClick(int position, int groupIndex, int type) {
                // mPolicy stays null until the first posted update has run, so a click before then
                // is logged and ignored.
                if (mPolicy == null) {
                    LogUpload.e(TAG, "error more click", null);
                    return;
                }
                // Type 0 and type 1 send different tracking events. Any other type expands the
                // list without tracking.
                if (type == 0) {
                    LoginHitPointHelper.sendChooseOrCreateClickExpand("choose_or_create");
                } else if (type == 1) {
                    LoginHitPointHelper.sendOfficialEmailClickExpand("official_email");
                }
                // The extra items for groupIndex are inserted into the adapter at the clicked
                // position.
                List<ChooseCreateWrapper> list = mPolicy.getMoreItems(groupIndex);
                mAdapter.addMoreInfo(list, position);
            }
        });
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(UIUtils.dp2px(mContext, ITEM_MARGIN)));
        mRecyclerView.setAdapter(mAdapter);

        ViewUtil.setOnClickListener(mTvNotAll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewDelegate.notAboveAll();
            }
        });
    }

    private void joinTeamDialog(final Tenant tenant) {
        if (tenant == null) {
            LogUpload.e(TAG, "tenant is null", null);
            return;
        }
        // The message is built from the SDK's stored context by filling the tenantName placeholder
        // with the tenant's name.
        String content = UIUtils.mustacheFormat(SigninManager.getInstance().getContext(), R.string.Lark_Login_V3_Join_Team_Dialog_Content1, "tenantName", tenant.name);
        new LKUIDialogBuilder<>(mContext)
                .title(R.string.Lark_Login_V3_Join_Team_Dialog_Title)
                .titleBold(true)
                .message(content)
                .addActionButton(R.id.lkui_dialog_btn_left, R.string.Lark_Login_V3_Join_Team_Dialog_Cancel, null)
                .addActionButton(R.id.lkui_dialog_btn_right, R.string.Lark_Login_V3_Join_Team_Dialog_Sure, (dialog, which) -> {
                    // The confirm button does nothing once destroy() has cleared the delegate, for
                    // example when the dialog outlives the screen.
                    if (mViewDelegate != null) {
                        LoginHitPointHelper.sendOfficialEmailClickJoin("official_email");
                        mViewDelegate.joinTeam(tenant);
                    }
                })
                .show();
    }

    @Override
    public void destroy() {
        // Releases the delegate so that later dialog confirms cannot call into a torn-down
        // presenter.
        mViewDelegate = null;
    }
}
