/*
 * Opens InforDetailView for the first headline, passing linkPrefix joined with that headline's
 * link as the "link" extra. headlines must hold at least one item, or get(0) throws.
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class HeadlineClick0 implements View.OnClickListener {
	final NewsView_old newsView;

	HeadlineClick0(NewsView_old newsView) {
		super();
		this.newsView = newsView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.newsView, InforDetailView.class);
		Bundle bundle = new Bundle();
		bundle.putString("link", newsView.linkPrefix + newsView.headlines.get(0).getLink());
		System.out.println(bundle);
		intent.putExtras(bundle);
		this.newsView.startActivity(intent);
	}
}
