/*
 * Drives the choose-or-create sign-in screen inside an Activity. create() finds the layout's views
 * and wires the click listeners. showView() then fills in the title, the subtitle, the join and
 * create buttons and the account list from a ChooseCreateStepInfo. List rows are built by an
 * ItemShowPolicy from the RecyclerView's measured height and handed to a ChooseCreateAdapter,
 * whose callbacks send user and tenant picks to the view delegate. create() has to run before
 * showView(), because the views and the adapter are only assigned in init().
 */
package com.ss.lark.signinsdk.v2.featurec.choose_create.mvp;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norriren.component.ui.toast.LKUIToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.base.widget.CommonTitleBar;
import com.ss.lark.signinsdk.base.widget.toast.UIToast;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.ViewUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.choose_create.ChooseCreateAdapter;
import com.ss.lark.signinsdk.v2.featurec.choose_create.ChooseCreateWrapper;
import com.ss.lark.signinsdk.v2.featurec.choose_create.ItemShowPolicy;
import com.ss.lark.signinsdk.v2.featurec.choose_create.SpaceItemDecoration;
import com.ss.lark.signinsdk.v2.featurec.model.ButtonInfo;
import com.ss.lark.signinsdk.v2.featurec.model.ChooseCreateStepInfo;
import com.ss.lark.signinsdk.v2.featurec.model.Tenant;
import com.ss.lark.signinsdk.v2.featurec.model.User;
import com.ss.lark.signinsdk.v2.featurec.uitls.UIHelper;

import java.util.List;

public class ChooseCreateView implements IChooseCreateContract.IView {
    /**
     * Item spacing in dp, the same value init() converts to pixels for the SpaceItemDecoration.
     */
    public static final int ITEM_MARGIN = 8;
    private static final String TAG = "ChooseCreateView";
    /**
     * Mustache key that UIHelper.mustacheFormat fills with the step's contact, in both the
     * subtitle and the team-limit toast.
     */
    private static final String KEY_CONTACT = "contact";
    /**
     * Static hook read by every PatchProxy.proxy call in this class; each anonymous listener
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int ITEM_HEIGHT = 100;
    private static final String PLACE_HOLDER_NAME = "app_name";
    /**
     * View references stay null until init() looks them up, so they are only usable after
     * create().
     */
    CommonTitleBar mCommonTitleBar;
    RecyclerView mRecyclerView;
    TextView mTvJoinTeam;
    TextView mTvCreateTeam;
    TextView mTvTitle;
    TextView mTvSubTitle;
    ViewGroup mBottomContainer;
    private ChooseCreateAdapter mAdapter;
    /**
     * Host Activity, used for view lookup, resources, toasts and loading dialogs.
     */
    private final Activity mContext;
    private IChooseCreateContract.IView.Delegate mViewDelegate;
    /**
     * Created on the first list rebuild and kept, because moreClick later asks it for a group's
     * extra items.
     */
    private ItemShowPolicy mPolicy;

    public ChooseCreateView(Activity context) {
        mContext = context;
    }

    @Override
    public void setViewDelegate(IChooseCreateContract.IView.Delegate delegate) {
        mViewDelegate = delegate;
    }

