/*
 * Help screen that lets the user call support after confirming, send feedback by email, or open
 * the suggestion screen. Taps reach onClick by view id. The call path runs through showCallDialog,
 * then DialClickListener, then dialSupport. The feedback path builds a mail intent and falls back
 * to an alert that DismissClickListener closes. Lifecycle overrides pair Umeng and Google
 * Analytics calls the same way as the about screen.
 */
package com.galmezo.finace.m1011.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.analytics.tracking.android.EasyTracker;
import com.galmezo.finace.util.AppInit;
import com.umeng.analytics.MobclickAgent;

import tj.galmezo.R;

/**
 * 帮助
 */
public class HelpA extends ActionBarActivity {
    @InjectView(R.id.my_awesome_toolbar)
    Toolbar toolbar;

    /**
     * Used both in the confirmation text and in the tel: URI, so the number shown is the number
     * dialed.
     */
    private String supportPhone = "021-12345678";

    private void showCallDialog() {

        // The later setCancelable(true) overrides the earlier false, so back or an outside tap can
        // still close the dialog.
        new AlertDialog.Builder(this)
                .setMessage(
                        "\n      "
                                + "确定拨打技术支持电话："
                                + "\n      "
                                + "\n      " + supportPhone + " " + "吗？\n")
                .setCancelable(false)
                .setPositiveButton("好", new DialClickListener(this))
                .setNegativeButton("取消", new CancelClickListener(this))
                .setCancelable(true).create().show();

    }

    /**
     * Package-private so DialClickListener can call it. ACTION_DIAL only opens the dialer with the
     * number filled in and places no call. If no app can take it, a toast is shown.
     */
    final void dialSupport() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + supportPhone));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "(｡•ˇ‸ˇ•｡) 您的设备貌似不能打电话...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 发送反馈到邮箱
     */
    private void sendFeedbackEmail() {
        try {
            Uri uri = Uri.parse("mailto:feedback@portal-a.example");
            String[] cc = {"support@portal-a.example"};
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            // EXTRA_CC takes a String array of addresses, here a single copy address.
            it.putExtra(Intent.EXTRA_CC, cc);

            String info = getString(R.string.app_name) + " " + "意见反馈(Android客户端V1.0.3)";
            it.putExtra(Intent.EXTRA_SUBJECT, info);
            it.putExtra(Intent.EXTRA_TEXT, "意见正文：");
            // The chooser lets the user pick among installed mail apps. Any exception while
            // building or starting it leads to the alert below.
            startActivity(Intent.createChooser(it, "请选择邮件类应用"));

        } catch (Exception e) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("无邮件账户，请设置邮件账户来发送电子邮件")
                    .setNegativeButton("确认", new DismissClickListener(this)).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_phone:
                showCallDialog();
                break;
            case R.id.about_email:
                sendFeedbackEmail();
                break;
            case R.id.about_suggest:

                // Opens the suggestion screen on top of this one.
                Intent i = new Intent(this, SuggestA.class);
                startActivity(i);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainviewhelp);
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        // Shows the up arrow, whose android.R.id.home click onOptionsItemSelected answers by
        // finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppInit.init(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true with no items inflated, so the bar has no menu entries.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean r = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                r = super.onOptionsItemSelected(item);
        }
        return r;
    }



    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking needs onPause and onResume paired on every screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this); // 开始Google追踪
    }


    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this); // 结束Google追踪
    }


}
