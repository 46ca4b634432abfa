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

/**
 * Row count comes from newsView.newsList but row text comes from items. items needs at least as
 * many entries as newsList, or items.get throws.
 */
class NewsListAdapter2 extends BaseAdapter {
	final NewsView_old newsView;
	private NewsView_old context;
	private List<? extends Map<String, ?>> items;

	public NewsListAdapter2(NewsView_old newsView, Context paramContext,
			List paramList, int paramInt, String[] paramArrayOfString,
			int[] paramArrayOfInt) {
		this.newsView=newsView;
		// paramContext must be a NewsView_old, or the cast throws ClassCastException.
		this.context = (NewsView_old) paramContext;
		this.items = paramList;
	}

	public int getCount() {
		return newsView.newsList.size();
	}

	public Object getItem(int paramInt) {
		return newsView.newsList.get(paramInt);
	}

	public long getItemId(int paramInt) {
		// Every row reports id 0.
		long l = 0L;
		return l;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		// Negative positions and an empty newsList yield a null view.
		if ((paramInt >= 0) && (newsView.newsList.size() > 0)) {
			LayoutInflater localLayoutInflater = LayoutInflater
					.from(this.context);
			// A recycled row is reused as is; a new one is inflated only when none is given.
			if (paramView == null)
				paramView = localLayoutInflater.inflate(
						R.layout.jfnewslistitems, null);
			TextView localTextView1 = (TextView) paramView
					.findViewById(R.id.newsHead);
			TextView localTextView2 = (TextView) paramView
					.findViewById(R.id.newsTime);
			TextView localTextView3 = (TextView) paramView
					.findViewById(R.id.xxdj);
			Map localMap = (Map) this.items.get(paramInt);
			localTextView1.setText((String) localMap.get("newsTypeHead"));
			localTextView2.setText((String) localMap.get("newsTypeTime"));
			localTextView1.setTextColor(newsView.getResources().getColor(
					R.color.black));
			localTextView2.setTextColor(newsView.getResources().getColor(
					R.color.black));
		} else {
			paramView = null;
		}
		return paramView;
	}
}
