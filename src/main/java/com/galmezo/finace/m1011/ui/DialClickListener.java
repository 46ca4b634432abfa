/*
 * Dialog button listener that passes the click to its HelpA activity, which opens the dialer with
 * the support number.
 */
package com.galmezo.finace.m1011.ui;

import android.content.DialogInterface;

/**
 * 打电话
 */
class DialClickListener implements DialogInterface.OnClickListener {

    final HelpA activity;

    DialClickListener(HelpA activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialSupport();
    }
}
