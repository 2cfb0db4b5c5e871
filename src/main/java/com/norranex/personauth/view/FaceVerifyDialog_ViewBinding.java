/*
 * Binds FaceVerifyDialog's root layout and recycler fields to views found by id under a source
 * view. Clicks on the cancel button go to onClickBtnCancel through a debouncing listener. unbind
 * clears the fields and that listener, and a second unbind throws IllegalStateException.
 */
package com.norranex.personauth.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.law_oa_app.R;

public class FaceVerifyDialog_ViewBinding implements Unbinder {
    private FaceVerifyDialog target;

    /**
     * Kept so unbind can remove the click listener set below.
     */
    private View btnCancel;

    public FaceVerifyDialog_ViewBinding(FaceVerifyDialog dialog) {
        // Searches from the window's decor view, so the dialog's content must already be set.
        this(dialog, dialog.getWindow().getDecorView());
    }

    public FaceVerifyDialog_ViewBinding(FaceVerifyDialog target, View source) {
        this.target = target;

        target.vRootLayout = Utils.findRequiredViewAsType(source, R.id.face_verify_dialog_root_view, "field 'vRootLayout'", ConstraintLayout.class);
        target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.face_verify_content_recycler, "field 'vRecyclerView'", RecyclerView.class);
        View view;
        // The description string names the bound method in the error raised when the id is not
        // found.
        view = Utils.findRequiredView(source, R.id.face_verify_btn_cancel, "method 'onClickBtnCancel'");
        btnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnCancel();
            }
        });
    }

    @Override
    public void unbind() {
        FaceVerifyDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first so a repeated unbind hits the guard above.
        this.target = null;

        target.vRootLayout = null;
        target.vRecyclerView = null;

        btnCancel.setOnClickListener(null);
        btnCancel = null;
    }
}
