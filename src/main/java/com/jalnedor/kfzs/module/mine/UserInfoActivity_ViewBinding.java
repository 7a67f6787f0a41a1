/*
 * Binds seven TextView fields of a UserInfoActivity from a view tree and nulls all seven in
 * unbind(). Nothing is clickable, so no listener fields are kept.
 */
package com.jalnedor.kfzs.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnedor.kfzs.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * With only the activity given, lookups start at the window decor view, which must already
   * contain the content view.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a non-TextView aborts the constructor with
    // IllegalStateException naming the quoted field, and the later fields stay unset.
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'mTvAddr'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLeadrer = Utils.findRequiredViewAsType(source, R.id.tv_leadrer, "field 'mTvLeadrer'", TextView.class);
    target.mTvUsertype = Utils.findRequiredViewAsType(source, R.id.tv_usertype, "field 'mTvUsertype'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are cleared; the views themselves are not changed.
    target.mTvUsername = null;
    target.mTvAddr = null;
    target.mTvJob = null;
    target.mTvPhone = null;
    target.mTvName = null;
    target.mTvLeadrer = null;
    target.mTvUsertype = null;
  }
}
