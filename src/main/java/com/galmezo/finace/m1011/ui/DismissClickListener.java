/*
 * Dialog button listener that dismisses its dialog on click, used to close HelpA's notice about
 * having no mail account.
 */
package com.galmezo.finace.m1011.ui;

import android.content.DialogInterface;

/**
 * 关闭无邮件账户提示
 */
class DismissClickListener implements DialogInterface.OnClickListener {

    final HelpA activity;
    DismissClickListener(HelpA activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
