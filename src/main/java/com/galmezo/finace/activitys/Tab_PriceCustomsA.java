/*
 * Shows the price list for the user's stored custom codes. Each onResume reads the codes from
 * CodeStore and puts a new PriceListFragment into fragment_container, given those codes, ex 0 and
 * the controller "custom". When the stored codes are null or empty, loadCode posts
 * MSG_PRICE_ERROR, and the handler later shows the list again with the same code value. As the
 * PriceCallback and ProgressListener, the activity toggles its progress bar in onPreExecute and
 * onPostExecute, and openPriceDetail hands one row's fields to PriceFA.
 */
package com.galmezo.finace.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.galmezo.finace.data.local.CodeStore;
import com.galmezo.finace.callback.PriceCallback;
import com.galmezo.finace.fragments.PriceListFragment;
import com.galmezo.finace.fragments.ProgressListener;
import com.galmezo.finace.util.PriceDataLoader;

import com.google.analytics.tracking.android.EasyTracker;

import tj.galmezo.R;

/**
 * The price list of the custom codes
 */

public class Tab_PriceCustomsA extends ActionBarActivity implements PriceCallback,
        ProgressListener {

    /**
     * The what-code posted when no custom codes are stored.
     */
    private static final int MSG_PRICE_ERROR = 917;

    private Button editButton;
    private PriceDataLoader dataLoader;
    private String code;
    private ProgressBar progressBar;
    Button backButton;




    /**
     * Called on every resume, so coming back to this screen always rebuilds the list from the
     * latest stored codes.
     */
    final void initContent() {
        loadCode();


        showFragment(code, 0);


    }

    /**
     * Messages are handled on the main thread after the current callback returns, so the fallback
     * showFragment runs after the one that initContent has already committed.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {


                case MSG_PRICE_ERROR: {
                    showFragment(code, 0);
                    break;
                }

            }

        }

    };

    /**
     * @param what the message to send
     */
    private void postMessage(int what){
        handler.sendEmptyMessage(what);
    }

    /**
     * Each call builds a new fragment, and replace() removes whatever was in fragment_container,
     * so repeated calls never stack lists.
     */
    private void showFragment(String selected, int ex) {
        // Create new fragment
        PriceListFragment priceListFragment =  new PriceListFragment();

        // Arguments for the price list
        Bundle args = new Bundle();
        // Passed as fragment arguments so that the values survive when the system recreates the
        // fragment.
        args.putString("selected", selected);
        args.putInt("ex", ex);
        args.putString("controller", "custom");
        priceListFragment.setArguments(args);


        FragmentManager fragmentManager =getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();


        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.fragment_container, priceListFragment);

        fragmentTransaction.commit();

    }

    private void loadCode() {

        CodeStore priceCode=new CodeStore(this);
        code = priceCode.getCodes();
        // A null value and an empty string are both treated as having no stored codes.
        if(code==null||code.equals("")){
            postMessage(MSG_PRICE_ERROR);
        }
    }
    /**
     * Copies all seventeen fields into extras; the p-prefixed parameters get an underscore in
     * their keys, so pstart becomes "p_start".
     */
    @Override
    public void openPriceDetail(String code, String name, String selected, String ex,
                                  String decimal, String last, String open, String high, String low,
                                  String lastclose, String updown, String updownrate, String time,
                                  String pstart, String pmiddle, String pend, String pdraw) {
        // PriceFA reads by key.
        Intent intent = new Intent(this,PriceFA.class);
        intent.putExtra("code", code);
        intent.putExtra("name", name);
        intent.putExtra("selected", selected);
        intent.putExtra("ex", ex);
        intent.putExtra("decimal", decimal);
        intent.putExtra("last", last);
        intent.putExtra("open", open);
        intent.putExtra("high", high);
        intent.putExtra("low", low);
        intent.putExtra("lastclose", lastclose);
        intent.putExtra("updown", updown);
        intent.putExtra("updownrate", updownrate);
        intent.putExtra("time", time);

        intent.putExtra("p_start", pstart);
        intent.putExtra("p_middle", pmiddle);
        intent.putExtra("p_end", pend);
        intent.putExtra("p_draw", pdraw);

        startActivity(intent);
    }

    @Override
    public void onBackPressed()
    {
        // Finishes directly instead of running the default back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_customs);



        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        dataLoader = new PriceDataLoader();

        progressBar =(ProgressBar)findViewById(R.id.pb);
        editButton =(Button)findViewById(R.id.editbtn);
        editButton.setVisibility(View.GONE);
        backButton =(Button)findViewById(R.id.backbtn);
        backButton.setOnClickListener(new PriceCustomsBackListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPostExecute() {
        // progressBar is set in onCreate, which runs before any load that a resume triggers, so
        // both progress callbacks can use it.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPreExecute() {
        progressBar.setVisibility(View.VISIBLE);

    }


    @Override
    protected void onResume() {
        super.onResume();
        initContent();

    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

}
