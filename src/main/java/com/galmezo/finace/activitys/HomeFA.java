/*
 * Home screen that sets up its layout and toolbar, then turns each tile click into starting the
 * matching screen, looked up by the clicked view's id.
 */
package com.galmezo.finace.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galmezo.finace.m1010.ui.M1010_NewsA;
import com.galmezo.finace.m1010.ui.MultipleChoiceA;
import com.galmezo.finace.m1011.ui.AboutA;
import com.galmezo.finace.m1011.ui.HelpA;
import com.galmezo.finace.util.AppInit;

import tj.galmezo.R;

/**
 * 首页: opens each screen as a screen of its own.
 */
public class HomeFA extends ActionBarActivity {

    /**
     * Registered by the android:onClick attributes of homefactivity.
     */
    public void onClick(View v) {
        // Stays null for any id not listed below, so a click from another view starts nothing.
        Class<?> screen = null;
        switch (v.getId()) {
            case R.id.home_price_list:
                screen = Tab_PriceListA.class;
                break;
            case R.id.home_price_customs:
                screen = Tab_PriceCustomsA.class;
                break;
            case R.id.home_news:
                screen = M1010_NewsA.class;
                break;
            case R.id.home_news_columns:
                screen = MultipleChoiceA.class;
                break;
            case R.id.home_help:
                screen = HelpA.class;
                break;
            case R.id.home_about:
                screen = AboutA.class;
                break;

            default:
                break;
        }
        if (screen != null) {
            startActivity(new Intent(this, screen));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homefactivity);
        // The toolbar is found in the layout, so this must follow setContentView. It then becomes
        // the support action bar.
        setSupportActionBar((Toolbar) findViewById(R.id.my_awesome_toolbar));
        AppInit.init(this);
    }
}
