/*
 * Binds a CompanyProjectActivity whose layout holds a drawer, a swipe-refresh project list, a head
 * image, a name label and a sum label. Debounced clicks from five views are routed to one
 * onViewClicked(View). The five clickable views have no activity fields, so each is held in a
 * private field only so unbind() can detach its listener. unbind() clears the six activity fields,
 * then the listeners, and may run only once.
 */
package com.jalnedor.kfzs.module.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnedor.kfzs.R;

public class CompanyProjectActivity_ViewBinding implements Unbinder {
  private CompanyProjectActivity target;

  /**
   * One field per clickable view, in this order: iv_company_menu, ll_head_company, rl_msg_company,
   * rl_updatapass_company and btn_submit_logout.
   */
  private View viewIvCompanyMenu;
  private View viewLlHeadCompany;
  private View viewRlMsgCompany;
  private View viewRlUpdatapassCompany;
  private View viewBtnSubmitLogout;

  /**
   * Uses the decor view as the root, so the content view must be set first; the drawer and its
   * contents are found from there too.
   */
  @UiThread
  public CompanyProjectActivity_ViewBinding(CompanyProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyProjectActivity_ViewBinding(final CompanyProjectActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong type throws IllegalStateException naming the quoted field, which
    // stops the constructor before the later fields and listeners are set.
    target.mIvHeadCompany = Utils.findRequiredViewAsType(source, R.id.iv_head_company, "field 'mIvHeadCompany'", ImageView.class);
    target.mTvNameCompany = Utils.findRequiredViewAsType(source, R.id.tv_name_company, "field 'mTvNameCompany'", TextView.class);
    target.mRvProjectCompany = Utils.findRequiredViewAsType(source, R.id.rv_project_company, "field 'mRvProjectCompany'", RecyclerView.class);
    target.mSwipeLayoutCompany = Utils.findRequiredViewAsType(source, R.id.swipeLayout_project_company, "field 'mSwipeLayoutCompany'", SwipeRefreshLayout.class);
    target.mDrawerLayoutCompany = Utils.findRequiredViewAsType(source, R.id.drawer_layout_company, "field 'mDrawerLayoutCompany'", DrawerLayout.class);
    // Field and id names differ here: mTvSum is filled from tv_sum_company, just as
    // mSwipeLayoutCompany above comes from swipeLayout_project_company.
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum_company, "field 'mTvSum'", TextView.class);
    // Only the plain View is needed for a listener, so these views get no type check.
    view = Utils.findRequiredView(source, R.id.iv_company_menu, "method 'onViewClicked'");
    viewIvCompanyMenu = view;
    // Debouncing drops a repeat tap that comes before the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed, so the single handler receives which of the five was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head_company, "method 'onViewClicked'");
    viewLlHeadCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_company, "method 'onViewClicked'");
    viewRlMsgCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_updatapass_company, "method 'onViewClicked'");
    viewRlUpdatapassCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_logout, "method 'onViewClicked'");
    viewBtnSubmitLogout = view;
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
    CompanyProjectActivity target = this.target;
    // A second call throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadCompany = null;
    target.mTvNameCompany = null;
    target.mRvProjectCompany = null;
    target.mSwipeLayoutCompany = null;
    target.mDrawerLayoutCompany = null;
    target.mTvSum = null;

    // Each listener holds the activity through the final target, so removing the listeners drops
    // that reference.
    viewIvCompanyMenu.setOnClickListener(null);
    viewIvCompanyMenu = null;
    viewLlHeadCompany.setOnClickListener(null);
    viewLlHeadCompany = null;
    viewRlMsgCompany.setOnClickListener(null);
    viewRlMsgCompany = null;
    viewRlUpdatapassCompany.setOnClickListener(null);
    viewRlUpdatapassCompany = null;
    viewBtnSubmitLogout.setOnClickListener(null);
    viewBtnSubmitLogout = null;
  }
}
