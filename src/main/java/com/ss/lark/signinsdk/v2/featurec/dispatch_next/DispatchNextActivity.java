/*
 * Hosts the dispatch-next screen. onCreate sets the layout, then builds a view on this activity, a
 * model from the launching intent, and a presenter joining them, and starts the presenter.
 * onDestroy destroys the presenter before the activity's own teardown.
 */
package com.ss.lark.signinsdk.v2.featurec.dispatch_next;

import android.os.Bundle;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.v2.featurec.dispatch_next.mvp.DispatchNextModel;
import com.ss.lark.signinsdk.v2.featurec.dispatch_next.mvp.DispatchNextPresenter;
import com.ss.lark.signinsdk.v2.featurec.dispatch_next.mvp.DispatchNextView;
import com.ss.lark.signinsdk.v2.featurec.dispatch_next.mvp.IDispatchNexContract;
import com.ss.lark.signinsdk.v2.router.RouterAnno;

/**
 * Registers this screen under the route name dispatch_next, the same kind of name Router.start
 * receives elsewhere.
 */
@RouterAnno(name = "dispatch_next", teaName = "enter_dispatch_next")
public class DispatchNextActivity extends BaseActivity<DispatchNextPresenter> {

    private static final String TAG = DispatchNextActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_sdk_activity_dispatch_next);
        initMVP();
    }

    private void initMVP() {
        IDispatchNexContract.IView view = new DispatchNextView(this);
        IDispatchNexContract.IModel model = new DispatchNextModel(getIntent());
        mPresenter = new DispatchNextPresenter(this, model, view);
        mPresenter.create();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down first, while the activity is still alive.
        mPresenter.destroy();
        super.onDestroy();
    }

}
