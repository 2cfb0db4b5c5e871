package com.megvii.demo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Megvii ID card demo's settings (not served by any registry here): the card
 * type the detector looks for, and this device's id for licence requests, kept in preferences.
 */
public final class Configuration {
    private static final String PREFS = "megvii_configuration";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_CARD_TYPE = "card_type";

    private Configuration() {
    }

    public static void setCardType(Context context, int cardType) {
        prefs(context).edit().putInt(KEY_CARD_TYPE, cardType).apply();
    }

    /** Made once per installation, then kept. */
    public static String getUUID(Context context) {
        SharedPreferences prefs = prefs(context);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
