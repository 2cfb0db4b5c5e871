package com.zh.law_oa_app;

/** Placeholder Manifest class, the actual one is generated after the app is built
 *
 */
public final class Manifest {
    /**
     * Permission names that code can refer to as constants.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.zh.law_oa_app.permission.JPUSH_MESSAGE";
    }
}
