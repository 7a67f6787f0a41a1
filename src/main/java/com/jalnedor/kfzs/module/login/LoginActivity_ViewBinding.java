/*
 * Looks up a LoginActivity's user and password fields and its login button in a view tree, and
 * stores the two fields on the activity. Debounced button clicks go to the activity's no-argument
 * onViewClicked(), and unbind() later clears all of it.
 */
package com.jalnedor.kfzs.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnedor.kfzs.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBtnLogin;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set, or the required lookups throw.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another type.
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewBtnLogin = view;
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
    LoginActivity target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUser = null;
    target.mEtPass = null;

    // Dropping the listener releases the anonymous class, which holds the activity through the
    // final target.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
