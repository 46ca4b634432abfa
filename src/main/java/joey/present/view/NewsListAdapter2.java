/*
 * List adapter for a NewsView_old screen that inflates one jfnewslistitems row per news entry and
 * fills in a headline and a time in black. The row count and getItem come from newsView.newsList,
 * while the text comes from the items list passed in. Both lists must therefore line up by
 * position.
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

class NewsListAdapter2 extends BaseAdapter {
	final NewsView_old newsView;
	private NewsView_old context;
	private List<? extends Map<String, ?>> items;

	public NewsListAdapter2(NewsView_old newsView, Context context,
			List items, int resource, String[] from,
			int[] to) {
		this.newsView=newsView;
		// context must be a NewsView_old, or the cast throws ClassCastException.
		this.context = (NewsView_old) context;
		this.items = items;
	}

	public int getCount() {
		return newsView.newsList.size();
	}

	public Object getItem(int position) {
		return newsView.newsList.get(position);
	}

	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// When newsList is empty or the position is negative, no row is built and null is
		// returned.
		if ((position >= 0) && (newsView.newsList.size() > 0)) {
			LayoutInflater inflater = LayoutInflater
					.from(this.context);
			// Only a null convertView is inflated. A recycled row is reused as it is, so every
			// field it shows must be set again on each call.
			if (convertView == null)
				convertView = inflater.inflate(
						R.layout.jfnewslistitems, null);
			TextView head = (TextView) convertView
					.findViewById(R.id.newsHead);
			TextView time = (TextView) convertView
					.findViewById(R.id.newsTime);
			TextView xxdj = (TextView) convertView
					.findViewById(R.id.xxdj);
			// Row text comes from items at the same position, under the keys newsTypeHead and
			// newsTypeTime. The values are cast to String, so a value of any other type throws
			// ClassCastException.
			Map<String, ?> row = this.items.get(position);
			head.setText((String) row.get("newsTypeHead"));
			time.setText((String) row.get("newsTypeTime"));
			head.setTextColor(newsView.getResources().getColor(
					R.color.black));
			time.setTextColor(newsView.getResources().getColor(
					R.color.black));
		} else {
			convertView = null;
		}
		return convertView;
	}
}
