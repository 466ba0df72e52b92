/*
 * Screen registered with the router as official_email that wires an MVP triple. The model is built
 * from the launching Intent, the view wraps this activity, and the presenter joins the two. The
 * presenter is created after the layout is set in onCreate and destroyed before the base class
 * teardown in onDestroy.
 */
package com.ss.lark.signinsdk.v2.featurec.official_email;

import android.os.Bundle;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.v2.featurec.official_email.mvp.OfficialEmailModel;
import com.ss.lark.signinsdk.v2.featurec.official_email.mvp.OfficialEmailPresenter;
import com.ss.lark.signinsdk.v2.featurec.official_email.mvp.OfficialEmailView;
import com.ss.lark.signinsdk.v2.router.RouterAnno;

@RouterAnno(
    name = "official_email",
    teaName = "enter_official_email"
)
public class OfficialEmailActivity extends BaseActivity<OfficialEmailPresenter> {

    private static final String TAG = "OfficialEmailActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initMVP, which builds the view object from this activity.
        setContentView(R.layout.signin_sdk_activity_official_email);
        // 初始化 MVP
        initMVP();
    }

    /**
     * Assigns the inherited mPresenter and then calls create, so onDestroy relies on onCreate
     * having run first.
     */
    private void initMVP() {
        OfficialEmailView mView = new OfficialEmailView(this);
        OfficialEmailModel mModel = new OfficialEmailModel(getIntent());
        this.mPresenter = new OfficialEmailPresenter(this, mModel, mView);
        this.mPresenter.create();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before super.onDestroy, the reverse of its setup order after
        // super.onCreate.
        mPresenter.destroy();
        super.onDestroy();
    }
}
