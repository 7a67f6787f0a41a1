/*
 * Connects a DetailsProjectActivity to its layout's views. These are text views for the project
 * details, several LinearLayouts, and three clickable views (two toolbar items and the cause text)
 * whose clicks all go to the activity's single onViewClicked(View). The activity has to branch on
 * the clicked view to know which one fired. unbind() clears every field and detaches the three
 * listeners, and it may be called only once.
 */
package com.jalnedor.kfzs.module.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnedor.kfzs.R;

public class DetailsProjectActivity_ViewBinding implements Unbinder {
  private DetailsProjectActivity target;

  /**
   * First toolbar item, kept so unbind() can drop its listener.
   */
  private View view2131296734;

  /**
   * Second toolbar item, kept for the same reason.
   */
  private View view2131296735;

  /**
   * Cause text view, kept for the same reason.
   */
  private View view2131296786;

  @UiThread
  public DetailsProjectActivity_ViewBinding(DetailsProjectActivity target) {
    // Looks views up from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsProjectActivity_ViewBinding(final DetailsProjectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup below fails with an error naming the field if the id is absent or the view is of
    // another type, so every one of these ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.toobar_more, "field 'mToobarMore' and method 'onViewClicked'");
    target.mToobarMore = Utils.castView(view, R.id.toobar_more, "field 'mToobarMore'", TextView.class);
    view2131296734 = view;
    // Debounced, so a quick second tap is ignored instead of reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Uses the same handler as the first toolbar item, so the two are told apart only by the View
    // passed in.
    view = Utils.findRequiredView(source, R.id.toobar_more1, "field 'mToobarMore1' and method 'onViewClicked'");
    target.mToobarMore1 = Utils.castView(view, R.id.toobar_more1, "field 'mToobarMore1'", TextView.class);
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNameDetails = Utils.findRequiredViewAsType(source, R.id.tv_name_details, "field 'mTvNameDetails'", TextView.class);
    target.mTvStepDetails = Utils.findRequiredViewAsType(source, R.id.tv_step_details, "field 'mTvStepDetails'", TextView.class);
    target.mTvInitiatorDetails = Utils.findRequiredViewAsType(source, R.id.tv_initiator_details, "field 'mTvInitiatorDetails'", TextView.class);
    target.mTvCurrentDetails = Utils.findRequiredViewAsType(source, R.id.tv_current_details, "field 'mTvCurrentDetails'", TextView.class);
    target.mTvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.tv_company_details, "field 'mTvCompanyDetails'", TextView.class);
    target.mTvIndustryDetails = Utils.findRequiredViewAsType(source, R.id.tv_industry_details, "field 'mTvIndustryDetails'", TextView.class);
    target.mTvTimeDetails = Utils.findRequiredViewAsType(source, R.id.tv_time_details, "field 'mTvTimeDetails'", TextView.class);
    target.mTvTraitDetails = Utils.findRequiredViewAsType(source, R.id.tv_trait_details, "field 'mTvTraitDetails'", TextView.class);
    // These LinearLayouts get no listener; only their references are stored on the activity.
    target.mLlLdzsDetails = Utils.findRequiredViewAsType(source, R.id.ll_ldzs_details, "field 'mLlLdzsDetails'", LinearLayout.class);
    target.mLlQyyjDetails = Utils.findRequiredViewAsType(source, R.id.ll_qyyj_details, "field 'mLlQyyjDetails'", LinearLayout.class);
    target.mLlContainerDetails = Utils.findRequiredViewAsType(source, R.id.ll_container_details, "field 'mLlContainerDetails'", LinearLayout.class);
      target.mLlContainerLdzs = Utils.findRequiredViewAsType(source, R.id.ll_container_ldzs, "field 'mLlContainerLdzs'", LinearLayout.class);
      target.mLlContainerQyyj = Utils.findRequiredViewAsType(source, R.id.ll_container_qyyj, "field 'mLlContainerQyyj'", LinearLayout.class);
    // The cause text is the third click source sent to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_cause_details, "field 'tvCause' and method 'onViewClicked'");
    target.tvCause = Utils.castView(view, R.id.tv_cause_details, "field 'tvCause'", TextView.class);
    view2131296786 = view;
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
    DetailsProjectActivity target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no view references after unbinding.
    target.mToobarMore = null;
    target.mToobarMore1 = null;
    target.mTvNameDetails = null;
    target.mTvStepDetails = null;
    target.mTvInitiatorDetails = null;
    target.mTvCurrentDetails = null;
    target.mTvCompanyDetails = null;
    target.mTvIndustryDetails = null;
    target.mTvTimeDetails = null;
    target.mTvTraitDetails = null;
    target.mLlLdzsDetails = null;
    target.mLlQyyjDetails = null;
    target.mLlContainerDetails = null;
    target.mLlContainerLdzs = null;
      target.mLlContainerQyyj = null;
    target.tvCause = null;

    // Detaching the listeners stops the views from referencing the activity through their click
    // callbacks.
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
  }
}
