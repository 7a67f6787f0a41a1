/*
 * Binds the old-password field and two new-password fields of a PasswordActivity, and routes
 * debounced clicks on btn_preservation to its no-argument onViewClicked(). The button has no
 * activity field, so only viewBtnPreservation holds it for unbind() to detach.
 */
package com.jalnedor.kfzs.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnedor.kfzs.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  private View viewBtnPreservation;

  /**
   * Searches the whole window from its decor view, so it must follow setting the content view.
   */
  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id or non-EditText view throws IllegalStateException naming the quoted field.
    target.mEtOldpass = Utils.findRequiredViewAsType(source, R.id.et_oldpass, "field 'mEtOldpass'", EditText.class);
    target.mEtNewpass1 = Utils.findRequiredViewAsType(source, R.id.et_newpass1, "field 'mEtNewpass1'", EditText.class);
    target.mEtNewpass2 = Utils.findRequiredViewAsType(source, R.id.et_newpass2, "field 'mEtNewpass2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_preservation, "method 'onViewClicked'");
    viewBtnPreservation = view;
    // Debouncing ignores a repeat tap made before the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOldpass = null;
    target.mEtNewpass1 = null;
    target.mEtNewpass2 = null;

    // Removing the listener drops the anonymous class, which holds the activity as target.
    viewBtnPreservation.setOnClickListener(null);
    viewBtnPreservation = null;
  }
}
