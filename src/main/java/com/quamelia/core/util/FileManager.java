/*
 * Resolves a storage volume and keeps one app data directory under it, reached through a lazily
 * created shared instance. initialize must run before getDefaultDir, which returns null until a
 * volume path has been found. Volume paths come from StorageManager through reflection, index 0
 * for the internal lookup and index 1 for the external one; older platforms use the primary
 * external storage directory for both.
 */
package com.quamelia.core.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;

public class FileManager {
    private File mDefaultDataDir = null;

    private static FileManager mInstance = null;

    private FileManager() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static FileManager getInstance() {
        if (mInstance == null) {
            mInstance = new FileManager();
        }
        return mInstance;
    }

    public void initialize(Context context, String rootPath) {
        String internalSdcardPath = getInternalSdcardPath(context);

        if (TextUtils.isEmpty(internalSdcardPath)) {
            // Falls back to the second volume only when the first is absent or not reported
            // mounted.
            internalSdcardPath = getExternalSdcardPath(context);
        }


        // When neither lookup yields a path, the field keeps its previous value, which is null on
        // first use.
        if (!TextUtils.isEmpty(internalSdcardPath)) {
            mDefaultDataDir = new File(internalSdcardPath + "/" + rootPath);
        }

        if (isParentDirAvailable()) {
            if (!mDefaultDataDir.exists()) {
                // mkdirs also creates any missing parent directories of the root.
                mDefaultDataDir.mkdirs();
            }
        }

    }


    /**
     * Checks that the root directory is set and exists as a directory, creating it if needed.
     *
     * @return true if the root directory is usable
     */
    private boolean isParentDirAvailable() {
        // The checks run in order: null first, then creation only if the directory is missing,
        // then isDirectory, which rejects a plain file at that path.
        return mDefaultDataDir != null
                && (mDefaultDataDir.exists() || mDefaultDataDir.mkdirs())
                && mDefaultDataDir.isDirectory();
    }




    /**
     * @return internal sdcard full path
     */
    public static String getInternalSdcardPath(Context context) {
        String sdcardFullPath = null;
        if (SystemUtil.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            String[] sdcardPaths = ReflectUtil.invoke("getVolumePaths", sm, String[].class, null,
                    null);
            // Needs at least one reported volume, and index 0 counts only if SystemUtil reports it
            // mounted.
            if (sdcardPaths != null && sdcardPaths.length >= 1) {
                if (SystemUtil.checkSDCardMount(context, sdcardPaths[0])) {
                    sdcardFullPath = sdcardPaths[0];
                }
            }
        } else {
            sdcardFullPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return sdcardFullPath;
    }

    /**
     * @return external sdcard full path
     */
    public static String getExternalSdcardPath(Context context) {
        String sdcardFullPath = null;

        if (SystemUtil.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            String[] sdcardPaths = ReflectUtil.invoke("getVolumePaths", sm, String[].class, null,
                    null);
            // Needs at least two volumes, so a single-volume device yields null here.
            if (sdcardPaths != null && sdcardPaths.length >= 2) {
                if (SystemUtil.checkSDCardMount(context, sdcardPaths[1])) {
                    sdcardFullPath = sdcardPaths[1];
                }
            }
        } else {
            sdcardFullPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return sdcardFullPath;
    }

    public File getDefaultDir() {
        return mDefaultDataDir;
    }
}
