/*
 * Butter Knife binding for LoginInputView. The constructor finds four required child views in the
 * source layout by id and assigns them to the target's fields, and unbind sets those fields back
 * to null.
 */
package com.ss.lark.signinsdk.v1.feature.component.login_input;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.widget.LinkClickTextView;
import com.ss.lark.signinsdk.v1.feature.widget.InputLabelView;
import com.ss.lark.signinsdk.v1.feature.widget.MailInput;
import com.ss.lark.signinsdk.v1.feature.widget.PhoneInput;

public class LoginInputView_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks the bindings as cleared.
   */
  private LoginInputView target;

  @UiThread
  public LoginInputView_ViewBinding(LoginInputView target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view is of another
    // type. The quoted field name appears in that error message.
    target.mInputLabelView = Utils.findRequiredViewAsType(source, R.id.phone_input_label, "field 'mInputLabelView'", InputLabelView.class);
    target.mPhoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'mPhoneInput'", PhoneInput.class);
    target.mMailInput = Utils.findRequiredViewAsType(source, R.id.mail_input, "field 'mMailInput'", MailInput.class);
    target.mCreateTeamLabel = Utils.findRequiredViewAsType(source, R.id.create_team_label, "field 'mCreateTeamLabel'", LinkClickTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginInputView target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the target no longer hold the inflated child views once unbound.
    target.mInputLabelView = null;
    target.mPhoneInput = null;
    target.mMailInput = null;
    target.mCreateTeamLabel = null;
  }
}
