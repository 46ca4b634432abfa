/*
 * Gives support action bar screens the two list calls of ListActivity by looking up
 * android.R.id.list on each call. setContentView must come first.
 */
package com.galmezo.finace.m1010.view;

import android.support.v7.app.ActionBarActivity;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListActivity on the support action bar: the list is the content view's android:id/list.
 */
public class ActionBarListActivity extends ActionBarActivity {

	/**
	 * Null before setContentView, or when the layout has no such view.
	 */
	public ListView getListView() {
		return (ListView) findViewById(android.R.id.list);
	}

	public void setListAdapter(ListAdapter adapter) {
		getListView().setAdapter(adapter);
	}
}