    @Override
    public void create() {
        // When the redirect reports it handled the call, the body is skipped; the same guard, with
        // its own numeric id, opens the methods and listeners below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37625).isSupported) {
            return;
        }
        init();
    }

    @Override
    public void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37626).isSupported) {
            return;
        }
        // Only BaseActivity hosts have a loading dialog; any other Activity shows no loading
        // indicator.
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37627).isSupported) {
            return;
        }
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideLoadingDialog();
        }
    }

    @Override
    public void showView(ChooseCreateStepInfo stepInfo) {
        if (PatchProxy.proxy(new Object[]{stepInfo}, this, changeQuickRedirect, false, 37628).isSupported) {
            return;
        }
        // Null step info leaves every view as it is, the list included.
        if (stepInfo == null) {
            return;
        }
        String title = stepInfo.title;
        String subTitle = stepInfo.subTitle;
        // An empty title or subtitle keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            String format = UIHelper.mustacheFormat(mContext, stepInfo.subTitle, KEY_CONTACT, stepInfo.contact);
            SpannableString spannableString = new SpannableString(format);
            int start = format.indexOf(stepInfo.contact);
            // A start of -1, meaning the contact was not found, skips the styling and sets the
            // plain text.
            if (start >= 0 && (start + stepInfo.contact.length()) <= spannableString.length()) {
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),
                        start, start + stepInfo.contact.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                        start, start + stepInfo.contact.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvSubTitle.setText(spannableString);
        }
        final ButtonInfo joinTenantButton = stepInfo.joinTenantButton;
        // Join button text and enabled state come straight from the step's ButtonInfo; if the
        // button is absent, the layout defaults stay.
        if (joinTenantButton != null) {
            mTvJoinTeam.setText(joinTenantButton.text);
            mTvJoinTeam.setEnabled(joinTenantButton.enable);
        }
        final ButtonInfo createBbutton = stepInfo.createBBbutton;
        if (createBbutton != null) {
            mTvCreateTeam.setText(createBbutton.text);
            // A disabled create button stays clickable: it is greyed out, given the disabled icon
            // and a click listener that shows the team-limit toast instead of starting team
            // creation.
            if (!createBbutton.enable) {
                String strToast = mContext.getResources().getString(R.string.Lark_Login_V3_Lark_teammax);
                // The toast text is built once here and captured by the listener.
                final String toast = UIHelper.mustacheFormat(mContext, strToast,
                        KEY_CONTACT, stepInfo.contact);
                mTvCreateTeam.setTextColor(mContext.getResources().getColor(R.color.lkui_N400));
                mTvCreateTeam.setCompoundDrawablesWithIntrinsicBounds(R.drawable.signin_sdk_choose_create_team_disable, 0, 0, 0);
                mTvCreateTeam.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37631).isSupported) {
                            return;
                        }
                        UIToast.show(mContext, toast);
                    }
                });
            }
        }

        // These flags only decide whether the whole bottom container is hidden, never a single
        // button.
        boolean createVisible = createBbutton != null && createBbutton.visible;
        boolean joinVisible = joinTenantButton != null && joinTenantButton.visible;
        if (createVisible || joinVisible) {
            // nextEmpty is false only when next, next.tenantCreate and next.setName are all
            // present; the metric records it whenever a bottom button is visible.
            boolean nextEmpty = !(stepInfo.next != null && stepInfo.next.tenantCreate != null && stepInfo.next.setName != null);
            Log.metricEmptyNextStep(stepInfo.title, stepInfo.subTitle, nextEmpty, "choose_or_create");
        } else {
            mBottomContainer.setVisibility(View.GONE);
        }

        updateRecycler(stepInfo);
    }

    /**
     * The rebuild is posted to the RecyclerView, so getHeight() is read when the runnable runs
     * rather than during this call, and that height is passed to the policy.
     */
    private void updateRecycler(final ChooseCreateStepInfo stepInfo) {
        if (PatchProxy.proxy(new Object[]{stepInfo}, this, changeQuickRedirect, false, 37629).isSupported) {
            return;
        }
        if (stepInfo == null) {
            return;
        }
        mRecyclerView.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37632).isSupported) {
                    return;
                }
                if (mPolicy == null) {
                    mPolicy = new ItemShowPolicy();
                }
                // The policy is reused across updates, so it is cleared before it generates data
                // for the new step.
                mPolicy.clear();
                List<ChooseCreateWrapper> adapterData = mPolicy.generateData(stepInfo, mContext, mRecyclerView.getHeight(), "choose_or_create");
                // The user and tenant button infos go to the adapter together with the generated
                // rows.
                mAdapter.setData(adapterData, stepInfo.userButton, stepInfo.tenantButton);
            }
        });
    }


    /**
     * Assumes the Activity's content view already holds every id looked up here, because the
     * results are used without checks.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37630).isSupported) {
            return;
        }
        mTvTitle = mContext.findViewById(R.id.tvChooseAccountTitle);
        mTvSubTitle = mContext.findViewById(R.id.tvChooseSubTitle);
        mCommonTitleBar = mContext.findViewById(R.id.titleBarChooseAccount);
        mTvJoinTeam = mContext.findViewById(R.id.tvJoinTeam);
        mTvCreateTeam = mContext.findViewById(R.id.tvCreateTeam);
        mBottomContainer = mContext.findViewById(R.id.bottomContainer);
        // The title bar's left icon closes the Activity.
        mCommonTitleBar.setTitleClickListener(new CommonTitleBar.onTitleLeftIconClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClickLeftIcon() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37633).isSupported) {
                    return;
                }
                mContext.finish();
            }
        });

        mRecyclerView = mContext.findViewById(R.id.rvChooseAccount);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adapter callbacks turn row taps into analytics events, toasts or delegate calls.
        mAdapter = new ChooseCreateAdapter(mContext, new ChooseCreateAdapter.ChooseAdapterListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void userClick(User user) {
                if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 37634).isSupported) {
                    return;
                }
                // Two analytics events are sent before the delegate logs in the chosen user.
                LoginHitPointHelper.sendRegisterClickSelectUser();
                LoginHitPointHelper.sendChooseOrCreateClickEnter();
                mViewDelegate.login(user);
            }

            @Override
            public void chooseDisableUser(User user) {
                // Any userStatus other than the two handled below gives no feedback.
                if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 37635).isSupported) {
                    return;
                }
                // 2: pending user, 1: disabled user
                if (user.userStatus == 2) {
                    LKUIToast.show(mContext, R.string.Lark_Login_V3_PendingUser);
                } else if (user.userStatus == 1) {
                    LKUIToast.show(mContext, R.string.Lark_Login_V3_DisableUser);
                }
            }

            @Override
            public void tenantClick(Tenant tenant) {
                if (PatchProxy.proxy(new Object[]{tenant}, this, changeQuickRedirect, false, 37636).isSupported) {
                    return;
                }
                // A tenant tapped in the list is passed with type 1; the bottom join button uses
                // type 2 instead.
                if (mViewDelegate != null) {
                    LoginHitPointHelper.sendOfficialEmailClickJoin("choose_or_create");
                    mViewDelegate.joinTeam(tenant, 1);
                }
            }

            @Override
            public void chooseDisableTenant(Tenant tenant) {
                if (PatchProxy.proxy(new Object[]{tenant}, this, changeQuickRedirect, false, 37637).isSupported) {
                    return;
                }
                // 1: tenant is full
                if (tenant.status == 1) {
                    LKUIToast.show(mContext, R.string.Lark_Login_V3_Chhoose_Tenant_Full);
                }
            }

            @Override
            public void moreClick(int groupPosition, int adapterPositon, int viewType) {
                if (PatchProxy.proxy(new Object[]{groupPosition, adapterPositon, viewType}, this, changeQuickRedirect, false, 37638).isSupported) {
                    return;
                }
                // The policy exists only after updateRecycler has run, so an expand tap before the
                // first list build is logged and ignored.
                if (mPolicy == null) {
                    LogUpload.e(TAG, "error more click", null);
                    return;
                }
                // viewType 0 and 1 send different expand events; other view types send none but
                // still expand.
                if (viewType == 0) {
                    LoginHitPointHelper.sendChooseOrCreateClickExpand("choose_or_create");
                } else if (viewType == 1) {
                    LoginHitPointHelper.sendOfficialEmailClickExpand("official_email");
                }
                // The group's extra items are inserted by the adapter at the tapped adapter
                // position.
                List<ChooseCreateWrapper> datas = mPolicy.getMoreItems(groupPosition);
                mAdapter.addMoreInfo(datas, adapterPositon);
            }
        });
        // Converts 8 dp of row spacing to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(UIUtils.dp2px(mContext, 8)));
        mRecyclerView.setAdapter(mAdapter);
        ViewUtil.setOnClickListener(mTvCreateTeam, new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37639).isSupported) {
                    return;
                }
                // Records the create-team tap, then hands team creation to the delegate.
                LoginHitPointHelper.sendChooseOrCreateClickCreateTeam();
                mViewDelegate.createTeam();
            }
        });

        ViewUtil.setOnClickListener(mTvJoinTeam, new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37640).isSupported) {
                    return;
                }
                LoginHitPointHelper.sendChooseOrCreateClickJoinTenant();
                // No tenant and type 2 set this button apart from a list tenant tap, which sends
                // type 1.
                mViewDelegate.joinTeam(null, 2);
            }
        });

    }

    @Override
    public void destroy() {
        // Only the delegate is released; the views, adapter and policy stay referenced.
        mViewDelegate = null;
    }
}
