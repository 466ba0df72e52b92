/*
 * Binds the widgets of a create-team screen layout to fields of a CreateTeamView and releases them
 * again. The constructor looks up each view id in the given source view and writes the result into
 * the matching target field. unbind nulls those same fields and drops the target. unbind therefore
 * works only once per binding, after construction.
 */
package com.ss.lark.signinsdk.v2.featurec.create_team.mvp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;

public class CreateTeamView_ViewBinding implements Unbinder {
  /**
   * The patch proxy in unbind reads this hook. When the proxy reports a replacement as supported,
   * the normal body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The constructor sets this and unbind clears it. A null value here means the bindings were
   * already released.
   */
  private CreateTeamView target;

  @UiThread
  public CreateTeamView_ViewBinding(CreateTeamView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The string names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'mTvNext'", TextView.class);
    target.mEtTeam = Utils.findRequiredViewAsType(source, R.id.et_team, "field 'mEtTeam'", EditText.class);
    target.mIvClearTeam = Utils.findRequiredViewAsType(source, R.id.iv_clear_team, "field 'mIvClearTeam'", ImageView.class);
    // btnJump and llContainer are bound as plain View, with no cast to a narrower type.
    target.btnJump = Utils.findRequiredView(source, R.id.jump, "field 'btnJump'");
    target.mLlNextStep = Utils.findRequiredViewAsType(source, R.id.llNextStep, "field 'mLlNextStep'", LinearLayout.class);
    target.llContainer = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUserName'", EditText.class);
    target.mIvClearUsername = Utils.findRequiredViewAsType(source, R.id.iv_clear_username, "field 'mIvClearUsername'", ImageView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.clTranslationContainer, "field 'mContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // If the patch proxy handles this call, the method returns without touching any binding.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37715).isSupported) return;
    CreateTeamView target = this.target;
    // A second call finds target null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the target keeps no reference to views of the
    // released layout.
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvSubTitle = null;
    target.mTvNext = null;
    target.mEtTeam = null;
    target.mIvClearTeam = null;
    target.btnJump = null;
    target.mLlNextStep = null;
    target.llContainer = null;
    target.mEtUserName = null;
    target.mIvClearUsername = null;
    target.mContainer = null;
  }
}
