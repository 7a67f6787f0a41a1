/*
 * Connects a HomeFragment to the views under the given source view: the constructor looks up
 * fourteen views by id into the fragment's fields and attaches click listeners to three of them,
 * and unbind undoes all of it. Every listener forwards to the same onViewClicked(View), so the
 * fragment tells the date text, the project row and the search icon apart by the view it receives.
 * The constructor is marked to run on the UI thread, and unbind may run only once.
 */
package com.jalnedor.kfzs.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.rd.PageIndicatorView;
import com.jalnedor.kfzs.R;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, where setting it to null also marks the bindings as
   * cleared.
   */
  private HomeFragment target;

  /**
   * These three fields keep the clickable views only so that unbind can remove their listeners
   * later.
   */
  private View view2131296806;

  private View view2131296561;

  private View view2131296514;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted text names the field in that error; this
    // view stays a plain View, so no cast is needed.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    // The date text is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_date_home, "field 'mTvDateHome' and method 'onViewClicked'");
    target.mTvDateHome = Utils.castView(view, R.id.tv_date_home, "field 'mTvDateHome'", TextView.class);
    view2131296806 = view;
    // The debouncing listener drops a click that follows too quickly after another, then forwards
    // the clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvProjectHome = Utils.findRequiredViewAsType(source, R.id.tv_project_home, "field 'mTvProjectHome'", TextView.class);
    target.mRecyclerViewHome = Utils.findRequiredViewAsType(source, R.id.recyclerView_home, "field 'mRecyclerViewHome'", RecyclerView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_home, "field 'mSpinner'", Spinner.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.piechart_home, "field 'mPieChart'", PieChart.class);
    target.mLlContainerHome = Utils.findRequiredViewAsType(source, R.id.ll_container_home, "field 'mLlContainerHome'", LinearLayout.class);
    target.mCdDate = Utils.findRequiredViewAsType(source, R.id.cd_date_home, "field 'mCdDate'", FrameLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout_home, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvIndex1 = Utils.findRequiredViewAsType(source, R.id.iv_home_index1, "field 'mIvIndex1'", ImageView.class);
    target.mIvIndex2 = Utils.findRequiredViewAsType(source, R.id.iv_home_index2, "field 'mIvIndex2'", ImageView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", MZBannerView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", PageIndicatorView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.barchart_home, "field 'mBarChart'", BarChart.class);
    // The project row is only a click target, so it is looked up but never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_project_home, "method 'onViewClicked'");
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_seach_home, "method 'onViewClicked'");
    view2131296514 = view;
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
    HomeFragment target = this.target;
    // A second unbind throws here instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mTvDateHome = null;
    target.mTvProjectHome = null;
    target.mRecyclerViewHome = null;
    target.mSpinner = null;
    target.mPieChart = null;
    target.mLlContainerHome = null;
    target.mCdDate = null;
    target.mSwipeRefreshLayout = null;
    target.mIvIndex1 = null;
    target.mIvIndex2 = null;
    target.mBannerView = null;
    target.mIndicator = null;
    target.mBarChart = null;

    // The anonymous listeners captured the fragment, so removing them drops the views' last
    // references to it.
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }
}
