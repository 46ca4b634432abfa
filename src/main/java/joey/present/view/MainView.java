package joey.present.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import com.galmezo.finace.util.DeviceInfo;

import joey.present.model.UiStrings;

import tj.galmezo.R;

public class MainView extends Activity {

    private void showDebugInfo() {
        clickCount += 1;
        if (clickCount == 10) {
            clickCount = 0;
            DeviceInfo di = new DeviceInfo();
            String appKey = DeviceInfo.getMetaData(
                    this.getApplicationContext(), "UMENG_APPKEY");
            int versionCode = di.getVersionCode();
            String devInfo = di.getDeviceId();
            String currentMac = di.getMacAddress();
            Toast.makeText(
                    this.getApplicationContext(),
                    UiStrings.ISI_DEBUG_INFO + devInfo + "\n"
                            + UiStrings.API_NEWS + "http://htmmarket.vendor.example/\n"
                            + UiStrings.API_POSITION + "htmmarketudp.vendor.example\n"
                            + UiStrings.API_UMENG + ""
                            + UiStrings.UMENG_KEY + appKey + "\n"
                            + UiStrings.CURRENTMAC + currentMac + "\n"
                            + UiStrings.CURRENTVERSION + versionCode + "\n"
                            + UiStrings.API_UPDATE
                            + "http://m.vendor.example/Upgrade.aspx?ver=APP_ANDROID_V1.0.3",
                    1).show();
        }
    }

    int clickCount = 0;

    public void onClick(final View view) {
        switch (view.getId()) {
        case R.id.secret:
            showDebugInfo();
            break;
        default:
            break;
        }
    };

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
        super.onPause();
        com.umeng.a.a_2.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.a.a_2.b(this);
    }
}
