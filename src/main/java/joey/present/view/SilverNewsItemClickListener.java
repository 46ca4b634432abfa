/*
 * Opens the tapped news item of a SilverStrategy screen in InforDetailView, passing only a link
 * extra built from the item's id.
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import joey.present.model.NewsItem;

/**
 * Positions index strategy.newsItems directly, so that list must match the adapter's row order.
 */
class SilverNewsItemClickListener implements AdapterView.OnItemClickListener 
{
	final SilverStrategy strategy;

    SilverNewsItemClickListener(SilverStrategy strategy)
    {
		this.strategy = strategy;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Negative positions and positions above the list size return without starting anything.
		if ((this.strategy.newsItems.size() < position) || (0 > position))
			return;
        
		NewsItem item = this.strategy.newsItems
				.get(position);
		// Without a content extra, InforDetailView treats the article as not cydr, so no user, age
		// or job is read.
		Intent intent = new Intent(this.strategy,
				InforDetailView.class);
		Bundle bundle = new Bundle();
		// The item's id is appended as the id query value; for example, id 42 ends the link with
		// "?id=42".
		bundle.putString("link",
				"http://portal.example/interface/news.jsp?id="
						+ item.getId());
		intent.putExtras(bundle);
		this.strategy.startActivity(intent);
	}
}
