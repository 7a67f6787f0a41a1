/*
 * Wires a MineFragment to its layout: eight tappable rows and icons all forward the clicked view
 * to a single onViewClicked(View). Four of those rows are also stored as RelativeLayout fields,
 * next to a top view, a head image and a name label. Each clickable view is kept in a private
 * field so that unbind() can detach its listener after clearing the fragment's fields. unbind()
 * may run only once per instance.
 */
package com.jalnedor.kfzs.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnedor.kfzs.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Holds the views whose listeners unbind() must remove; rl_money, iv_setting, rl_msg and iv_more
   * exist only here, since the fragment has no field for them.
   */
  private View viewRlLinkman;
  private View viewRlResponsible;
  private View viewRlParticipant;
  private View viewRlUnderway;
  private View viewRlMoney;
  private View viewIvSetting;
  private View viewRlMsg;
  private View viewIvMore;

  /**
   * Unlike the activity bindings, there is no decor-view constructor, so the caller must pass the
   * fragment's inflated root view as source.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Done in two steps: findRequiredView gets the plain View for the listener, then castView
    // checks that it is a RelativeLayout before storing it. Either step throws
    // IllegalStateException with the quoted description when the id is missing or the type
    // differs.
    view = Utils.findRequiredView(source, R.id.rl_linkman, "field 'mLinkman' and method 'onViewClicked'");
    target.mLinkman = Utils.castView(view, R.id.rl_linkman, "field 'mLinkman'", RelativeLayout.class);
    viewRlLinkman = view;
    // DebouncingOnClickListener posts a re-enable after each click, so a second tap that arrives
    // before that runs is ignored instead of calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed, so one onViewClicked serves all eight views.
        target.onViewClicked(p0);
      }
    });
    // Bound as a bare View, so no type check is made.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_responsible, "field 'mResponsible' and method 'onViewClicked'");
    target.mResponsible = Utils.castView(view, R.id.rl_responsible, "field 'mResponsible'", RelativeLayout.class);
    viewRlResponsible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_participant, "field 'mParticipant' and method 'onViewClicked'");
    target.mParticipant = Utils.castView(view, R.id.rl_participant, "field 'mParticipant'", RelativeLayout.class);
    viewRlParticipant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_underway, "field 'mUnderway' and method 'onViewClicked'");
    target.mUnderway = Utils.castView(view, R.id.rl_underway, "field 'mUnderway'", RelativeLayout.class);
    viewRlUnderway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only get listeners; the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.rl_money, "method 'onViewClicked'");
    viewRlMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onViewClicked'");
    viewRlMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewIvMore = view;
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
    MineFragment target = this.target;
    // unbind() is one-shot: target is nulled next, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkman = null;
    target.mViewTop = null;
    target.mIvHead = null;
    target.mName = null;
    target.mResponsible = null;
    target.mParticipant = null;
    target.mUnderway = null;

    // Listener removal comes after the field clearing and releases the anonymous listeners, each
    // of which holds the fragment through the final target.
    viewRlLinkman.setOnClickListener(null);
    viewRlLinkman = null;
    viewRlResponsible.setOnClickListener(null);
    viewRlResponsible = null;
    viewRlParticipant.setOnClickListener(null);
    viewRlParticipant = null;
    viewRlUnderway.setOnClickListener(null);
    viewRlUnderway = null;
    viewRlMoney.setOnClickListener(null);
    viewRlMoney = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewRlMsg.setOnClickListener(null);
    viewRlMsg = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
