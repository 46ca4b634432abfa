/*
 * Checks for a usable network and shows short toast messages; both methods are static and need
 * only a Context.
 */
package com.galmezo.finace.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 网络状态与提示
 */
public class NetworkTips {

    /**
     * Returns false when no active network exists.
     */
    public static boolean isAvailable(Context ctx) {
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // A network that exists but reports itself not available also yields false.
        return info != null && info.isAvailable();
    }

    public static void showTip(Context ctx, String text) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }
}
