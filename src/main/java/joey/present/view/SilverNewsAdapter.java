/*
 * List adapter for SilverStrategy that inflates one newslistitems row per news entry and fills in
 * a headline and a time in black. The count and getItem come from strategy.newsItems, while the
 * text comes from the items list passed in. Both lists must therefore match in length and order.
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

class SilverNewsAdapter extends BaseAdapter {
	final SilverStrategy strategy;

	private SilverStrategy silverStrategy;
	private List<? extends Map<String, ?>> items;

	public SilverNewsAdapter(SilverStrategy silverStrategy, Context context,
			List items, int resource, String[] from,
			int[] to) {
		this.strategy = silverStrategy;
		// context must be a SilverStrategy, or the cast throws ClassCastException. It serves as
		// the inflater's context.
		this.silverStrategy = (SilverStrategy) context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.strategy.newsItems.size();
	}

	@Override
	public Object getItem(int position) {
		return this.strategy.newsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so row 3 reports id 3.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When newsItems is empty or the position is negative, no row is built and null is
		// returned.
		if ((position >= 0) && (this.strategy.newsItems.size() > 0)) {
			LayoutInflater inflater = LayoutInflater
					.from(this.silverStrategy);
			// Only a null convertView is inflated. A recycled row is refilled below, so each field
			// must be set on every call.
			if (convertView == null)
				convertView = inflater.inflate(R.layout.newslistitems,
						null);
			TextView head = (TextView) convertView
					.findViewById(R.id.newsHead);
			TextView time = (TextView) convertView
					.findViewById(R.id.newsTime);
			// Row text is read under the keys newsTypeHead and newsTypeTime and cast to String. A
			// value of any other type throws ClassCastException.
			Map<String, ?> row = this.items.get(position);
			head.setText((String) row.get("newsTypeHead"));
			time.setText((String) row.get("newsTypeTime"));
			head.setTextColor(this.strategy.getResources().getColor(
					R.color.black));
			time.setTextColor(this.strategy.getResources().getColor(
					R.color.black));
		} else {
			convertView = null;
		}
		return convertView;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
