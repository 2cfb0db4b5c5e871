/*
 * Lazily created singleton. When init is given a Context, it obtains the greendb DbManager
 * singleton; until then the held manager is null.
 */
package com.norranex.personauth.factory.database;

import android.content.Context;

import com.norranex.personauth.factory.database.greendb.DbManager;

/**
 * @Description:创建DB库管理类
 */

public class ZhunDuDbManager {

    public static final String TAG = "EnvironmentDbManager";

    private static ZhunDuDbManager mInstance;

    private DbManager mGreenDbManager;

    private ZhunDuDbManager() {
    }

    public static ZhunDuDbManager getInstance() {

        // The outer test skips the lock once the instance exists. The inner test stops two threads
        // that both passed the outer test from each creating an instance.
        if (mInstance == null) {

            synchronized (ZhunDuDbManager.class) {

                if (mInstance == null) {

                    mInstance = new ZhunDuDbManager();
                }
            }
        }

        return mInstance;
    }

    public void init(Context context) {

        // DbManager keeps the Context from its first creation only, so calling init again with
        // another Context does not change the Context it holds.
        mGreenDbManager = DbManager.getInstance(context);
    }
}
