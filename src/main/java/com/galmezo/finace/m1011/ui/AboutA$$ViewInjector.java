/*
 * Binds the five view fields of an AboutA activity to views looked up by id in the given source,
 * and clears them again. inject finds each id with findRequiredView, which throws if the layout
 * lacks it, then casts the view to the field's type. reset nulls the same five fields so the
 * activity no longer holds the views after unbinding.
 */
package com.galmezo.finace.m1011.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import tj.galmezo.R;

public class AboutA$$ViewInjector<T extends AboutA> implements Injector<T> {

    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_awesome_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.my_awesome_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.directions1, "field 'tv_copyrights'");
        target.tv_copyrights = finder.castView(view, R.id.directions1, "field 'tv_copyrights'");
        view = finder.findRequiredView(source, R.id.directions2, "field 'tv_htURL1'");
        target.tv_htURL1 = finder.castView(view, R.id.directions2, "field 'tv_htURL1'");
        view = finder.findRequiredView(source, R.id.directions3, "field 'tv_htURL2'");
        target.tv_htURL2 = finder.castView(view, R.id.directions3, "field 'tv_htURL2'");
        view = finder.findRequiredView(source, R.id.app_version, "field 'appVersion'");
        target.appVersion = finder.castView(view, R.id.app_version, "field 'appVersion'");
    }

    @Override public void reset(T target) {
        target.toolbar = null;
        target.tv_copyrights = null;
        target.tv_htURL1 = null;
        target.tv_htURL2 = null;
        target.appVersion = null;
    }
}
