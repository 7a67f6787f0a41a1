/*
 * Connects a CreatProjectActivity to the views of its layout: each field gets the view with the
 * matching id, and two of those views, the submit button and the time field, send clicks to the
 * activity's single onViewClicked(View), which must tell them apart by the view it receives.
 * unbind() reverses this by nulling the fields and detaching both listeners, and it may run only
 * once per binding.
 */
package com.jalnedor.kfzs.module.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuhart.stepview.Step2View;
import com.jalnedor.kfzs.R;

public class CreatProjectActivity_ViewBinding implements Unbinder {
  private CreatProjectActivity target;

  /**
   * Submit button, held so unbind() can detach its click listener.
   */
  private View view2131296318;

  /**
   * Time field, held for the same reason.
   */
  private View view2131296457;

  @UiThread
  public CreatProjectActivity_ViewBinding(CreatProjectActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatProjectActivity_ViewBinding(final CreatProjectActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error quoting the given description if the id is missing
    // or the view has another type, so the layout must contain every id here.
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.sv_creat, "field 'mStepView'", Step2View.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit_creat, "field 'mButton' and method 'onViewClicked'");
    target.mButton = Utils.castView(view, R.id.btn_submit_creat, "field 'mButton'", Button.class);
    view2131296318 = view;
    // Debounced, so a rapid repeat click is dropped instead of reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    target.mEtProject = Utils.findRequiredViewAsType(source, R.id.et_project, "field 'mEtProject'", EditText.class);
    target.mEtLinkman = Utils.findRequiredViewAsType(source, R.id.et_linkman, "field 'mEtLinkman'", EditText.class);
    target.mEtJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'mEtJob'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_time, "field 'mEtTime' and method 'onViewClicked'");
    // Only a TextView is required here, unlike the EditText fields around it, and clicks on it
    // also go to onViewClicked.
    target.mEtTime = Utils.castView(view, R.id.et_time, "field 'mEtTime'", TextView.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'mEtAddr'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatProjectActivity target = this.target;
    // A second unbind() call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepView = null;
    target.mButton = null;
    target.mEtCompany = null;
    target.mEtProject = null;
    target.mEtLinkman = null;
    target.mEtJob = null;
    target.mEtPhone = null;
    target.mEtTime = null;
    target.mEtAddr = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // their click callbacks.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
