/*
 * Updates one banner slot of NewsView_old per message: msg.what picks the index, that slot's image
 * view gets the shared newsView.bitmap, and the title view shows the title at the same index of
 * bannerData.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class NewsHandler extends Handler{

    final NewsView_old newsView;

    NewsHandler(NewsView_old newsView) {
        this.newsView = newsView;
    }

    @Override
    public void handleMessage(Message msg) {
        System.out.println("viewPager.getChildCount()"
                + newsView.viewPager.getChildCount());
        // Only 0, 1 and 2 are handled: what=1 sets imageViews.get(1) and the title of
        // bannerData.get(1). Since bitmap is one field, it must hold that slot's image when the
        // message is handled.
        switch (msg.what) {
            case 0:
                ((ImageView) newsView.imageViews.get(0)).setImageBitmap(newsView.bitmap);
                newsView.titleView.setText((String) newsView.bannerData.get(0).get("title"));
                break;
            case 1:
                ((ImageView) newsView.imageViews.get(1)).setImageBitmap(newsView.bitmap);
                newsView.titleView.setText((String) newsView.bannerData.get(1).get("title"));
                break;
            case 2:
                ((ImageView) newsView.imageViews.get(2)).setImageBitmap(newsView.bitmap);
                newsView.titleView.setText((String) newsView.bannerData.get(2).get("title"));
                break;
        }
        super.handleMessage(msg);
    }
}
