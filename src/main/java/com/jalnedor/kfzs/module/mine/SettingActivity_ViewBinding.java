/*
 * Binds a SettingActivity's toolbar, its title label and a logout button, and sends debounced
 * clicks from the logout button and from rl_updatapass to a shared onViewClicked(View). Clicked
 * views are kept in private fields so that unbind() can detach their listeners after nulling the
 * activity fields. rl_updatapass exists only in such a field.
 */
package com.jalnedor.kfzs.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnedor.kfzs.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewBtnSubmitLogout;
  private View viewRlUpdatapass;

  /**
   * Uses the decor view as the root, so call it after the content view is set.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The Toolbar here is the support v7 class; a platform Toolbar in the layout would fail the
    // type check and throw.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToobarTitle = Utils.findRequiredViewAsType(source, R.id.toobar_title, "field 'mToobarTitle'", TextView.class);
    // Looked up as a View, then type-checked as a Button by castView; the same view object then
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit_logout, "field 'mBtnSubmitLogout' and method 'onViewClicked'");
    target.mBtnSubmitLogout = Utils.castView(view, R.id.btn_submit_logout, "field 'mBtnSubmitLogout'", Button.class);
    viewBtnSubmitLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets one handler serve both clickable views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_updatapass, "method 'onViewClicked'");
    viewRlUpdatapass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // One-shot: a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToobarTitle = null;
    target.mBtnSubmitLogout = null;

    // Listeners are removed last, which releases their hold on the activity.
    viewBtnSubmitLogout.setOnClickListener(null);
    viewBtnSubmitLogout = null;
    viewRlUpdatapass.setOnClickListener(null);
    viewRlUpdatapass = null;
  }
}
