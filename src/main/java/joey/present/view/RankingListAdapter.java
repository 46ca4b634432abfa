/*
 * List adapter for RankingActivity that builds one jfrankingactivity row per ranking. Each row
 * shows a 1-based rank number plus the area, name and syl text from the item maps, over
 * alternating background colors. The count and getItem come from activity.rankings, while the text
 * comes from the items list passed in, so the two must line up by position.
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

class RankingListAdapter extends BaseAdapter {
	final RankingActivity activity;

	private RankingActivity rankingActivity;
	private List<? extends Map<String, ?>> items;

	public RankingListAdapter(RankingActivity activity, Context context,
			List items) {
		this.activity = activity;
		// context must be a RankingActivity, or the cast throws ClassCastException.
		this.rankingActivity = (RankingActivity) context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.activity.rankings.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.rankings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        if ((position >= 0) && (this.activity.rankings.size() > 0)) 
        {
			LayoutInflater inflater = LayoutInflater
					.from(this.rankingActivity);
			// Only a null convertView is inflated. Recycled rows keep their old views, so every
			// field and the background are set again below.
			if (convertView == null){
				convertView = inflater.inflate(
						R.layout.jfrankingactivity, null);
			}
				
				
				
			TextView no = (TextView) convertView
					.findViewById(R.id.no);

			TextView area = (TextView) convertView
					.findViewById(R.id.area);
			
			TextView pubDate = (TextView) convertView
					.findViewById(R.id.pubDate);
			
			TextView name = (TextView) convertView
					.findViewById(R.id.name);
			
			TextView syl = (TextView) convertView
					.findViewById(R.id.syl);

			Map<String, ?> row = this.items.get(position);
			
			
			area.setText((String) row.get("area"));
			// The rank is position plus one, so the first row reads 1 and the tenth reads 10.
			no.setText("" + (position + 1));
			name.setText((String) row.get("name"));
			syl.setText((String) row.get("syl"));

			// k cycles from 0 to colors.length - 1. With a length of 2, positions 0, 1 and 2 give
			// k 0, 1 and 0, so the colors run item_1, item_0, item_1. Values of k from 2 up set no
			// color. A zero-length colors array makes the modulo throw ArithmeticException.
			int k = position % this.activity.colors.length;
			activity.appConfig.log("colorpos->" + k);
			
			switch (k) {
			case 0:
				convertView
						.setBackgroundColor(this.activity
								.getResources().getColor(
										R.color.item_1));
				break;
			case 1:
				convertView
						.setBackgroundColor(this.activity
								.getResources().getColor(
										R.color.item_0));
				break;

			}
            
            
            
		} else {
			convertView = null;
		}
        
		return convertView;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
