/*
 * Drives the finish page's widgets: a row that enters the app, a row that starts team creation,
 * and a title. create() asks the injected ViewDependency to bind the annotated fields before init
 * attaches click handlers and sets the title, so those fields are null until then. Clicks go out
 * through the delegate given to setViewDelegate. The presenter calls back to show or hide the
 * loading dialog, to show the create-team row only when the step allows it, and to finish the
 * activity.
 */
package com.ss.lark.signinsdk.v2.featurec.register_finsh.mvp;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.R2;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.ViewUtil;
import com.ss.lark.signinsdk.v2.featurec.model.SucBCStepInfo;
import com.ss.lark.signinsdk.v2.featurec.widget.LoadingDialog;

public class RegisterFinishView implements IRegisterFinishContract.IView {

    private static final String TAG = "RegisterFinishView";
    @BindView(R2.id.rl_create_team)
    RelativeLayout rlCreateTeam;

    @BindView(R2.id.rl_test)
    RelativeLayout rlTest;

    @BindView(R2.id.tv_title)
    TextView tvRegisterTitle;

    @BindView(R2.id.tv_tip_createTeam)
    TextView tvTipCreateTeam;

    @BindView(R2.id.tv_subTip_createTeam)
    TextView tvSubTipCreateTeam;

    @BindView(R2.id.tv_tip_test)
    TextView tvTipTest;

    @BindView(R2.id.tv_subTip_test)
    TextView tvSubTipTest;

    /**
     * Set through setViewDelegate and needed before any row is clicked, since both click handlers
     * call it; cleared in destroy.
     */
    private Delegate mViewDelegate;

    private ViewDependency mViewDependency;

    private Activity mContext;

    public interface ViewDependency {
        void injectView(RegisterFinishView bindView);
    }

    public RegisterFinishView(Activity context, ViewDependency viewDependency) {
        mContext = context;
        mViewDependency = viewDependency;
    }

    @Override
    public void setViewDelegate(Delegate viewDelegate) {
        mViewDelegate = viewDelegate;
    }

    @Override
    public void create() {

        // Binding must come first, because init reads the row and text fields straight away.
        mViewDependency.injectView(this);
        init();
    }

    private void init() {

        ViewUtil.setOnClickListener(rlTest, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter-app row and its two texts stay selected while the request runs; the
                // loading dialog's dismiss listener clears them.
                rlTest.setSelected(true);
                tvSubTipTest.setSelected(true);
                tvTipTest.setSelected(true);
                LoginHitPointHelper.sendRegisterConfirmTobeC();
                mViewDelegate.enterApp();
            }
        });

        ViewUtil.setOnClickListener(rlCreateTeam, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHitPointHelper.sendRegisterSuccessClickCreateTeamButton();
                mViewDelegate.gotoCreateTeam();
            }
        });
        tvRegisterTitle.setText(UIUtils.mustacheFormatAppName(mContext, R.string.Lark_Login_V3_RegisterSucNextStep));
    }

    @Override
    public void showLoadingView() {
        // Only a BaseActivity provides the loading dialog; with any other activity nothing is
        // shown.
        if (mContext != null && mContext instanceof BaseActivity) {
            LoadingDialog loadingDialog = ((BaseActivity) mContext).showLoadingDialog();
            if (null != loadingDialog) {
                // Any dismissal of the dialog, including through hideLoadingView, resets the
                // selected state set by the enter-app click.
                loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        rlTest.setSelected(false);
                        tvSubTipTest.setSelected(false);
                        tvTipTest.setSelected(false);
                    }
                });
            }
        }
    }

    @Override
    public void hideLoadingView() {
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideLoadingDialog();
        }

    }

    @Override
    public void initRegisterView(SucBCStepInfo sucBCStepInfo) {
        if(sucBCStepInfo == null){
            return;
        }
        // enableC2bCreate true shows the create-team row; false removes it from layout with GONE.
        // A null step leaves the layout's own visibility.
        rlCreateTeam.setVisibility(sucBCStepInfo.enableC2bCreate ? View.VISIBLE : View.GONE);
    }


    @Override
    public void finishPage() {
        mContext.finish();
    }

    @Override
    public void destroy() {

        // Dropping the delegate releases the presenter held by the inner Delegate; the bound view
        // fields stay set.
        mViewDelegate = null;
        mViewDependency = null;
    }


}
