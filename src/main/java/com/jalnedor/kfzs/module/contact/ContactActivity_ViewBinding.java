/*
 * Binds ContactActivity's views and click handlers, and undoes that binding. The constructor looks
 * up each view in source by id and stores it in the activity's fields; six views get a listener
 * that forwards to target.onViewClicked, which must then tell them apart by the clicked view.
 * unbind clears fields and listeners once, and a second call throws. tv_call, tv_del and tv_share
 * have no field on the activity and are kept only here, so their listeners can be removed.
 */
package com.jalnedor.kfzs.module.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnedor.kfzs.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  private View viewTvAddr;
  private View viewTvEmail;
  private View viewTvSave;
  private View viewTvCall;
  private View viewTvDel;
  private View viewTvShare;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // Searches from the window's decor view, so this must run after the activity's content view is
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, and the description string
    // names the field in that error, so a layout lacking one of these ids fails at bind time.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Clickable fields are found once, cast for the field, and also kept in a viewTv field, so
    // unbind can detach the same listener.
    view = Utils.findRequiredView(source, R.id.tv_addr, "field 'mTvAddr' and method 'onViewClicked'");
    target.mTvAddr = Utils.castView(view, R.id.tv_addr, "field 'mTvAddr'", TextView.class);
    viewTvAddr = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvComplay = Utils.findRequiredViewAsType(source, R.id.tv_complay, "field 'mTvComplay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'mTvEmail' and method 'onViewClicked'");
    target.mTvEmail = Utils.castView(view, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    viewTvEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container_phones, "field 'mLlContainer'", LinearLayout.class);
    // These three views get only a click handler; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    viewTvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onViewClicked'");
    viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewTvShare = view;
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
    ContactActivity target = this.target;
    // target is set to null right after this check, so any later call to unbind hits it and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvAddr = null;
    target.mTvComplay = null;
    target.mTvEmail = null;
    target.mTvRemark = null;
    target.mTvSave = null;
    target.mTvHead = null;
    target.mLlContainer = null;

    // The anonymous listeners hold target, so each is removed before its view reference is
    // dropped; otherwise the views would keep the activity reachable.
    viewTvAddr.setOnClickListener(null);
    viewTvAddr = null;
    viewTvEmail.setOnClickListener(null);
    viewTvEmail = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
