/*
 * Splash screen that fades out the logo and then opens StartView. onCreate shows the layout and
 * calls initLogo, which sets the starting alpha and creates the LogoHandler. It then starts a
 * background thread running LogoAnimationTask. Each fadeStep lowers the alpha and posts a message
 * to the handler. When the alpha reaches zero, it launches StartView and finishes this activity.
 */
package joey.present.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import tj.galmezo.R;

/**
 * LogoView is the start up logic view
 */
public class LogoView extends Activity {

    private Handler handler;
    ImageView logoView;
    int alpha = 255;
    int state = 0;

    private void initLogo() {
        logoView = (ImageView) findViewById(R.id.logoImageView);
        logoView.setAlpha(alpha);
        handler = new LogoHandler(this);
    }

    /**
     * This is the fade method when the program starts up, the state set to 2
     * means it faded out.
     */
    public void fadeStep() {
        // Starting from 255 and dropping by 5 per call, the alpha reaches 0 on the 51st call.
        alpha -= 5;

        if (alpha <= 0) {
            state = 2;
            Intent intent = new Intent(this, StartView.class);
            Bundle params = new Bundle();
            params.putString("started", "");

            intent.putExtras(params);
            startActivity(intent);
            finish();
        }
        // A message is posted on every call, including the one that launches StartView.
        handler.sendMessage(handler.obtainMessage());
    }

    /**
     * Returns false for a null context or when there is no active network. Otherwise it returns
     * the active network's isAvailable value.
     */
    public boolean isNetworkAvailable(final Context context) {
        boolean available = false;
        if (context != null) {
            NetworkInfo info = ((ConnectivityManager) context
                    .getSystemService(CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (info != null) {
                available = info.isAvailable();
            }
        }
        return available;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        com.google.a.a.b.a_2.a(this).a();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logoview);

        // Must run before the thread starts, because fadeStep uses the handler that initLogo
        // creates.
        initLogo();

        new Thread(new LogoAnimationTask(this)).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
