package com.megvii.idcardquality;

import android.content.Context;

/**
 * Stand-in for Megvii's ID card quality licence manager (Megvii's SDK is not served by any
 * registry here). It would hold a licence issued by Megvii's licence server; the stand-in of that
 * server ({@link com.megvii.licensemanager.Manager}) refuses every request, so no licence is ever
 * held and the check always reports none.
 */
public class IDCardQualityLicenseManager {
    private final Context mContext;

    public IDCardQualityLicenseManager(Context context) {
        mContext = context;
    }

    /** Expiry time of the cached licence, or 0 when none is held. */
    public long checkCachedLicense() {
        return 0;
    }

    /** The licence request sent to the licence server for this device. */
    public String getContext(String uuid) {
        return "uuid=" + uuid + "&package=" + mContext.getPackageName() + "&product=idcard_quality";
    }
}
