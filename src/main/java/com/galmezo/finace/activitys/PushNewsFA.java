/*
 * Shows one news item that was opened from a push notification or from another screen, and loads
 * its content by id. onCreate reads the caller tag, title and time from the intent extras. onStart
 * takes the news id either from a push-notification click (the "newsid" key in the click's JSON
 * custom content) or from the intent's "newsid" extra, and posts it to messageHandler, which
 * starts a SubscribeNewsTask with it. When the caller tag is "freshnews" on API 15 or later, the
 * container scales up from a given start location before its first draw, and back and home slide
 * it down before finishing. openNewsDetail forwards one item to NewsDetailViewFA as single-element
 * parallel lists.
 */
package com.galmezo.finace.activitys;

import android.animation.Animator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galmezo.finace.util.AppInit;
import com.galmezo.finace.m1010.ui.NewsDetailViewFA;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

import tj.galmezo.R;

public class PushNewsFA extends ActionBarActivity {

    /**
     * Set in onCreate from the "news_title" and "news_time" extras.
     */
    String newsTitle;
    String newsTime;
    // Screen that opened this one, e.g. "a1001homenewsf" or "freshnews"
    private String source="";
    private RelativeLayout adLayout;
    /**
     * Assigned only on the "freshnews" path of onCreate; every use of it sits behind the same
     * source and SDK check, so it is null on other paths.
     */
    FrameLayout fragmentContainer;
    /**
     * Pixel y offset used as the vertical scale pivot of the enter animation, read from the
     * "arg_drawing_start_location" extra.
     */
    private int drawingStartLocation;

    // is entering Activity from xinge push？
        private boolean fromPush =false;


    /**
     * The what-code that carries a news id through messageHandler; it only has to be distinct
     * among this handler's messages.
     */
    private static final int MSG_GET_NEWS_CONTENT=0X345;

