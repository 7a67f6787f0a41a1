/*
 * Finds the views of RecordProjectActivity in a view tree and stores them in the activity's
 * fields. Clicks on six buttons are routed to the activity's single onViewClicked handler, and
 * unbind() undoes all of this. The constructors must run on the UI thread once the activity's
 * layout is in place. unbind() may run only once per binding, because the target is cleared on the
 * first call.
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

import com.shuhart.stepview.Step2View;
import com.jalnedor.kfzs.R;

public class RecordProjectActivity_ViewBinding implements Unbinder {

    /**
     * This is null after unbind(); that is how a second unbind() is detected.
     */
    private RecordProjectActivity target;

    /**
     * The six clickable views are kept here only so unbind() can remove their listeners, because
     * each listener captures the target activity.
     */
    private View view2131296315;
    private View view2131296308;
    private View view2131296310;
    private View view2131296312;
    private View view2131296311;
    private View view2131296313;

    @UiThread
    public RecordProjectActivity_ViewBinding(RecordProjectActivity target) {
        // The window's decor view is the root, so every id below is searched for in the whole
        // activity window; this must run after the content view is set, or the lookups fail.
        this(target, target.getWindow().getDecorView()
        );
    }

    @UiThread
    public RecordProjectActivity_ViewBinding(final RecordProjectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error message.
        target.mLlContent = Utils.findRequiredViewAsType(source,  R.id.ll_content_record, "field 'mLlContent'", LinearLayout.class);
        target.mSvRecord = Utils.findRequiredViewAsType(source, R.id.sv_record, "field 'mSvRecord'",  Step2View.class);
        target.mTvRevocationRecord = Utils.findRequiredViewAsType(source,  R.id.tv_revocation_record, "field 'mTvRevocationRecord'", TextView.class);
        // Buttons are first found as plain views, so that one object can both be cast into its
        // field and receive the listener.
        view= Utils.findRequiredView(source, R.id.btn_revocation_record, "field 'mBtnRevocationRecord' and method 'onViewClicked'");
        target.mBtnRevocationRecord = Utils.castView(view, R.id.btn_revocation_record, "field 'mBtnRevocationRecord'", TextView.class);
        view2131296315 = view;
        // DebouncingOnClickListener drops any click on any debounced view that arrives before the
        // main thread has run the re-enable step posted by the previous click, so a double tap
        // does not run onViewClicked twice; p0 is the tapped view, which lets onViewClicked tell
        // the buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view=Utils.findRequiredView(source, R.id.btn_audit_record, "field 'mBtnAuditRecord' and method 'onViewClicked'");
        target.mBtnAuditRecord = Utils.castView(view, R.id.btn_audit_record, "field 'mBtnAuditRecord'", TextView.class);
        view2131296308 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.mLlRevocationRecord = Utils.findRequiredViewAsType(source,  R.id.ll_revocation_record, "field 'mLlRevocationRecord'", LinearLayout.class);
        target.mTvProjectRecord = Utils.findRequiredViewAsType(source,  R.id.tv_project_record, "field 'mTvProjectRecord'", TextView.class);
        view=Utils.findRequiredView(source, R.id.btn_project_assign, "field 'mBtnProjectAssign' and method 'onViewClicked'");
        target.mBtnProjectAssign = Utils.castView(view,  R.id.btn_project_assign, "field 'mBtnProjectAssign'", TextView.class);
        view2131296310=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view=Utils.findRequiredView(source,  R.id.btn_project_record, "field 'mBtnProjectRecord' and method 'onViewClicked'");
        target.mBtnProjectRecord = Utils.castView(view,  R.id.btn_project_record, "field 'mBtnProjectRecord'", TextView.class);
        view2131296312=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view=Utils.findRequiredView(source, R.id.btn_project_publish, "field 'mBtnProjectPublish' and method 'onViewClicked'");
        target.mBtnProjectPublish = Utils.castView(view, R.id.btn_project_publish, "field 'mBtnProjectPublish'", TextView.class);
        view2131296311=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.mTvNameRecord = Utils.findRequiredViewAsType(source,  R.id.tv_name_record, "field 'mTvNameRecord'", TextView.class);
        target.mTvHeadRecord = Utils.findRequiredViewAsType(source, R.id.tv_head_record, "field 'mTvHeadRecord'", TextView.class);
        target.mTvStepRecord = Utils.findRequiredViewAsType(source,  R.id.tv_step_record, "field 'mTvStepRecord'", TextView.class);
        target.mLlContainerRecord = Utils.findRequiredViewAsType(source,  R.id.ll_container_record, "field 'mLlContainerRecord'", LinearLayout.class);

        view=Utils.findRequiredView(source,  R.id.btn_project_skip, "field 'mBtnSkip' and method 'onViewClicked'");
        target.mBtnSkip = Utils.castView(view, R.id.btn_project_skip, "field 'mBtnSkip'",  TextView.class);
        view2131296313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RecordProjectActivity target = this.target;
        // The target is read into a local and the field is cleared first, so a second call fails
        // fast with this exception instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so activity code that
        // runs after unbind() finds null in them.
        target.mLlContent = null;
        target.mSvRecord = null;
        target.mTvRevocationRecord = null;
        target.mBtnRevocationRecord = null;
        target.mBtnAuditRecord = null;
        target.mLlRevocationRecord = null;
        target.mTvProjectRecord = null;
        target.mBtnProjectAssign = null;
        target.mBtnProjectRecord = null;
        target.mBtnProjectPublish = null;
        target.mTvNameRecord = null;
        target.mTvHeadRecord = null;
        target.mTvStepRecord = null;
        target.mLlContainerRecord = null;
        target.mBtnSkip = null;
        // The listeners are removed because each one holds the final target; left in place, the
        // views would keep the activity reachable.
        view2131296315.setOnClickListener(null);
        view2131296315 = null;
        view2131296308.setOnClickListener(null);
        view2131296308 = null;
        view2131296310.setOnClickListener(null);
        view2131296310 = null;
        view2131296312.setOnClickListener(null);
        view2131296312 = null;
        view2131296311.setOnClickListener(null);
        view2131296311 = null;
        view2131296313.setOnClickListener(null);
        view2131296313 = null;


    }
}
