/*
 * Main menu screen with a back button, served by MainClickListener, and a hidden view with the id
 * secret. Taps on that view are counted in clickCount. Every tenth tap shows a long toast listing
 * the device id, MAC address, version code, the analytics app key read from the manifest metadata,
 * and fixed service addresses. Pause and resume are forwarded to the analytics agent.
 */
package joey.present.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import com.galmezo.finace.util.DeviceInfo;

import com.galmezo.finace.data.ZhongWen;

import com.umeng.analytics.MobclickAgent;

import tj.galmezo.R;

public class MainView extends Activity {

    private void showDebugInfo() {
        // The counter resets to 0 when it reaches 10, so the toast appears on taps 10, 20, 30 and
        // so on, and never in between.
        clickCount += 1;
        if (clickCount == 10) {
            clickCount = 0;
            DeviceInfo deviceInfo = new DeviceInfo();
            // Reads the UMENG_APPKEY entry from the application's metadata.
            String appKey = DeviceInfo.readMetaData(
                    this.getApplicationContext(), "UMENG_APPKEY");
            int versionCode = deviceInfo.versionCode();
            String deviceId = deviceInfo.getDeviceId();
            String currentMac = deviceInfo.getMacAddress();
            // The token label is followed by an empty string and no newline, so the app key label
            // is printed on the same line.
            Toast.makeText(
                    this.getApplicationContext(),
                    ZhongWen.DEVICE_ID + deviceId + "\n"
                            + ZhongWen.HQ_NET_URL + "http://htmmarket.vendor.example/\n"
                            + ZhongWen.HQ_NET_UDP + "htmmarketudp.vendor.example\n"
                            + ZhongWen.HQ_NET_TOKEN + ""
                            + ZhongWen.UMENG_APPKEY + appKey + "\n"
                            + ZhongWen.MAC_ADDRESS + currentMac + "\n"
                            + ZhongWen.VERSION_CODE + versionCode + "\n"
                            + ZhongWen.VERSION_CHECK_URL
                            + "http://m.vendor.example/Upgrade.aspx?ver=APP_ANDROID_V1.0.3",
                    Toast.LENGTH_LONG).show();
        }
    }

    int clickCount = 0;

    /**
     * Only the secret view's id is handled; clicks from other views are ignored.
     */
    public void onClick(final View view) {
        switch (view.getId()) {
        case R.id.secret:
            showDebugInfo();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jfmainview);
        ImageButton backBtn = (ImageButton) findViewById(R.id.backbtn);
        backBtn.setOnClickListener(new MainClickListener(this));

    }

    @Override
    public void onPause() {
        // Pause and resume are both forwarded to the analytics agent, keeping its session calls
        // paired with the activity lifecycle.
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
