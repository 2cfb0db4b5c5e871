/*
 * Connects IDCardOCRActivity's card form to the activity's fields and to one click handler. The
 * constructor finds each required id under a source view and casts it into the activity's typed
 * field. For clickable ids it also stores the raw view and installs a debounced listener that
 * forwards the clicked view to onViewClicked(View). Twelve clickable ids have matching fields,
 * while the four take-photo and gallery buttons get only a listener. unbind() runs once: it nulls
 * the 24 fields and removes all 16 listeners, and calling it again throws.
 */
package com.norranex.personauth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.law_oa_app.R;

/**
 * Binds IDCardOCRActivity's views; every id of the activity's @OnClick list routes to
 * onViewClicked(View), the two photo previews included.
 */
public class IDCardOCRActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(). A null value here is how a second unbind()
     * call is detected.
     */
    private IDCardOCRActivity target;

    /**
     * Raw references to every clickable view, held by the binding itself so unbind() can remove
     * each listener without depending on the activity's fields.
     */
    private View idBtnBackView;
    private View idCardIdentifyRecordView;
    private View personAuthIdCardGenderView;
    private View personAuthIdCardBirthView;
    private View personAuthIdCardInitialDateView;
    private View personAuthIdCardExpiresDateView;
    private View idCardClearBtnView;
    private View idCardNextBtnView;
    private View idCardProsIvView;
    private View idCardConsIvView;
    private View idCardProsRetryBtnView;
    private View idCardConsRetryBtnView;
    /**
     * These four ids have no field on the activity, so these references are the only handle
     * unbind() has on them.
     */
    private View idCardProsBtnTakePhotoView;
    private View idCardConsBtnTakePhotoView;
    private View idCardProsBtnGalleryView;
    private View idCardConsBtnGalleryView;

    /**
     * Looks ids up under the window's decor view, so the layout must already be set. The first id
     * not found makes findRequiredView throw IllegalStateException.
     */
    public IDCardOCRActivity_ViewBinding(IDCardOCRActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in the order written and stop at the first missing or wrong-typed view. Anything
     * bound before that point stays assigned, with its listener installed.
     */
    public IDCardOCRActivity_ViewBinding(final IDCardOCRActivity target, View source) {
        this.target = target;

        View view;
        // Looks up id_btn_back, not the btn_back id the other bindings in this package use,
        // although the field is still named mBtnBack. The description text only appears in the
        // exception message if the id is missing.
        view = Utils.findRequiredView(source, R.id.id_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.id_btn_back, "field 'mBtnBack'", Button.class);
        idBtnBackView = view;
        // The debounced listener drops extra clicks until it re-enables on a later main-thread
        // pass. It hands the clicked view to onViewClicked, so one handler serves all sixteen ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_card_identify_record, "field 'mIdCardIdentifyRecord' and method 'onViewClicked'");
        // castView throws IllegalStateException if the view at this id is not a Button.
        target.mIdCardIdentifyRecord = Utils.castView(view, R.id.id_card_identify_record, "field 'mIdCardIdentifyRecord'", Button.class);
        idCardIdentifyRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The name is bound as an EditText with no listener. This binding neither reads nor fills
        // its text.
        target.mPersonAuthIdCardName = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_name, "field 'mPersonAuthIdCardName'", EditText.class);
        // Gender is cast only to TextView and also gets a click listener, so a tap on it reaches
        // onViewClicked with this view.
        view = Utils.findRequiredView(source, R.id.person_auth_id_card_gender, "field 'mPersonAuthIdCardGender' and method 'onViewClicked'");
        target.mPersonAuthIdCardGender = Utils.castView(view, R.id.person_auth_id_card_gender, "field 'mPersonAuthIdCardGender'", TextView.class);
        personAuthIdCardGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Birth follows the same pattern as gender: a TextView field plus a click listener on the
        // same view.
        view = Utils.findRequiredView(source, R.id.person_auth_id_card_birth, "field 'mPersonAuthIdCardBirth' and method 'onViewClicked'");
        target.mPersonAuthIdCardBirth = Utils.castView(view, R.id.person_auth_id_card_birth, "field 'mPersonAuthIdCardBirth'", TextView.class);
        personAuthIdCardBirthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Number, address and issued-by are plain EditText lookups with no listener. A view of
        // another type at any of these ids fails the cast here.
        target.mPersonAuthIdCardNumber = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_number, "field 'mPersonAuthIdCardNumber'", EditText.class);
        target.mPersonAuthIdCardAddress = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_address, "field 'mPersonAuthIdCardAddress'", EditText.class);
        target.mPersonAuthIdCardIssuedBy = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_issued_by, "field 'mPersonAuthIdCardIssuedBy'", EditText.class);
        // Both validity dates are clickable TextViews, bound and listened to the same way as
        // birth.
        view = Utils.findRequiredView(source, R.id.person_auth_id_card_initial_date, "field 'mPersonAuthIdCardInitialDate' and method 'onViewClicked'");
        target.mPersonAuthIdCardInitialDate = Utils.castView(view, R.id.person_auth_id_card_initial_date, "field 'mPersonAuthIdCardInitialDate'", TextView.class);
        personAuthIdCardInitialDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.person_auth_id_card_expires_date, "field 'mPersonAuthIdCardExpiresDate' and method 'onViewClicked'");
        target.mPersonAuthIdCardExpiresDate = Utils.castView(view, R.id.person_auth_id_card_expires_date, "field 'mPersonAuthIdCardExpiresDate'", TextView.class);
        personAuthIdCardExpiresDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The clear and next buttons are cast to TextView, so any TextView subclass in the layout
        // satisfies the cast.
        view = Utils.findRequiredView(source, R.id.id_card_clear_btn, "field 'mIdCardClearBtn' and method 'onViewClicked'");
        target.mIdCardClearBtn = Utils.castView(view, R.id.id_card_clear_btn, "field 'mIdCardClearBtn'", TextView.class);
        idCardClearBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_card_next_btn, "field 'mIdCardNextBtn' and method 'onViewClicked'");
        target.mIdCardNextBtn = Utils.castView(view, R.id.id_card_next_btn, "field 'mIdCardNextBtn'", TextView.class);
        idCardNextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both preview images are clickable as well. Each call passes its own ImageView as p0, so
        // the two previews reach the handler as different views.
        view = Utils.findRequiredView(source, R.id.id_card_pros_iv, "field 'mIdCardProsIv' and method 'onViewClicked'");
        target.mIdCardProsIv = Utils.castView(view, R.id.id_card_pros_iv, "field 'mIdCardProsIv'", ImageView.class);
        idCardProsIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_card_cons_iv, "field 'mIdCardConsIv' and method 'onViewClicked'");
        target.mIdCardConsIv = Utils.castView(view, R.id.id_card_cons_iv, "field 'mIdCardConsIv'", ImageView.class);
        idCardConsIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each retry button is a TextView field with its own listener, following the same pattern
        // as the previews.
        view = Utils.findRequiredView(source, R.id.id_card_pros_retry_btn, "field 'mIdCardProsRetryBtn' and method 'onViewClicked'");
        target.mIdCardProsRetryBtn = Utils.castView(view, R.id.id_card_pros_retry_btn, "field 'mIdCardProsRetryBtn'", TextView.class);
        idCardProsRetryBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_card_cons_retry_btn, "field 'mIdCardConsRetryBtn' and method 'onViewClicked'");
        target.mIdCardConsRetryBtn = Utils.castView(view, R.id.id_card_cons_retry_btn, "field 'mIdCardConsRetryBtn'", TextView.class);
        idCardConsRetryBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This group of plain lookups includes a Toolbar from androidx.appcompat, so the layout
        // must use that class rather than the framework Toolbar, or the cast fails.
        target.mPersonAuthIdCardNation = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_nation, "field 'mPersonAuthIdCardNation'", EditText.class);
        target.mIdCardTitle = Utils.findRequiredViewAsType(source, R.id.id_card_title, "field 'mIdCardTitle'", TextView.class);
        target.mIdCardTip = Utils.findRequiredViewAsType(source, R.id.id_card_tip, "field 'mIdCardTip'", TextView.class);
        target.mIdCardToolbar = Utils.findRequiredViewAsType(source, R.id.id_card_toolbar, "field 'mIdCardToolbar'", Toolbar.class);
        target.mPersonAuthIdCardPhoneInput = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_phone_input, "field 'mPersonAuthIdCardPhoneInput'", EditText.class);
        target.mPersonAuthIdCardEmailInput = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_email_input, "field 'mPersonAuthIdCardEmailInput'", EditText.class);
        target.mPersonAuthIdCardAddressInput = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_address_input, "field 'mPersonAuthIdCardAddressInput'", EditText.class);
        // person_auth_id_card_date is held as a LinearLayout container, not as a text view.
        target.mPersonAuthIdCardDate = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_date, "field 'mPersonAuthIdCardDate'", LinearLayout.class);
        // For click-only ids the description names just the method, and castView is skipped
        // because no typed field needs the view.
        view = Utils.findRequiredView(source, R.id.id_card_pros_btn_take_photo, "method 'onViewClicked'");
        idCardProsBtnTakePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_card_cons_btn_take_photo, "method 'onViewClicked'");
        idCardConsBtnTakePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_card_pros_btn_gallery, "method 'onViewClicked'");
        idCardProsBtnGalleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_card_cons_btn_gallery, "method 'onViewClicked'");
        idCardConsBtnGalleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields below can still be nulled after this binding has already
        // dropped its own reference.
        IDCardOCRActivity target = this.target;
        // One-shot guard: the first call clears target, so any later call throws before touching a
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 24 typed fields are cleared, including the twelve that also have listeners. After
        // this, code reading them on the activity gets null.
        target.mBtnBack = null;
        target.mIdCardIdentifyRecord = null;
        target.mPersonAuthIdCardName = null;
        target.mPersonAuthIdCardGender = null;
        target.mPersonAuthIdCardBirth = null;
        target.mPersonAuthIdCardNumber = null;
        target.mPersonAuthIdCardAddress = null;
        target.mPersonAuthIdCardIssuedBy = null;
        target.mPersonAuthIdCardInitialDate = null;
        target.mPersonAuthIdCardExpiresDate = null;
        target.mIdCardClearBtn = null;
        target.mIdCardNextBtn = null;
        target.mIdCardProsIv = null;
        target.mIdCardConsIv = null;
        target.mIdCardProsRetryBtn = null;
        target.mIdCardConsRetryBtn = null;
        target.mPersonAuthIdCardNation = null;
        target.mIdCardTitle = null;
        target.mIdCardTip = null;
        target.mIdCardToolbar = null;
        target.mPersonAuthIdCardPhoneInput = null;
        target.mPersonAuthIdCardEmailInput = null;
        target.mPersonAuthIdCardAddressInput = null;
        target.mPersonAuthIdCardDate = null;

        // Sixteen listeners are removed through the kept references. This includes the four
        // click-only buttons, which have no field to clear above.
        idBtnBackView.setOnClickListener(null);
        idBtnBackView = null;
        idCardIdentifyRecordView.setOnClickListener(null);
        idCardIdentifyRecordView = null;
        personAuthIdCardGenderView.setOnClickListener(null);
        personAuthIdCardGenderView = null;
        personAuthIdCardBirthView.setOnClickListener(null);
        personAuthIdCardBirthView = null;
        personAuthIdCardInitialDateView.setOnClickListener(null);
        personAuthIdCardInitialDateView = null;
        personAuthIdCardExpiresDateView.setOnClickListener(null);
        personAuthIdCardExpiresDateView = null;
        idCardClearBtnView.setOnClickListener(null);
        idCardClearBtnView = null;
        idCardNextBtnView.setOnClickListener(null);
        idCardNextBtnView = null;
        idCardProsIvView.setOnClickListener(null);
        idCardProsIvView = null;
        idCardConsIvView.setOnClickListener(null);
        idCardConsIvView = null;
        idCardProsRetryBtnView.setOnClickListener(null);
        idCardProsRetryBtnView = null;
        idCardConsRetryBtnView.setOnClickListener(null);
        idCardConsRetryBtnView = null;
        idCardProsBtnTakePhotoView.setOnClickListener(null);
        idCardProsBtnTakePhotoView = null;
        idCardConsBtnTakePhotoView.setOnClickListener(null);
        idCardConsBtnTakePhotoView = null;
        idCardProsBtnGalleryView.setOnClickListener(null);
        idCardProsBtnGalleryView = null;
        idCardConsBtnGalleryView.setOnClickListener(null);
        idCardConsBtnGalleryView = null;
    }
}
