/*
 * Binds a MyProjectActivity's back image, project list, search EditText and sum label, and sends
 * debounced back-image clicks to its no-argument onViewClicked(). The back view is kept both on
 * the activity and in viewIvBack, so unbind() can clear the field and still detach the listener.
 */
package com.jalnedor.kfzs.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnedor.kfzs.R;

public class MyProjectActivity_ViewBinding implements Unbinder {
  private MyProjectActivity target;

  private View viewIvBack;

  /**
   * Uses the decor view as the root, so the content view must already be set.
   */
  @UiThread
  public MyProjectActivity_ViewBinding(MyProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProjectActivity_ViewBinding(final MyProjectActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a View for the listener, then checked as an ImageView by castView; a
    // mismatch throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view argument is passed, since only this one view calls the handler.
        target.onViewClicked();
      }
    });
    target.mRvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'mRvProject'", RecyclerView.class);
    // mTvSeach is typed EditText here despite its name, so the layout view must be an EditText.
    target.mTvSeach = Utils.findRequiredViewAsType(source, R.id.tv_seach, "field 'mTvSeach'", EditText.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProjectActivity target = this.target;
    // Throws on a second unbind() because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRvProject = null;
    target.mTvSeach = null;
    target.mTvSum = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
