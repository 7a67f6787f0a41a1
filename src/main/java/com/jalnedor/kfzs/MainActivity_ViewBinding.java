/*
 * Binds five views of the MainActivity layout to its fields and sends clicks on iv_more to
 * onViewClicked; unbind undoes both. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any root it is given. unbind works once, because it
 * clears target before anything else.
 */
package com.jalnedor.kfzs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnedor.kfzs.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept apart from target because the listener sits on the view itself, and unbind must detach it
   * after target's fields are gone.
   */
  private View viewIvMore;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws instead of returning null when the id is absent or the view has
    // another type, so a layout change fails here at once.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVp'", NoScrollViewPager.class);
    target.mRbTabHome = Utils.findRequiredViewAsType(source, R.id.rb_tab_home, "field 'mRbTabHome'", RadioButton.class);
    target.mRbTabMine = Utils.findRequiredViewAsType(source, R.id.rb_tab_mine, "field 'mRbTabMine'", RadioButton.class);
    target.mLlTabMenu = Utils.findRequiredViewAsType(source, R.id.ll_tab_menu, "field 'mLlTabMenu'", LinearLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.rl_mian, "field 'mMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewIvMore = view;
    // The debouncing listener ignores further clicks until it is re-enabled on a later main-thread
    // pass, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above instead of running again.
    this.target = null;

    target.mVp = null;
    target.mRbTabHome = null;
    target.mRbTabMine = null;
    target.mLlTabMenu = null;
    target.mMain = null;

    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
