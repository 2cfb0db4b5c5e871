package com.megvii.licensemanager;

import android.content.Context;
import android.util.Log;

import com.megvii.idcardquality.IDCardQualityLicenseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Megvii's licence server client (Megvii's SDK is not served by any registry here).
 * The licence is bought from Megvii and cannot be had here: this server stand-in refuses every
 * request, so the registered licence managers never receive a licence. Nothing is sent anywhere.
 */
public class Manager {
    private static final String TAG = "LicenseManager";
    private final List<IDCardQualityLicenseManager> mManagers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(IDCardQualityLicenseManager manager) {
        mManagers.add(manager);
    }

    /** Asks for a licence with the given request; always refused, so nothing is stored. */
    public void takeLicenseFromNetwork(String licenseRequest) {
        Log.w(TAG, "licence refused for " + mManagers.size() + " manager(s): " + licenseRequest);
    }
}
