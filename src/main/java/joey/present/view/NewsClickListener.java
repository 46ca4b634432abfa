/*
 * Click listener that calls finish() on the NewsView_old it was built with, for every click.
 */
package joey.present.view;

import android.view.View;

class NewsClickListener implements View.OnClickListener{

    final NewsView_old newsView;

    NewsClickListener(NewsView_old newsView) {
        this.newsView = newsView;
    }

    @Override
    public void onClick(View v) {
        newsView.finish();
    }
}
