/*
 * Wires ContactImportActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view in the given root, by default the window's decor view, and fails if a
 * required one is absent. It routes clicks on the toolbar action and the submit button to
 * onViewClicked, while unbind reverses this and may run only once.
 */
package com.jalnedor.kfzs.module.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnedor.kfzs.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class ContactImportActivity_ViewBinding implements Unbinder {
    private ContactImportActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View view2131296734;
    private View view2131296317;

    @UiThread
    public ContactImportActivity_ViewBinding(ContactImportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactImportActivity_ViewBinding(final ContactImportActivity target, View source) {
        this.target = target;

        View view;
        target.mToobarTitle = Utils.findRequiredViewAsType(source, R.id.toobar_title, "field 'mToobarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toobar_more, "field 'mToobarMore' and method 'onViewClicked'");
        target.mToobarMore = Utils.castView(view, R.id.toobar_more, "field 'mToobarMore'", TextView.class);
        view2131296734 = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'mIndexableLayout'", IndexableLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit_contact, "field 'mSubmitContact' and method 'onViewClicked'");
        target.mSubmitContact = Utils.castView(view, R.id.btn_submit_contact, "field 'mSubmitContact'", Button.class);
        view2131296317 = view;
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
        ContactImportActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching the released
        // screen's fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToobarTitle = null;
        target.mToobarMore = null;
        target.mIndexableLayout = null;
        target.mSubmitContact = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        view2131296734.setOnClickListener(null);
        view2131296734 = null;
        view2131296317.setOnClickListener(null);
        view2131296317 = null;
    }
}
