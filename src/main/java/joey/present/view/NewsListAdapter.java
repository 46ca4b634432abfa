/*
 * Adapts news rows for a list. The row count and getItem come from the activity's newsItems, while
 * each row's text comes from the map list passed to the constructor, read under the "newsTypeHead"
 * and "newsTypeTime" keys.
 */
package joey.present.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import tj.galmezo.R;

class NewsListAdapter extends BaseAdapter {
	private NewsView_old activity;
	final NewsView_old newsView;

	public NewsListAdapter(NewsView_old newsView, Context context, List data, int resource, String[] from, int[] to) {
		super();
		this.newsView = newsView;
		// The context is cast to NewsView_old and later used to get the LayoutInflater, so it must
		// be that activity or the cast throws.
		this.activity = (NewsView_old) context;
		this.items = data;
	}

	@Override
	public int getCount() {
		return newsView.newsItems.size();
	}

	@Override
	public Object getItem(int position) {
		return newsView.newsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private List<? extends Map<String, ?>> items;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// A negative position or an empty newsItems makes this return a null row.
		if ((position < 0) || (newsView.newsItems.size() <= 0)) {
			rowView = null;
		} else {
			if (rowView == null) {
				// A recycled convertView is reused, so the layout is inflated only when no old row
				// is handed in.
				rowView = LayoutInflater.from(activity).inflate(R.layout.jfnewslistitems, null);
			}
			TextView head = (TextView) rowView.findViewById(R.id.newsHead);
			TextView time = (TextView) rowView.findViewById(R.id.newsTime);
			TextView xxdj = (TextView) rowView.findViewById(R.id.xxdj);
			Map<String, ?> data = this.items.get(position);
			head.setText((String) data.get("newsTypeHead"));
			time.setText((String) data.get("newsTypeTime"));
			head.getPaint().setAntiAlias(true);
		}
		return rowView;
	}
}
