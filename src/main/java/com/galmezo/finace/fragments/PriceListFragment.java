/*
 * Builds the quote request from its arguments, shows the parsed rows in a list, and polls through
 * a Handler loop. onResume posts MSG_LOAD, the end of each load posts the next one RELOAD_MS
 * later, and onPause removes any queued load. The host activity must implement ProgressListener:
 * it is told around each load and receives a tapped row's fields. quotes and rows are parallel
 * lists, so one list position indexes both.
 */
package com.galmezo.finace.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import joey.present.data.HttpUtil;

import tj.galmezo.R;

/**
 * The quotes of one market ("controller" "list", market in "ex") or of the custom codes
 * ("custom", comma list in "selected"), one row each, reloaded while the fragment is shown.
 */
public class PriceListFragment extends Fragment {
	/** 行情服务器 and 行情token, as AboutA shows them. */
	static final String QUOTE_URL = "http://quotes.portal-a.example/quote?token=YOUR_MARKET_TOKEN&";
	/** One line of the answer: these fields, comma separated, in the order openPriceDetail takes. */
	static final String[] FIELDS = { "code", "name", "selected", "ex", "decimal", "last", "open",
			"high", "low", "lastclose", "updown", "updownrate", "time", "p_start", "p_middle",
			"p_end", "p_draw" };
	/** Loads the quotes; after each load the next is posted RELOAD_MS later while shown. */
	static final int MSG_LOAD = 614;
	/**
	 * 5000 ms, so the list refreshes about every five seconds while the fragment is resumed.
	 */
	static final long RELOAD_MS = 5000L;

	ProgressListener listener;
	String url;
	/**
	 * Raw field arrays, kept so a tap can pass every field on. rows holds only the maps each list
	 * row binds.
	 */
	final List<String[]> quotes = new ArrayList<String[]>();
	final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	SimpleAdapter adapter;

	/**
	 * Created on the main thread, so each load task is started from the main thread as AsyncTask
	 * requires.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_LOAD) {
				new QuoteLoadTask().execute();
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host does not implement ProgressListener.
		listener = (ProgressListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pricelist_f, container, false);
		Bundle args = getArguments();
		// "ex" is a String only for "list"; for "custom" it is an int.
		url = QUOTE_URL + ("list".equals(args.getString("controller"))
				? "market=" + args.getString("ex") : "codes=" + args.getString("selected"));
		// The adapter binds the same rows list that onPostExecute refills, so notifyDataSetChanged
		// is enough to redraw.
		adapter = new SimpleAdapter(getActivity(), rows, R.layout.pricelist_item,
				new String[] { "name", "last", "updown", "updownrate" },
				new int[] { R.id.name, R.id.last, R.id.updown, R.id.updownrate });
		ListView listView = (ListView) view.findViewById(R.id.price_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The tapped position indexes quotes, which stays aligned with rows.
				String[] f = quotes.get(position);
				listener.openPriceDetail(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8],
						f[9], f[10], f[11], f[12], f[13], f[14], f[15], f[16]);
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		handler.sendEmptyMessage(MSG_LOAD);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Drops a queued load. A load already running still finishes, but it posts no follow-up
		// because isResumed is then false.
		handler.removeMessages(MSG_LOAD);
	}

	class QuoteLoadTask extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			listener.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			return HttpUtil.fetch(url);
		}

		/** A failed load (null) leaves the list empty until the next one. */
		@Override
		protected void onPostExecute(String body) {
			listener.onPostExecute();
			quotes.clear();
			rows.clear();
			// String.valueOf turns a null body into "null". That is a single line failing the
			// length check, so both lists end up empty.
			for (String line : String.valueOf(body).split("\n")) {
				// The -1 limit keeps trailing empty fields, so a 17-field line with blank last
				// fields still splits into 17. Lines with any other count are skipped.
				String[] f = line.split(",", -1);
				if (f.length == FIELDS.length) {
					Map<String, String> row = new HashMap<String, String>();
					for (int i = 0; i < f.length; i++) {
						row.put(FIELDS[i], f[i]);
					}
					quotes.add(f);
					rows.add(row);
				}
			}
			adapter.notifyDataSetChanged();
			// Queues the next load only while resumed, so polling stops after onPause.
			if (isResumed()) {
				handler.sendEmptyMessageDelayed(MSG_LOAD, RELOAD_MS);
			}
		}
	}
}
