package com.tencent.android.tpush;

import android.app.Activity;

/**
 * Stand-in for Tencent XG push, which no registry serves and whose push service cannot be had
 * here. A click is handed in with {@link #deliverClick(String)}; the next activity started takes
 * it, as the real client hands a notification click to the activity it opens.
 */
public class XGPushManager {

    private static XGPushClickedResult pendingClick;

    public static synchronized void deliverClick(String customContent) {
        pendingClick = new XGPushClickedResult(customContent);
    }

    /**
     * Ignores the activity, unlike the real client; the first caller clears the click.
     */
    public static synchronized XGPushClickedResult onActivityStarted(Activity activity) {
        XGPushClickedResult click = pendingClick;
        pendingClick = null;
        return click;
    }
}
