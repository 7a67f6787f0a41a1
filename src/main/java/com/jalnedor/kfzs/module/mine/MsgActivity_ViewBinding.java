/*
 * Binds MsgActivity's view fields and click handling. The constructor looks up three text views
 * and two buttons in the given root view, stores them in the activity's fields and routes both
 * buttons' clicks to onViewClicked. Clicks pass through a debouncing listener. unbind reverses
 * this by clearing the fields and listeners, and may run only once.
 */
package com.jalnedor.kfzs.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnedor.kfzs.R;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  private View mBtnDetailsView;
  private View mBtnTransactionView;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    target.mTvNameMsg = Utils.findRequiredViewAsType(source, R.id.tv_name_msg, "field 'mTvNameMsg'", TextView.class);
    target.mTvTimeMsg = Utils.findRequiredViewAsType(source, R.id.tv_time_msg, "field 'mTvTimeMsg'", TextView.class);
    target.mTvContentMsg = Utils.findRequiredViewAsType(source, R.id.tv_content_msg, "field 'mTvContentMsg'", TextView.class);
    View view;
    // Each button view is kept in a field so that unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.btn_details_msg, "field 'mButton' and method 'onViewClicked'");
    target.mButton = Utils.castView(view, R.id.btn_details_msg, "field 'mButton'", Button.class);
    mBtnDetailsView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one gesture
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transaction_msg, "field 'mBtTransaction' and method 'onViewClicked'");
    target.mBtTransaction = Utils.castView(view, R.id.btn_transaction_msg, "field 'mBtTransaction'", Button.class);
    mBtnTransactionView = view;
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
    MsgActivity target = this.target;
    // A second call finds target already null and throws, so bindings are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNameMsg = null;
    target.mTvTimeMsg = null;
    target.mTvContentMsg = null;
    target.mButton = null;
    target.mBtTransaction = null;

    mBtnDetailsView.setOnClickListener(null);
    mBtnDetailsView = null;
    mBtnTransactionView.setOnClickListener(null);
    mBtnTransactionView = null;
  }
}
