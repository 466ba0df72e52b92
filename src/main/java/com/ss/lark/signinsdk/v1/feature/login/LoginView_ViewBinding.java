/*
 * Fills LoginView's bound view fields from a source view and clears them again on unbind. Each
 * lookup requires a view with that id and type, and the quoted field name identifies the field in
 * the failure message. After unbind has cleared the fields, a second unbind throws.
 */
package com.ss.lark.signinsdk.v1.feature.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.widget.CommonTitleBar;
import com.ss.lark.signinsdk.base.widget.LoadingProgressBar;

public class LoginView_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private LoginView target;

  @UiThread
  public LoginView_ViewBinding(LoginView target, View source) {
    this.target = target;

    // These seven assignments must match the @BindView fields in LoginView; any field left out
    // would stay null when initView runs.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.login_content_frame_container, "field 'mRootView'", ConstraintLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", CommonTitleBar.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentContainer'", FrameLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", ConstraintLayout.class);
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_zone, "field 'mBottomContainer'", FrameLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", LoadingProgressBar.class);
    target.mBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field 'mBottomText'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When PatchProxy reports the call as supported, unbind returns at once and leaves every field
    // set.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37084).isSupported) {
      return;
    }

    LoginView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of silently clearing the fields
    // again.
    this.target = null;

    target.mRootView = null;
    target.mTitleBar = null;
    target.mContentContainer = null;
    target.mBottomLayout = null;
    target.mBottomContainer = null;
    target.mProgress = null;
    target.mBottomText = null;
  }
}
