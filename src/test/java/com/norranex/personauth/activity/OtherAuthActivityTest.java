/*
 * Checks the contact form of OtherAuthActivity. The phone number is validated when the signature
 * button is pressed. A valid number is stored in DataFactory's current verify record, together
 * with the email and address, and then SignatureConfirmActivity starts for the same record id.
 */
package com.norranex.personauth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.norranex.personauth.factory.DataFactory;
import com.norranex.personauth.factory.bean.VerifyPersonRecordBaseInfo;
import com.zh.law_oa_app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherAuthActivityTest {
    /**
     * Set by the test before submit is called.
     */
    private OtherAuthActivity mPage;

    /** Types the phone and taps the signature button; gives the screen started, if any. */
    private Intent submit(String phone) {
        ((EditText) mPage.findViewById(R.id.other_auth_phone_input)).setText(phone);
        mPage.findViewById(R.id.other_auth_enter_signature_btn).performClick();
        // Idling runs what the click posted; the popped intent is this submit's own start, and
        // null means the input was refused.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(mPage).getNextStartedActivity();
    }

    @Test
    public void thePhoneIsRequiredAndMustBeMobileOrLandline() {
        // A fresh verify record for the page to fill in.
        DataFactory.getInstance().newVerifyRecord();
        // Declared in the manifest and started by nothing in the app: started as the system would
        Intent intent = new Intent().setComponent(new ComponentName("com.zh.law_oa_app", OtherAuthActivity.class.getName()))
                .putExtra(SignatureConfirmActivity.VERIFY_ID, "record-7");
        mPage = Robolectric.buildActivity(OtherAuthActivity.class, intent).setup().get();
        ((EditText) mPage.findViewById(R.id.other_auth_email_input)).setText("li@example.com");
        ((EditText) mPage.findViewById(R.id.other_auth_address_input)).setText("上海市徐汇区");

        assertNull(submit(""));
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        // Ten digits are refused; the eleven-digit mobile number passes next.
        assertNull(submit("1380013800"));
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());

        Intent next = submit("13800138000");
        assertEquals(SignatureConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The next screen signs for the recognition record that this one was started with
        assertFalse(Robolectric.buildActivity(SignatureConfirmActivity.class, next).setup().get().isFinishing());
        VerifyPersonRecordBaseInfo record = DataFactory.getInstance().getVerifyRecord();
        assertEquals("13800138000 li@example.com 上海市徐汇区",
                record.getTelephone() + " " + record.getEmail() + " " + record.getPermanentAddress());

        // An area code and number joined by a dash also pass, and replace the telephone stored in
        // the record.
        assertEquals(SignatureConfirmActivity.class.getName(), submit("021-64381234").getComponent().getClassName());
        assertEquals("021-64381234", DataFactory.getInstance().getVerifyRecord().getTelephone());
    }
}
