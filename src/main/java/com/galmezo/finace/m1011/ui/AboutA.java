/*
 * About screen that shows company and version text, opens two websites and the app store page,
 * runs an update check, and shows a hidden debug toast. ButterKnife fills the view fields in
 * onCreate. bindTexts then writes their text, and onClick dispatches taps by view id to the
 * private helpers. Lifecycle overrides pair Umeng and Google Analytics start and stop calls with
 * the activity's resume, pause, start and stop.
 */
package com.galmezo.finace.m1011.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.analytics.tracking.android.EasyTracker;
import com.galmezo.finace.util.AppInit;
import com.galmezo.finace.util.DeviceInfo;
import com.galmezo.finace.util.NetworkTips;
import com.galmezo.finace.util.UpdateChecker;
import com.umeng.analytics.MobclickAgent;

import tj.galmezo.R;

/**
 * 关于我们
 */
public class AboutA extends ActionBarActivity {
    @InjectView(R.id.my_awesome_toolbar)
    Toolbar toolbar;

    @InjectView(R.id.directions1)
    TextView tv_copyrights;

    @InjectView(R.id.directions2)
    TextView tv_htURL1;

    @InjectView(R.id.directions3)
    TextView tv_htURL2;

    @InjectView(R.id.app_version)
    TextView appVersion;

    private String supportPhone = "021-12345678";

    /**
     * Needs the injected TextViews, so it must run after ButterKnife.inject or each setText hits a
     * null field.
     */
    private void bindTexts() {
        tv_copyrights.setText("示例公司" + "  " + "版权所有");

        tv_htURL1.setText("示例网A" + " " + "www.portal-a.example");

        tv_htURL2.setText("示例网B" + " " + "www.portal-b.example");

        appVersion.setText("V1.0.3");
    }

    /**
     * 使用系统软件打开网站
     */
    private void openUrl(String urlString) {
        // Hands the URL to whichever installed app handles ACTION_VIEW for it, such as a browser
        // for http links.
        Uri uri = Uri.parse(urlString);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Counts taps on the secret view for the life of this activity instance and is never reset.
     * Taps 1 to 9 only increment it, tap 10 shows the toast, and taps 11 and later match no case
     * and do nothing.
     */
    private int clickCount = 0;

    // 连续点击第10次时显示调试信息
    private void showDebugInfo(){
        clickCount++;
        if (clickCount == 10){
            DeviceInfo deviceInfo = new DeviceInfo();
            // Reads the UMENG_APPKEY meta-data value from the app's manifest so the toast can show
            // it.
            String uMengKey = DeviceInfo.readMetaData(getApplicationContext(), "UMENG_APPKEY");
            int versionCode = deviceInfo.versionCode();
            String packageName = deviceInfo.packageName();
            String versionName = deviceInfo.versionName();
            Toast.makeText(getApplicationContext(),
                    "包名：" + packageName +
                            "\n行情服务器：" + "http://quotes.portal-a.example/" +
                            "\n推送服务器：" + "push.portal-a.example" +
                            "\n行情token：" + "YOUR_MARKET_TOKEN" +
                            "\n友盟：" + uMengKey +
                            "\n版本名称：" + versionName +
                            "\n版本代码：" + versionCode +
                            "\n升级地址：" + "http://m.portal-a.example/Upgrade.aspx?ver=TJJIANFENG_ANDROID_V1.0.3",
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    private void openMarket(){

        Uri uri = Uri.parse("market://details?id=tj.galmezo");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try{
            startActivity(intent);
        }
        catch (Exception e){
            Toast.makeText(AboutA.this,"抱歉，设备上没有找到可以打分的软件 (｡•ˇ‸ˇ•｡) ", Toast.LENGTH_SHORT).show();
        }
    }

    public void onClick(View v) {

        // Each case matches a view id from the layout, and ids without a case fall to default and
        // are ignored.
        switch (v.getId()) {

            case R.id.secret:
                showDebugInfo();
                break;

            case R.id.about_giveMeStar:
                openMarket();
                break;

            case R.id.about_05:
                // The update check only runs when a network is available; otherwise a tip is shown
                // and nothing is requested.
                if (NetworkTips.isAvailable(this)) {
                    new UpdateChecker().check(this, true);
                } else {
                    NetworkTips.showTip(this, "无法更新,请检查网络连接");
                }

                break;

            case R.id.directions2:
                openUrl("http://www.portal-a.example");
                break;

            case R.id.directions3:
                openUrl("http://www.portal-b.example");
                break;


            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainview2);
        // Must follow setContentView, because the views are looked up in the layout inflated
        // there.
        ButterKnife.inject(this);

        // The injected toolbar becomes the action bar, and enabling home-as-up adds the arrow
        // whose android.R.id.home click onOptionsItemSelected handles.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppInit.init(this);

        bindTexts();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the bar shows no option items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean r = false;
        switch (item.getItemId()) {

            // The up arrow closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                r = true;
                break;

            default:
                r = super.onOptionsItemSelected(item);
                break;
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
