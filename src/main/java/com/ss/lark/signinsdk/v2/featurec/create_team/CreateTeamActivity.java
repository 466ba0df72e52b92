/*
 * Hosts the team-creation screen that the router opens under the name "tenant_create". On create
 * it inflates the layout, then wires a CreateTeamView and a CreateTeamPresenter to a single cached
 * CreateTeamModel built from the launching intent. The presenter is created in onCreate and
 * destroyed in onDestroy. Page-enter statistics pick their event from the step info held by the
 * same model. Most methods first ask PatchProxy and return at once when it reports the call as
 * supported.
 */
package com.ss.lark.signinsdk.v2.featurec.create_team;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.create_team.mvp.CreateTeamModel;
import com.ss.lark.signinsdk.v2.featurec.create_team.mvp.CreateTeamPresenter;
import com.ss.lark.signinsdk.v2.featurec.create_team.mvp.CreateTeamView;
import com.ss.lark.signinsdk.v2.featurec.model.TenantCreateStepInfo;
import com.ss.lark.signinsdk.v2.router.RouterAnno;

@RouterAnno(name = "tenant_create")
public class CreateTeamActivity extends BaseActivity<CreateTeamPresenter> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CreateTeamModel mModel;
    private static final String TAG = "CreateTeamActivity";

    /**
     * Handed to CreateTeamView: binding uses this activity as the source, so the view's widgets
     * are looked up in the layout set in onCreate.
     */
    private CreateTeamView.ViewDependency mDependency = new CreateTeamView.ViewDependency() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void injectView(CreateTeamView view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37646).isSupported) {
                return;
            }
            ButterKnife.bind(view, CreateTeamActivity.this);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.create_team.CreateTeamActivity", "onCreate", true);
        // On the short-circuit path the end trace is still emitted, so every start trace opened
        // above is closed.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37641).isSupported) {
            ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.create_team.CreateTeamActivity", "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        LogUpload.i(TAG, "enter", "");
        setContentView(R.layout.signin_sdk_activity_create_team);
        // Must follow setContentView: the view built here binds against the inflated layout.
        initMVP();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.create_team.CreateTeamActivity", "onCreate", false);
    }

    @Override
    public void onStatisticsPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37642).isSupported) {
            return;
        }
        // This may build the model here if it is called before initMVP; without step info no event
        // is sent.
        TenantCreateStepInfo stepInfo = getModel().getStepInfo();
        if (stepInfo == null) {
            return;
        }
        // The tenant-name flag is checked first, so when both flags are true only the create-team
        // event is sent.
        if (stepInfo.isShowTenantName()) {
            // 注册后进入创建团队页面埋点
            LoginHitPointHelper.sendRegisterSuccessEnterCreateTeam();
        } else if (stepInfo.isShowUserName()) {
            // 注册用户名输入页曝光埋点
            LoginHitPointHelper.sendRegisterEnterNameInput();
        }
    }

    private void initMVP() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37643).isSupported) {
            return;
        }
        CreateTeamView view = new CreateTeamView(this, mDependency);
        // The presenter gets the same instance that getModel caches, so it shares stepInfo with
        // the statistics code.
        mPresenter = new CreateTeamPresenter(this, getModel(), view);
        mPresenter.create();
    }


    /**
     * The model is built from getIntent on the first call only; later calls return the cached
     * instance without reading the intent again.
     */
    private CreateTeamModel getModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37644);
        if (result.isSupported) {
            return (CreateTeamModel) result.result;
        }
        if (mModel == null) {
            mModel = new CreateTeamModel(getIntent());
        }
        return mModel;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37645).isSupported) {
            return;
        }
        // The presenter is released before the framework teardown in super.onDestroy.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.create_team.CreateTeamActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.create_team.CreateTeamActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.create_team.CreateTeamActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }


}
