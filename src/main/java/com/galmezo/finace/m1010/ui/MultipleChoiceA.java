/*
 * Lets the user tick and reorder news columns loaded from DBManager, then writes them back when
 * the screen pauses. The column from queryFirst is shown as a fixed header row that cannot be
 * clicked or dragged. The columns from queryAll fill the draggable list through ColumnAdapter.
 * Clicks copy checkbox state into listData, and drops move the item in both the adapter and
 * listData. So listData holds the order and ticks that onPause stores, and onPause also sets a
 * changed flag in tlogin_config.
 */
package com.galmezo.finace.m1010.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.galmezo.finace.util.AppInit;
import com.galmezo.finace.m1010.data.NewsConfig;
import com.galmezo.finace.m1010.db.DBManager;
import com.galmezo.finace.m1010.view.ActionBarListActivity;
import com.galmezo.finace.m1010.view.CheckableLinearLayout;
import com.galmezo.finace.m1010.view.DragSortListView;
import com.galmezo.finace.view.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import tj.galmezo.R;

public class MultipleChoiceA extends ActionBarListActivity
{
	
	private DragSortListView listView;
	ColumnAdapter adapter;
	
	ArrayList<NewsConfig> listData;
	private DBManager dbManager;

	/**
	 * The layout must supply a DragSortListView, or this cast fails.
	 */
	@Override public DragSortListView getListView()
	{
		return (DragSortListView) super.getListView();
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m1010_checkable_main);
		AppInit.init(this);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
	    setSupportActionBar(toolbar);
	    
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		dbManager = new DBManager(getApplicationContext());
		listData = dbManager.queryAll();
		// queryFirst only supplies the header's label; a null result would fail at setText.
		NewsConfig firstConfig = dbManager.queryFirst();
		
		listView = getListView();
		
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View header = inflater.inflate(R.layout.m1010_list_item_checkable, null,false);
		CheckBox checkBox = (CheckBox)header.findViewById(R.id.checked_textview);
		ImageView dragHandle = (ImageView)header.findViewById(R.id.drag_handle);
		
		checkBox.setText(firstConfig.getNews_name());
		checkBox.setClickable(false);
		dragHandle.setVisibility(View.GONE);
		
		// Added before setListAdapter with isSelectable false, so position 0 is the header and
		// data rows start at 1, which the check loop and click listener rely on.
		listView.addHeaderView(header, null, false);
		
		listView.setDropListener(onDrop);
		adapter = new ColumnAdapter(this, R.layout.m1010_list_item_checkable, listData);
	    setListAdapter(adapter);
	    // The list's check states tick the rows, so they start from the saved ticks (the fixed
	    // header ticked).
	    for (int i = 0; i < listView.getCount(); i++) {
	    	listView.setItemChecked(i, i == 0 || listData.get(i - 1).isChecked());
	    }
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				CheckBox checkBox = (CheckBox) view.findViewById(R.id.checked_textview);
				// Copies the row's checkbox state into listData so that onPause saves it; the
				// header row counts in position.
				listData.get(position - 1).setChecked(checkBox.isChecked());
			}
	    	
		});
	    
	}
	
	class ColumnAdapter extends ArrayAdapter<NewsConfig>
	{
	
		public ColumnAdapter(Context context, int resource, List<NewsConfig> objects) {
			super(context, resource, objects);
		}

		/**
		 * Reads the activity's listData field; a null or empty list gives zero rows.
		 */
		@Override
		public int getCount() {
			return listData == null ? 0 : listData.size();
		}
		
		@Override public NewsConfig getItem(int position)
		{ return listData.get(position); }
		
		@Override public long getItemId(int position)
		{ return position; }
	
		/**
		 * Reuses convertView when one is given, sets the label from listData and sets the row's
		 * checked state from the item's own flag.
		 */
		@Override public View getView(int position, View convertView, ViewGroup parent)
		{
			View v = null;
			if (position >= 0 && listData.size() > 0) {
				if (convertView == null) {
					v = LayoutInflater.from(MultipleChoiceA.this).inflate(R.layout.m1010_list_item_checkable, null);
				}else {
					v = convertView;
				}
				
				CheckBox checkBox = ViewFinder.find(v, R.id.checked_textview);
				checkBox.setText(listData.get(position).getNews_name());
				// The row layout's root must be a CheckableLinearLayout for this cast.
				CheckableLinearLayout item = (CheckableLinearLayout) v;
				item.setChecked(getItem(position).isChecked());
			}
			
			return v;
		}
	}

	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener()
	{
		@Override public void drop(int from, int to)
		{
			// A drop onto the same position changes nothing (the fixed header is never dragged).
			if (from != to) {
				DragSortListView list = getListView();
				
				NewsConfig item = adapter.getItem(from);
				adapter.remove(item);
				adapter.insert(item, to);
				listData.remove(item);
				listData.add(to, item);
				
				// Moves the list's stored check states with the item, so ticks stay on the moved
				// row.
				list.moveCheckState(from, to);
			}
		}
	};

	@Override public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean ret = false;
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			finish();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	@Override protected void onPause()
	{
		super.onPause();
		// Saves order and ticks on every pause, not only when the screen closes.
		dbManager.update(listData);
		SharedPreferences sharedPreferences = getSharedPreferences("tlogin_config", Context.MODE_MULTI_PROCESS);
		// commit writes synchronously, so the flag is stored before onPause returns.
		sharedPreferences.edit().putBoolean("m1010_newsconfigChange", true).commit();
	}
}