    @Override
    public void onBackPressed()
    {


            // Same condition as in onCreate, so fragmentContainer is set here; the view slides
            // down by the full screen height over 200 ms, and the default back handling runs only
            // when the slide ends.
            if(("freshnews".equals(source))&&(Build.VERSION.SDK_INT>=15))
            {
                fragmentContainer.animate().translationY(AppInit.getScreenHeight(this)).setDuration(200) .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Calls super directly so that this override's animated branch is not
                        // entered a second time.
                        PushNewsFA.super.onBackPressed();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }) .start();
            }
            else
            {
                super.onBackPressed();
            }

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // A null tag returns to HomeFA; CLEAR_TOP with SINGLE_TOP reuses an existing
                // HomeFA on the back stack and drops the activities above it instead of stacking a
                // new copy.
                if (source == null) {
                    Intent intent = new Intent(this, HomeFA.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    startActivity(intent);
                    finish();
                } else if ("freshnews".equals(source)||("a1001homenewsf".equals(source))) {
                    finish();
                }

                break;


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before content is set, or the framework throws;
        // the layout supplies its own Toolbar as the action bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pushnewsfa);
        setSupportActionBar((Toolbar) findViewById(R.id.my_awesome_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // getExtras() is used directly, so the launching intent must carry extras; "come4" holds
        // the caller tag that is compared against "freshnews" and "a1001homenewsf".
        source = getIntent().getExtras().getString("come4");


        adLayout=(RelativeLayout)findViewById(R.id.ad_layout);

        // The ad layout stays hidden on this screen
        adLayout.setVisibility(View.GONE);



        newsTitle = getIntent().getExtras().getString("news_title");
        newsTime = getIntent().getExtras().getString("news_time");
          AppInit.init(this);


       if(("freshnews".equals(source))&&(Build.VERSION.SDK_INT>=15))
          {
              fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);

              // getInt returns 0 when the key is missing, which puts the pivot at the top edge.
              drawingStartLocation = getIntent().getExtras().getInt("arg_drawing_start_location");
              // A pre-draw listener fires after layout, so the animation starts on a measured view
              // before any unscaled frame is shown.
              fragmentContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                  @Override
                  public boolean onPreDraw() {

                      // Removed first so that the animation starts once, not on every later frame.
                      fragmentContainer.getViewTreeObserver().removeOnPreDrawListener(this);

                          playEnterAnimation();


                      // Returning true lets this first frame be drawn.
                      return true;
                  }
              });
          }






    }

    /**
     * Scales the fragment container up from the drawing start location
     */
    final void playEnterAnimation() {


            // The view starts at 10% of its height around the pivot; with drawingStartLocation 300
            // it grows outward from y = 300 to full height over 200 ms, speeding up as it goes.
            fragmentContainer.setScaleY(0.1f);
            fragmentContainer.setPivotY(drawingStartLocation);


            fragmentContainer.animate()
                    .scaleY(1)
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .start();


    }



    /**
     * Wraps one item into single-element lists under the column "NEWS_REMOTE_PUSH".
     */
    public void openNewsDetail(String id, String title, String publish, String image) {


            // NewsDetailViewFA takes parallel lists that share one index; each list here has one
            // element, so index 0 of every list describes the single item.
            ArrayList<String> ids = new ArrayList<String>();
            ids.add(id);
            ArrayList<String> titles = new ArrayList<String>();
            titles.add(title);
            ArrayList<String> times = new ArrayList<String>();
            times.add(publish);
            ArrayList<String> images = new ArrayList<String>();
            images.add(image);
            ArrayList<String> columns = new ArrayList<String>();
            columns.add("NEWS_REMOTE_PUSH");


        // intent with the single pushed news item
            Intent intent = new Intent(this, NewsDetailViewFA.class);
            intent.putStringArrayListExtra("newsData_ids", ids);
            intent.putStringArrayListExtra("newsData_titles", titles);
            intent.putStringArrayListExtra("newsData_times", times);
            intent.putStringArrayListExtra("newsData_images", images);
            intent.putStringArrayListExtra("newsData_columns", columns);

            intent.putExtra("news_column", "NEWS_REMOTE_PUSH");
            // Position is passed as the string "0", matching index 0 of the one-element lists.
            intent.putExtra("news_position", "0");

            startActivity(intent);
            // No transition animation when the activity changes
            overridePendingTransition(0, 0);




    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Stays true for the home item, which marks it as handled.
        boolean result = true;
        switch (item.getItemId()) {


            case android.R.id.home:

            {
                // The same slide-out as onBackPressed when the container was animated in;
                // otherwise the activity finishes at once.
                if(("freshnews".equals(source))&&(Build.VERSION.SDK_INT>=15))
                {
                    fragmentContainer.animate().translationY(AppInit.getScreenHeight(this)).setDuration(200).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            PushNewsFA.super.onBackPressed();

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();

                }
                else
                {
                    finish();
                }

                finish();

                break;
            }

            default:
                // Other items get the default handling, and its return value is passed through.
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onPause() {

        super.onPause();
        // Paired with the analytics call in onResume.
        MobclickAgent.onPause(this);

    }
private boolean resumed=false;
    @Override
    public void onResume() {

        super.onResume();
        MobclickAgent.onResume(this);
        resumed = true;

    }

    // Loads the news content for the given news id

    private Handler messageHandler = new Handler() {

        // The handler is created with the activity on the main thread, so the task is started from
        // there.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            switch (msg.what) {



                case MSG_GET_NEWS_CONTENT:
                    // msg.obj is the news id string that onStart put there.
                    String newsId = (String) msg.obj;


                    new SubscribeNewsTask(PushNewsFA.this).execute(newsId);

                    break;




            }
        }

    };


    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);

        // A non-null click result is treated as a launch from a push notification.
        XGPushClickedResult click =XGPushManager.onActivityStarted(this);
        // 判断是否是信鸽的消息
        if(click!=null)
        {
            String customContent = click.getCustomContent();
            // Missing or empty custom content sends no message; a JSON error, including a missing
            // "newsid" key, is only logged, and no news is loaded.
            if (customContent != null && customContent.length() != 0) {
                try {
                    JSONObject obj = new JSONObject(customContent);

                    // 获取自定义key-value

                    String newsId = obj.getString("newsid");


                    // get flag that is entering Activity from push
                    fromPush=true;


                            // obtainMessage reuses a pooled Message; sendMessage queues it, so the
                            // task starts after onStart returns, not inside it.
                            Message message = messageHandler.obtainMessage();
                            message.what = MSG_GET_NEWS_CONTENT;
                            message.obj =newsId;
                            messageHandler.sendMessage(message);


                } catch (JSONException e) {

                    e.printStackTrace();

                }
            }
        }
        else
        {

            // Without a push click, the id comes from the "newsid" extra and is forwarded to the
            // task as it is, even when null.
            String newsId = getIntent().getExtras().getString("newsid");


                Message message = messageHandler.obtainMessage();
                message.what = MSG_GET_NEWS_CONTENT;
                message.obj =newsId;
                messageHandler.sendMessage(message);



        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }



}
