/*
 * Reads the manifest meta-data and the app and device identifiers through one static Context.
 * readMetaData stores the application context as its first step, and every instance getter uses
 * that stored context, so readMetaData must have run at least once before any getter is called.
 * Because the field is static, all instances share it and the last readMetaData call sets it.
 */
package com.galmezo.finace.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;

/**
 * The app's and the device's facts shown by the debug toasts of AboutA and MainView. Both read the
 * meta-data first with the application context, and the getters read the package through the
 * context kept from that call.
 */
public class DeviceInfo {

    private static Context context;

    /** The manifest meta-data value under key, or null when there is none. */
    public static String readMetaData(Context ctx, String key) {
        // Keeping the application context rather than ctx means the static field holds no
        // activity.
        context = ctx.getApplicationContext();
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data at all, and getString gives
            // null for a missing key, so both cases return null.
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public int versionCode() {
        return packageInfo().versionCode;
    }

    public String packageName() {
        return context.getPackageName();
    }

    public String versionName() {
        return packageInfo().versionName;
    }

    /** The device's Android id. */
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The MAC address of the device's Wi-Fi. */
    public String getMacAddress() {
        return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
            throw new IllegalStateException(e);
        }
    }
}
