/*
 * Opens the download address from the checker's answer in whatever app handles ACTION_VIEW. The
 * answer must be at least two characters long, since everything from index 2 onward is parsed as
 * the address.
 */
package com.galmezo.finace.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 下载新版本
 */
class UpdateDownloadClickListener implements DialogInterface.OnClickListener {

    final UpdateChecker checker;

    UpdateDownloadClickListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(checker.answer.substring(2)));
        checker.activity.startActivity(intent);
    }
}
