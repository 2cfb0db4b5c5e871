/*
 * Static helpers that read device state from Android system services: screen size and density,
 * storage volume paths and mount states, network type, installed-package checks, an intent for an
 * app's settings page, and status bar height. The screen getters return fixed defaults until
 * initSysSettings has run with an Activity. The storage methods call StorageManager through
 * ReflectUtil and share checkSDCardMount to decide whether a volume path counts as mounted. The
 * other methods keep no state and query the system on each call.
 */
package com.quamelia.core.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SystemUtil {

    private static final String TAG = "KSystemUtils";
    /**
     * Defaults of 480x800 and density 1.0 stay in effect until initSysSettings is called. The
     * getters below return whatever was last stored.
     */
    private static int SCREEN_WIDTH = 480;
    private static int SCREEN_HEIGHT = 800;
    private static float DENSITY = 1.0f;
    private static boolean isInited = false;
    private static int sNavigationBarHeight = Integer.MIN_VALUE;

    /**
     * Stores width and height in portrait terms by swapping the metrics in landscape, so a
     * 1920x1080 landscape reading is stored as width 1080 and height 1920. It must run on an
     * Activity before getScreenWidth, getScreenHeight or getDensity return device values.
     */
    public static void initSysSettings(Activity activity) {
        DisplayMetrics metrics = getDM(activity);
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            SCREEN_WIDTH = metrics.heightPixels;
            SCREEN_HEIGHT = metrics.widthPixels;
        } else {
            SCREEN_WIDTH = metrics.widthPixels;
            SCREEN_HEIGHT = metrics.heightPixels;
        }
        DENSITY = metrics.density;
        isInited = true;
    }

    /**
     * Fills a new DisplayMetrics from the activity's default display on every call, with nothing
     * cached.
     */
    public static DisplayMetrics getDM(Activity activity){
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static float getDensity() {
        return DENSITY;
    }

    public static int getScreenWidth() {
        return SCREEN_WIDTH;
    }

    public static int getScreenHeight() {
        return SCREEN_HEIGHT;
    }

    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }


    /**
     * Asks the context a second time when the first call gives null, and returns null only if both
     * calls do.
     */
    public static File getFilesDir(Context context) {
        File file = null;
        file = context.getFilesDir();
        if (file == null) {
            file = context.getFilesDir();
        }
        return file;
    }

    /**
     * Manufacturer and model joined by a single space.
     */
    public static final String getPhoneModelWithManufacturer() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }


    public static final String getOsInfo() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * On API 14 and above, returns the first path from the reflected StorageManager.getVolumePaths
     * only when checkSDCardMount reports that volume mounted, and null otherwise. Below API 14 it
     * returns the primary external storage path.
     */
    public static String getInternalSdcardPath(Context context) {
        String result = null;
        if (getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            String[] strings = ReflectUtil.invoke("getVolumePaths", storageManager, String[].class, null, null);
            if (strings != null) {
                if ((strings.length >= 1) && checkSDCardMount(context, strings[0])) {
                    return strings[0];
                }
            }
        } else {
            result = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return result;
    }

    /**
     * Same scheme as getInternalSdcardPath but uses the second volume path, so a device that
     * reports a single volume yields null on API 14 and above.
     */
    public static String getExternalSdcardPath(Context context) {
        String result = null;
        if (getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            String[] strings = ReflectUtil.invoke("getVolumePaths", storageManager, String[].class, null, null);
            if (strings != null) {
                if ((strings.length >= 2) && checkSDCardMount(context, strings[1])) {
                    return strings[1];
                }
            }
        } else {
            result = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return result;
    }

    /**
     * Concatenates ANDROID_ID and Build.SERIAL with no separator. Java string concatenation turns
     * a null ANDROID_ID into the text null in the result.
     */
    public static String getPhoneId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + android.os.Build.SERIAL;
    }


    /**
     * True only when an active network exists and reports itself connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        return (mNetworkInfo != null && mNetworkInfo.isConnected());
    }

    /**
     * Read-only snapshot of one storage volume, as built by getAllSdcardState: its path, whether
     * it is mounted and whether it is removable.
     */
    public static class SDCard {
        private boolean removeable;
        private String path;
        private boolean mount;

        public SDCard(int index, String path, boolean mount, boolean removeable) {
            this.path = path;
            this.mount = mount;
            this.removeable = removeable;
        }

        public String getPath() {
            return path;
        }

        public boolean isMount() {
            return mount;
        }

        public boolean isRemoveable() {
            return removeable;
        }
    }

    /**
     * Returns one SDCard per volume reported by the reflected StorageManager.getVolumeList, in
     * that order. The list is empty for a null context, below API 14, or when reflection returns
     * null. Each volume's path and isRemovable flag are read by reflection, and its mount state
     * comes from checkSDCardMount.
     */
    public static List<SDCard> getAllSdcardState(Context context) {

        List<SDCard> list = new ArrayList<SDCard>();

        if (context != null && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Object[] volumes = ReflectUtil.invoke("getVolumeList", storageManager, Object[].class, null, null);
            if (volumes != null) {
                int index = 1;
                for (Object volume : volumes) {
                    String path = ReflectUtil.invoke("getPath", volume, String.class, null, null);
                    boolean isMountSDCard = checkSDCardMount(context, path);
                    boolean removable = ReflectUtil.invoke("isRemovable", volume, Boolean.class, null, null);
                    // removable cards get index 0, built-in storages are numbered from 1
                    int cardIndex;
                    // For volumes ordered internal, removable, internal, the indices come out 1,
                    // 0, 2, because only non-removable volumes advance the counter.
                    if (removable) {
                        cardIndex = 0;
                    } else {
                        cardIndex = index++;
                    }

                    list.add(new SDCard(cardIndex, path, isMountSDCard, removable));
                }
            }
        }
        return list;
    }

    /**
     * A null path is never mounted. On API 14 and above, the reflected getVolumeState supplies the
     * state string for the path, and only MEDIA_MOUNTED counts; an IllegalArgumentException from
     * that call leaves the result false. Below API 14 the path is ignored and the primary external
     * storage state decides.
     */
    public static boolean checkSDCardMount(Context context, String path) {
        boolean mount = false;
        if (path == null) {
            return mount;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            try {
                String state = ReflectUtil.invoke("getVolumeState", storageManager, String.class, new Class[]{
                        String.class}, new Object[]{path});
                mount = Environment.MEDIA_MOUNTED.equals(state);
            } catch (IllegalArgumentException e) {
            }
        } else {
            String status = Environment.getExternalStorageState();
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                mount = true;
            } else {
                mount = false;
            }
        }
        return mount;
    }

    private static final String SCHEME = "package";

    private static final String APP_PKG_NAME_21 = "com.android.settings.ApplicationPkgName";

    private static final String APP_PKG_NAME_22 = "pkg";

    private static final String APP_DETAILS_PACKAGE_NAME = "com.android.settings";

    private static final String APP_DETAILS_CLASS_NAME = "com.android.settings.InstalledAppDetails";

    private static final String ACTION_APPLICATION_DETAILS_SETTINGS_23 = "android.settings.APPLICATION_DETAILS_SETTINGS";

    /**
     * Builds an intent that opens the system details page for packageName. From API 9 it uses the
     * APPLICATION_DETAILS_SETTINGS action with a package URI, so a.b becomes package:a.b. Older
     * levels target the settings app's InstalledAppDetails activity directly and pass the name as
     * an extra.
     */
    public static Intent getPackageDetailsIntent(String packageName) {
        Intent intent = new Intent();
        int apiLevel = 0;
        try {
            apiLevel = Build.VERSION.SDK_INT;
        } catch (Exception e) {
        }

        if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS_23);
            Uri uri = Uri.fromParts(SCHEME, packageName, null);
            intent.setData(uri);
        } else {
            // The test is apiLevel greater than ECLAIR_MR1, which is 7. So API 8 uses the extra
            // key pkg, and API 7 and below use the longer key.
            final String appPkgName = (apiLevel > Build.VERSION_CODES.ECLAIR_MR1 ? APP_PKG_NAME_22
                    : APP_PKG_NAME_21);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName(APP_DETAILS_PACKAGE_NAME,
                    APP_DETAILS_CLASS_NAME);
            intent.putExtra(appPkgName, packageName);
        }

        return intent;
    }

    public static void clearAllNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * True only when the package is found and its application is enabled, so a package that is
     * installed but disabled gives false. An unknown name also gives false, through the caught
     * NameNotFoundException.
     */
    public static boolean isAPPInstalled(Context context, String packageName) {
        PackageManager pManager = context.getPackageManager();
        boolean installed = false;
        try {
            PackageInfo packageInfo = pManager.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            if (null != packageInfo)
                installed = packageInfo.applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installed;
    }

    /**
     * Returns true at the first name that passes the single-package check; an empty array gives
     * false.
     */
    public static boolean isAPPInstalled(Context context, String[] packageNames) {
        for (String packageName : packageNames) {
            if (isAPPInstalled(context, packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSdkVersionJellyBean() {
        int SDK_INT = getSdkVersion();
        return (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN);
    }

    /**
     * Takes the top of the decor view's visible display frame as the status bar height. Returns 0
     * when the activity, window or decor view is null.
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            Rect rectangle = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            statusBarHeight = rectangle.top;
        }
        return statusBarHeight;
    }

    /**
     * Value that getNetworkState returns for Wi-Fi and that isWifi compares against. It is public
     * and non-final, so reassigning it changes both.
     */
    public static String WIFI = "wifi";

    public static boolean isWifi(Context context) {
        String netstate = SystemUtil.getNetworkState(context);
        return !TextUtils.isEmpty(netstate) && WIFI.equals(netstate);
    }

    /**
     * Returns wifi, 3G, 4G, 2G, mobile or an empty string. The empty string means there is no
     * connectivity service or no available active network. When a network is available, Wi-Fi is
     * chosen if it is connected or still connecting. Otherwise the telephony network type picks
     * the generation, and any type not listed, including unknown, maps to mobile.
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return "";
        }
        NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            NetworkInfo networkInfo = connManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                NetworkInfo.State state = networkInfo.getState();
                if (state != null) {
                    if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                        return WIFI;
                    }
                }
            }

            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            switch (telephonyManager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                default:
                    return "mobile";
            }
        }
        return "";
    }
}
