/*
 * Dialog button listener that cancels its dialog on click, which also runs any cancel listener the
 * dialog has.
 */
package com.galmezo.finace.m1011.ui;

import android.content.DialogInterface;

/**
 * 取消
 */
class CancelClickListener implements DialogInterface.OnClickListener {

    final HelpA activity;
    CancelClickListener(HelpA activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
