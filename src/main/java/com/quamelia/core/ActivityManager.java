package com.quamelia.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * App-wide register of the activities UIActivity creates, so cleanActivity() can finish them all.
 * Activities are held weakly: one that was destroyed without finishAllActivity is not kept alive.
 */
public class ActivityManager {

    private static final ActivityManager sInstance = new ActivityManager();

    private final Set<Activity> mActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    private ActivityManager() {
    }

    public static ActivityManager getAppInstance() {
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void finishAllActivity() {
        // Loops over a copy, so entries the weak set drops during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // An activity that is already finishing is not finished a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied even for skipped activities, so the next round starts with none.
        mActivities.clear();
    }
}
