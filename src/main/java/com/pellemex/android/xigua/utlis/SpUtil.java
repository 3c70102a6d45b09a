package com.pellemex.android.xigua.utlis;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储
 */
public class SpUtil {

    private static final String SP_NAME = "xigua";
    private static final String KEY_FIRST_OPEN = "first_open";
    private static final String KEY_TOMORROW_TIME = "tomorrow_time";
    private static final String KEY_EVERY_DAY_DATA = "every_day_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True until the user consents to the agreement on the splash screen.
     */
    public static boolean getFirstOpen(Context context) {
        return getSp(context).getBoolean(KEY_FIRST_OPEN, true);
    }

    public static void setFirstOpen(Context context, boolean firstOpen) {
        getSp(context).edit().putBoolean(KEY_FIRST_OPEN, firstOpen).apply();
    }

    /**
     * The time at which the daily fruit is drawn again, 0 until it is first set.
     */
    public static long getTomorrowTime(Context context) {
        return getSp(context).getLong(KEY_TOMORROW_TIME, 0);
    }

    public static void setTomorrowTime(Context context, long tomorrowTime) {
        getSp(context).edit().putLong(KEY_TOMORROW_TIME, tomorrowTime).apply();
    }

    /**
     * The JSON of today's fruit.
     */
    public static String getEveryDayData(Context context) {
        return getSp(context).getString(KEY_EVERY_DAY_DATA, "");
    }

    public static void setEveryDayData(Context context, String everyDayData) {
        getSp(context).edit().putString(KEY_EVERY_DAY_DATA, everyDayData).apply();
    }
}
