/*
 * Base activity for the screens here: it forwards lifecycle events to Umeng analytics, using the
 * simple class name as the page name, and to Glide's request manager. It also tracks the resumed
 * instance in a static field and offers shortcuts for launching activities by class. A single
 * flag, set by skipGlide, gates all the Glide forwarding in onStart, onResume, onPause and onStop.
 */
package com.quamelia.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity extends SupportActivity {
    protected int TOTAL_COUNTER = 3;
    protected int mCurrentPage = 1;

    /**
     * Set in onResume and cleared in onPause, so it is null whenever no BaseActivity is in the
     * resumed state.
     */
    public static BaseActivity currentActivity;

    /**
     * Static, so all activities share one main-looper Handler, which the first getHandler call
     * creates lazily.
     */
    private static Handler handler;
    protected boolean mDestroyed;
    public Context mContext;

    private boolean skipGlide = false;

    protected final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        return handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        if (!skipGlide) {
            Glide.with(this).resumeRequests();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentActivity = null;
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        if (!skipGlide) {
            Glide.with(this).pauseRequests();
        }
    }

    protected void startActivity(Class activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    protected void startActivity(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startActivityForResult(Class activity, int requestcode) {
        Intent intent = new Intent(this, activity);
        startActivityForResult(intent, requestcode);
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so that code running during the superclass teardown already
        // sees the flag.
        mDestroyed = true;
        super.onDestroy();
    }

    /**
     * Checks only the base activity of the top task (getRunningTasks(1)) and compares its package
     * name with this app's, ignoring case.
     */
    public static boolean isAppRunningForeground(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        ComponentName componentInfo = taskList.get(0).baseActivity;
        if (context.getPackageName().equalsIgnoreCase(componentInfo.getPackageName())) {
            return true;
        }
        return false;
    }

    public String getResourceString(int id) {
        return getResources().getString(id);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!skipGlide) {
            Glide.with(this).onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!skipGlide) {
            Glide.with(this).onStop();
        }
    }


    /**
     * Nothing clears the flag once it is set. Calls already forwarded to Glide are not undone, so
     * call this before onStart to skip all of them.
     */
    public void skipGlide() {
        skipGlide = true;
    }

}
