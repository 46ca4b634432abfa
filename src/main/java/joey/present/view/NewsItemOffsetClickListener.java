/*
 * Opens InforDetailView for a tapped news row, linking to linkPrefix plus the item id, whatever
 * the category.
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import joey.present.model.NewsItem;

class NewsItemOffsetClickListener implements AdapterView.OnItemClickListener {
	final NewsView_old newsView;

	NewsItemOffsetClickListener(NewsView_old newsView) {
		super();
		this.newsView = newsView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// list positions are offset by one against newsItems
		if ((this.newsView.newsItems.size() >= position) && (position > 0)) {
			// The check above lets position run from 1 to size, so position 1 maps to item 0 and
			// position size maps to the last item.
			NewsItem item = this.newsView.newsItems.get(position - 1);
			Intent intent = new Intent(this.newsView, InforDetailView.class);
			Bundle bundle = new Bundle();
			bundle.putString("link", this.newsView.linkPrefix + item.getId());
			intent.putExtras(bundle);
			this.newsView.startActivity(intent);
		}
	}
}
