/*
 * Launch screen that, once its layout is bound, reads this app's own versionName from the package
 * manager and shows it prefixed with "版本 ".
 */
package com.norranex.personauth.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zh.law_oa_app.R;

/**
 * 启动页：显示应用的版本号
 */
public class LauncherActivity extends BaseActivity {

    @BindView(R.id.launcher_app_version_tx)
    TextView mLauncherAppVersionTx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_page);
        // Must follow setContentView, because binding finds the id in the inflated layout. Until
        // then mLauncherAppVersionTx is null.
        ButterKnife.bind(this);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            mLauncherAppVersionTx.setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
