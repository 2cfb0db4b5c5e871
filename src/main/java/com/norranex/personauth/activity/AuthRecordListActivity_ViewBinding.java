/*
 * Binds the views of an AuthRecordListActivity layout to the activity's fields and connects four
 * of them to its onViewClicked(View) handler, then undoes both in unbind. The constructor looks up
 * each id under a root view, casts it to the field's declared type and stores it on the target.
 * Views that also take clicks are kept in private fields as well, so unbind can still detach their
 * listeners after the activity's fields are nulled. The layout must be set before construction,
 * and unbind may run only once per instance.
 */
package com.norranex.personauth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zh.law_oa_app.R;
import com.norranex.personauth.view.PersonCompanySwitch;

public class AuthRecordListActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here; unbind sets this to null, which is how a second
     * unbind is detected.
     */
    private AuthRecordListActivity target;

    /**
     * Clickable views held only so unbind can remove their listeners once the matching activity
     * fields have already been cleared.
     */
    private View btnBackView;
    private View btnRightView;
    private View authRecordListPicView;
    private View authRecordListIdcardView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole window; the
     * content view must already be set or the required lookups fail.
     */
    public AuthRecordListActivity_ViewBinding(AuthRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuthRecordListActivity_ViewBinding(final AuthRecordListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView raises an error naming this field and method when the id is absent, so
        // a layout without btn_back stops binding here instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        btnBackView = view;
        // All four clickable views call the same onViewClicked(View), which must tell them apart
        // by the id of the view it receives; the debouncing listener suppresses rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
        target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that take no click are looked up and cast in one call.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
        target.mAuthRecordListTab = Utils.findRequiredViewAsType(source, R.id.auth_record_list_tab, "field 'mAuthRecordListTab'", SlidingTabLayout.class);
        target.mAuthRecordListVp = Utils.findRequiredViewAsType(source, R.id.auth_record_list_vp, "field 'mAuthRecordListVp'", ViewPager.class);
        target.mTitleSwitch = Utils.findRequiredViewAsType(source, R.id.title_switch, "field 'mTitleSwitch'", PersonCompanySwitch.class);
        view = Utils.findRequiredView(source, R.id.auth_record_list_pic, "field 'mAuthRecordListPic' and method 'onViewClicked'");
        target.mAuthRecordListPic = Utils.castView(view, R.id.auth_record_list_pic, "field 'mAuthRecordListPic'", TextView.class);
        authRecordListPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_record_list_idcard, "field 'mAuthRecordListIdcard' and method 'onViewClicked'");
        target.mAuthRecordListIdcard = Utils.castView(view, R.id.auth_record_list_idcard, "field 'mAuthRecordListIdcard'", TextView.class);
        authRecordListIdcardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAuthRecordListCheckPerson = Utils.findRequiredViewAsType(source, R.id.auth_record_list_check_person, "field 'mAuthRecordListCheckPerson'", TextView.class);
        target.mAuthRecordListCheckError = Utils.findRequiredViewAsType(source, R.id.auth_record_list_check_error, "field 'mAuthRecordListCheckError'", TextView.class);
    }

    /**
     * Nulls every bound field and detaches the four listeners; the activity must not use these
     * views afterwards. A second call throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        AuthRecordListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is cleared before anything else, so a repeat call reaches the throwing branch
            // even if a later step here has failed.
            this.target = null;
            target.mBtnBack = null;
            target.mBtnRight = null;
            target.mTvTitle = null;
            target.mRlTitleBar = null;
            target.mAuthRecordListTab = null;
            target.mAuthRecordListVp = null;
            target.mTitleSwitch = null;
            target.mAuthRecordListPic = null;
            target.mAuthRecordListIdcard = null;
            target.mAuthRecordListCheckPerson = null;
            target.mAuthRecordListCheckError = null;
            // Removing each listener drops the anonymous listener's reference to the activity that
            // the view was holding.
            btnBackView.setOnClickListener(null);
            btnBackView = null;
            btnRightView.setOnClickListener(null);
            btnRightView = null;
            authRecordListPicView.setOnClickListener(null);
            authRecordListPicView = null;
            authRecordListIdcardView.setOnClickListener(null);
            authRecordListIdcardView = null;
        }
    }
}
