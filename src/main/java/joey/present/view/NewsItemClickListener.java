/*
 * Opens InforDetailView for a tapped news row. It maps the list position to the newsItems index
 * one lower and ignores taps outside that range. The detail link depends on the current queryParam
 * category.
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import joey.present.model.NewsItem;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final NewsView_old newsView;

	NewsItemClickListener(NewsView_old newsView) {
		super();
		this.newsView = newsView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is MsgListView's pull header, so rows 1 through size open a detail view.
		int i = position - 1;
		// Example: with 5 items, position 5 gives i = 4 and opens the last item, while position 6
		// gives i = 5 and is ignored.
		if ((this.newsView.newsItems.size() > i) && (i >= 0)) {
			NewsItem item = this.newsView.newsItems.get(i);
			Intent intent = new Intent(this.newsView, InforDetailView.class);
			Bundle bundle = new Bundle();
			// For this one category label the link uses a separate page keyed by item id and adds
			// a "content" extra. Every other category uses linkPrefix plus the id.
			if ("炒银达人分享".equals(this.newsView.queryParam)) {
				bundle.putString("link", "http://zb.broker.example/interface/daren.jsp?id=" + item.getId());
				intent.putExtra("content", "cydr");
			} else {
				bundle.putString("link", this.newsView.linkPrefix + item.getId());
			}
			intent.putExtras(bundle);
			this.newsView.startActivity(intent);
		}
	}
}
