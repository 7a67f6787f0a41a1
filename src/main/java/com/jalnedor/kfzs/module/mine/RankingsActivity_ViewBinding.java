/*
 * Binds RankingsActivity's range label and ranking list from a view tree and routes clicks on the
 * label to onViewClicked. The constructor looks up both views, failing if a required view is
 * missing, and unbind clears them again. unbind may run only once.
 */
package com.jalnedor.kfzs.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnedor.kfzs.R;

public class RankingsActivity_ViewBinding implements Unbinder {
  private RankingsActivity target;

  private View viewTvTimeRanking;

  @UiThread
  public RankingsActivity_ViewBinding(RankingsActivity target) {
    // Uses the activity's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingsActivity_ViewBinding(final RankingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_time_ranking, "field 'mTvTimeRanking' and method 'onViewClicked'");
    target.mTvTimeRanking = Utils.castView(view, R.id.tv_time_ranking, "field 'mTvTimeRanking'", TextView.class);
    viewTvTimeRanking = view;
    // The debouncing listener drops extra taps that come right after one another, so the picker is
    // not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'mRvRanking'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingsActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTimeRanking = null;
    target.mRvRanking = null;

    // Removing the listener drops the reference to the activity held by the click closure.
    viewTvTimeRanking.setOnClickListener(null);
    viewTvTimeRanking = null;
  }
}
