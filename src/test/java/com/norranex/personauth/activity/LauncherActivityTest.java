/*
 * Starts LauncherActivity with its default intent and checks that the version label reads 版本
 * followed by the version text.
 */
package com.norranex.personauth.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zh.law_oa_app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Test
    public void showsTheAppVersion() {
        LauncherActivity page = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals("版本 1.0.0", ((TextView) page.findViewById(R.id.launcher_app_version_tx)).getText().toString());
    }
}
