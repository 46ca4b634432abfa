/*
 * Runs one HTTP GET on a background thread and acts on the answer on the main thread. A failed or
 * empty answer stays silent unless showLatest is set; type 1 offers an optional download, type 2 a
 * download with no decline button, and any other type tells showLatest callers they are current.
 * An AsyncTask executes only once, so each check needs a new UpdateChecker.
 */
package com.galmezo.finace.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galmezo.finace.data.ZhongWen;

import joey.present.data.HttpUtil;

/**
 * 检查更新: asks the upgrade address about this version. With showLatest the user is also told
 * when there is nothing newer or no answer.
 */
public class UpdateChecker extends AsyncTask<Void, Void, String> {

    /**
     * activity and answer are package-visible because UpdateDownloadClickListener reads them when
     * the user accepts.
     */
    Activity activity;
    String answer;
    private boolean showLatest;

    public void check(Activity activity, boolean showLatest) {
        this.activity = activity;
        this.showLatest = showLatest;
        execute();
    }

    @Override
    protected String doInBackground(Void... params) {
        return HttpUtil.fetch("http://m.portal-a.example/Upgrade.aspx?ver=TJJIANFENG_ANDROID_V1.0.3");
    }

    @Override
    protected void onPostExecute(String result) {
        answer = result;
        // HttpUtil.fetch gives null on any failure, so a null answer and an empty body both count
        // as no answer.
        if (answer == null || answer.length() == 0) {
            if (showLatest) {
                Toast.makeText(activity, ZhongWen.DATA_NO_TRY, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // first character is the upgrade type, the download address starts at index 2
        String type = answer.substring(0, 1);
        if ("1".equals(type)) {
            new AlertDialog.Builder(activity).setTitle("提示").setMessage("发现新版本，需要下载最新版吗？")
                    .setPositiveButton("更新", new UpdateDownloadClickListener(this))
                    .setNegativeButton("不更新", null).create().show();
        } else if ("2".equals(type)) {
            new AlertDialog.Builder(activity).setTitle("提示").setMessage("请更新到最新版使用！")
                    .setPositiveButton("更新", new UpdateDownloadClickListener(this)).create().show();
        } else if (showLatest) {
            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
