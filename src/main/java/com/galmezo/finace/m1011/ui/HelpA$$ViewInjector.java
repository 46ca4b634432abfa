/*
 * Binds HelpA's toolbar field to the view with the toolbar id in the given source, throwing if the
 * layout lacks it. reset nulls the field again so the activity no longer holds the view after
 * unbinding.
 */
package com.galmezo.finace.m1011.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import tj.galmezo.R;

public class HelpA$$ViewInjector<T extends HelpA> implements Injector<T> {

    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_awesome_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.my_awesome_toolbar, "field 'toolbar'");
    }

    @Override public void reset(T target) {
        target.toolbar = null;
    }
}
