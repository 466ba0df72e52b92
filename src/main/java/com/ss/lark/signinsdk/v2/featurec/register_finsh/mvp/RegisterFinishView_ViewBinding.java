/*
 * Binds and unbinds the widget fields of RegisterFinishView in the ButterKnife style. The
 * constructor looks up each of the seven views by id inside the source view and stores it in the
 * matching field of the target. unbind clears those same fields and drops the target.
 */
package com.ss.lark.signinsdk.v2.featurec.register_finsh.mvp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.lark.signinsdk.R;

public class RegisterFinishView_ViewBinding implements Unbinder {

    private RegisterFinishView target;

    @UiThread
    public RegisterFinishView_ViewBinding(RegisterFinishView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or of another type, naming the field
        // in the message, so a layout that lacks any of these views cannot be bound.
        target.rlCreateTeam = Utils.findRequiredViewAsType(source,R.id.rl_create_team, "field 'rlCreateTeam'", RelativeLayout.class);
        target.rlTest = Utils.findRequiredViewAsType(source,R.id.rl_test, "field 'rlTest'", RelativeLayout.class);
        target.tvRegisterTitle = Utils.findRequiredViewAsType(source,R.id.tv_title, "field 'tvRegisterTitle'", TextView.class);
        target.tvTipCreateTeam = Utils.findRequiredViewAsType(source,R.id.tv_tip_createTeam, "field 'tvTipCreateTeam'", TextView.class);
        target.tvSubTipCreateTeam = Utils.findRequiredViewAsType(source,R.id.tv_subTip_createTeam, "field 'tvSubTipCreateTeam'", TextView.class);
        target.tvTipTest = Utils.findRequiredViewAsType(source,R.id.tv_tip_test, "field 'tvTipTest'", TextView.class);
        target.tvSubTipTest = Utils.findRequiredViewAsType(source,R.id.tv_subTip_test, "field 'tvSubTipTest'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterFinishView target = this.target;
        // A second unbind throws, because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so this binding no longer holds the view object once unbind
        // returns.
        this.target = null;

        target.rlCreateTeam = null;
        target.rlTest = null;
        target.tvRegisterTitle = null;
        target.tvTipCreateTeam = null;
        target.tvSubTipCreateTeam = null;
        target.tvTipTest = null;
        target.tvSubTipTest = null;

    }
}
