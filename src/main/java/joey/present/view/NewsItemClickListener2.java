package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import joey.present.model.NewsItem;

/**
 * Positions index strategy.newsItems directly, so that list must match the adapter's row order.
 */
class NewsItemClickListener2 implements AdapterView.OnItemClickListener 
{
	final SilverStrategy strategy;

    NewsItemClickListener2(SilverStrategy strategy)
    {
		this.strategy = strategy;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		if ((this.strategy.newsItems.size() < paramInt) || (0 > paramInt))
			return;
        
		NewsItem localNewsItem = (NewsItem) this.strategy.newsItems
				.get(paramInt);
		Intent localIntent = new Intent(this.strategy,
				InforDetailView.class);
		Bundle localBundle = new Bundle();
		// The item's id is appended as the id query value; for example, id 42 ends the link with
		// "?id=42".
		localBundle.putString("link",
				"http://portal.example/interface/news.jsp?id="
						+ localNewsItem.getId());
		localIntent.putExtras(localBundle);
		this.strategy.startActivity(localIntent);
	}
}
