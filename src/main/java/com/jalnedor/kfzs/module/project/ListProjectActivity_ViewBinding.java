/*
 * Binds a ListProjectActivity's project list screen and its filter drawer: a swipe-refresh list,
 * sum and filter labels, a search field, a time RadioGroup, org, step and type labels, and nine
 * CheckBoxes. Nine clickable views all forward to one onViewClicked(View). Three of them (the
 * search field, the filter image and the time label) are also stored on the activity; the other
 * six exist only in private fields. unbind() nulls the 21 activity fields in binding order, then
 * removes the nine listeners, and throws if it is called twice.
 */
package com.jalnedor.kfzs.module.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnedor.kfzs.R;

public class ListProjectActivity_ViewBinding implements Unbinder {
  private ListProjectActivity target;

  /**
   * The fields pair with views as follows: view2131296893 tv_seach, view2131296501 iv_filtrate,
   * view2131296917 tv_time_filtrate, view2131296491 iv_back, then view2131296642, view2131296641
   * and view2131296637 for rl_type_filtrate, rl_step_filtrate and rl_org_filtrate, view2131296794
   * tv_confirm_filtrate and view2131296888 tv_reset_filtrate.
   */
  private View view2131296893;
  private View view2131296501;
  private View view2131296917;
  private View view2131296491;
  private View view2131296642;
  private View view2131296641;
  private View view2131296637;
  private View view2131296794;
  private View view2131296888;

  /**
   * Uses the decor view as the root; the drawer's contents are found too, provided the content
   * view is already set.
   */
  @UiThread
  public ListProjectActivity_ViewBinding(ListProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListProjectActivity_ViewBinding(final ListProjectActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the quoted field if the id is missing or
    // the type differs. One failure stops the constructor and leaves the later fields and
    // listeners unset.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout_project, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvFiltrate = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'mTvFiltrate'", TextView.class);
    target.mRvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'mRvProject'", RecyclerView.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    // mTvSeach is an EditText despite its name, and it also gets a click listener, so taps on the
    // search box reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_seach, "field 'mTvSeach' and method 'onViewClicked'");
    // castView type-checks the view already found rather than searching again, so the field and
    // the listener refer to the same object.
    target.mTvSeach = Utils.castView(view, R.id.tv_seach, "field 'mTvSeach'", EditText.class);
    view2131296893 = view;
    // A second tap on any debounced view before the posted re-enable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler receives all nine views' clicks, with the tapped view as its argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filtrate, "field 'mIvFiltrate' and method 'onViewClicked'");
    target.mIvFiltrate = Utils.castView(view, R.id.iv_filtrate, "field 'mIvFiltrate'", ImageView.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mRgTimeFiltrate = Utils.findRequiredViewAsType(source, R.id.rg_time_filtrate, "field 'mRgTimeFiltrate'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_time_filtrate, "field 'mTvTimeFiltrate' and method 'onViewClicked'");
    target.mTvTimeFiltrate = Utils.castView(view, R.id.tv_time_filtrate, "field 'mTvTimeFiltrate'", TextView.class);
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The org, step and type labels are bound without listeners; taps go to their rl_ containers,
    // which are bound further down.
    target.mTvOrgFiltrate = Utils.findRequiredViewAsType(source, R.id.tv_org_filtrate, "field 'mTvOrgFiltrate'", TextView.class);
    target.mTvStepFiltrate = Utils.findRequiredViewAsType(source, R.id.tv_step_filtrate, "field 'mTvStepFiltrate'", TextView.class);
    target.mTvTypeFiltrate = Utils.findRequiredViewAsType(source, R.id.tv_type_filtrate, "field 'mTvTypeFiltrate'", TextView.class);
    // The nine filter CheckBoxes get no listener here; they are only stored on the activity.
    target.mCbC500Filtrate = Utils.findRequiredViewAsType(source, R.id.cb_c500_filtrate, "field 'mCbC500Filtrate'", CheckBox.class);
    target.mCbUnicornFiltrate = Utils.findRequiredViewAsType(source, R.id.cb_unicorn_filtrate, "field 'mCbUnicornFiltrate'", CheckBox.class);
    target.mCbCavtiveFiltrate = Utils.findRequiredViewAsType(source, R.id.cb_cavtive_filtrate, "field 'mCbCavtiveFiltrate'", CheckBox.class);
    target.mCbPavtiveFiltrate = Utils.findRequiredViewAsType(source, R.id.cb_pavtive_filtrate, "field 'mCbPavtiveFiltrate'", CheckBox.class);
    target.mCbW500Filtrate = Utils.findRequiredViewAsType(source, R.id.cb_w500_filtrate, "field 'mCbW500Filtrate'", CheckBox.class);
    target.mCbM500Filtrate = Utils.findRequiredViewAsType(source, R.id.cb_m500_filtrate, "field 'mCbM500Filtrate'", CheckBox.class);
    target.mCbYQFiltrate = Utils.findRequiredViewAsType(source, R.id.cb_yq_filtrate, "field 'mCbYQFiltrate'", CheckBox.class);
    target.mCbSSFiltrate = Utils.findRequiredViewAsType(source, R.id.cb_ss_filtrate, "field 'mCbSSFiltrate'", CheckBox.class);
    // mCbTz does not follow the naming pattern of the other CheckBoxes but is bound the same way,
    // from cb_tz_filtrate.
    target.mCbTz = Utils.findRequiredViewAsType(source, R.id.cb_tz_filtrate, "field 'mCbTz'", CheckBox.class);
    // From here each view gets a listener only, with no activity field, so no type check is
    // applied.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type_filtrate, "method 'onViewClicked'");
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_step_filtrate, "method 'onViewClicked'");
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_org_filtrate, "method 'onViewClicked'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm and reset are separate views, and both are routed to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_confirm_filtrate, "method 'onViewClicked'");
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_filtrate, "method 'onViewClicked'");
    view2131296888 = view;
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
    ListProjectActivity target = this.target;
    // One-shot guard: the first call nulls target, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in binding order; this only drops the activity's references and leaves
    // the views unchanged.
    target.mSwipeRefreshLayout = null;
    target.mTvFiltrate = null;
    target.mRvProject = null;
    target.mTvSum = null;
    target.mTvSeach = null;
    target.mIvFiltrate = null;
    target.mDrawerLayout = null;
    target.mRgTimeFiltrate = null;
    target.mTvTimeFiltrate = null;
    target.mTvOrgFiltrate = null;
    target.mTvStepFiltrate = null;
    target.mTvTypeFiltrate = null;
    target.mCbC500Filtrate = null;
    target.mCbUnicornFiltrate = null;
    target.mCbCavtiveFiltrate = null;
    target.mCbPavtiveFiltrate = null;
    target.mCbW500Filtrate = null;
    target.mCbM500Filtrate = null;
    target.mCbYQFiltrate = null;
    target.mCbSSFiltrate = null;
    target.mCbTz = null;

    // Each listener captured the final target, so detaching it releases the activity; each view
    // field is nulled right after.
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
  }
}
