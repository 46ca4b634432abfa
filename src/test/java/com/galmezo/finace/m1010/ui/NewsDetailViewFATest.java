/*
 * Opens NewsDetailViewFA on a fixed set of three news and checks the pager's start page, the
 * article URL its web view loads, and the keep and share actions on the toolbar menu. open()
 * supplies the parallel per-news lists the screen reads by index, and every case works on the news
 * at position 1.
 */
package com.galmezo.finace.m1010.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.webkit.WebView;

import com.galmezo.finace.m1010.db.DBManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import joey.present.data.HttpUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import tj.galmezo.R;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailViewFATest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    private static ArrayList<String> list(String... values) {
        // putStringArrayListExtra takes an ArrayList, so the fixed-size list from Arrays.asList is
        // copied into one.
        return new ArrayList<String>(Arrays.asList(values));
    }

    /** The three news of NEWS_TOU_TIAO from 1035, opened at the second. */
    private NewsDetailViewFA open() {
        // The lists are parallel, with index i of each describing the same news, so position "1",
        // passed as a string, selects 1034.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailViewFA.class)
                .putStringArrayListExtra("newsData_ids", list("1035", "1034", "1033"))
                .putStringArrayListExtra("newsData_titles", list("金价早盘小幅走高", "银价午后震荡回落", "美元指数刷新两周高点"))
                .putStringArrayListExtra("newsData_times", list("a", "b", "c"))
                .putStringArrayListExtra("newsData_images", list("", "", ""))
                .putStringArrayListExtra("newsData_columns", list("NEWS_TOU_TIAO", "NEWS_TOU_TIAO", "NEWS_TOU_TIAO"))
                .putExtra("news_column", "NEWS_TOU_TIAO").putExtra("news_position", "1");
        NewsDetailViewFA activity = Robolectric.buildActivity(NewsDetailViewFA.class, intent).setup().get();
        // Gives the pager 200 ms of main-looper time to create its page fragments and start
        // loading the shown page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    private static Menu menu(NewsDetailViewFA activity) {
        return ((Toolbar) activity.findViewById(R.id.my_awesome_toolbar)).getMenu();
    }

    @Test
    public void pagerStartsAtPositionAndShowsTheArticle() {
        NewsDetailViewFA activity = open();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.keepvPager)).getCurrentItem());
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position, and
        // the page at 1 has a WebView as its root view.
        WebView page = (WebView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.keepvPager + ":1").getView();
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL carries the column and news_id of the shown news followed by further parameters.
        // Fetching it from the stub server returns the article, whose text includes its title.
        assertTrue(url, url.startsWith("http://detail.news.example/news/newsDetail.aspx?column=NEWS_TOU_TIAO&news_id=1034&"));
        assertTrue(HttpUtil.fetch(url).contains("银价午后震荡回落"));
    }

    @Test
    public void keepThenUnkeepTheShownNews() {
        NewsDetailViewFA activity = open();
        Menu menu = menu(activity);
        assertEquals("收藏", menu.findItem(R.id.menu_keep_news).getTitle().toString());
        // Each press toggles the state: the item title switches between the keep and unkeep
        // labels, and the id is added to or removed from the kept table. 1034 must end up as the
        // only kept id.
        menu.performIdentifierAction(R.id.menu_keep_news, 0);
        assertEquals("取消收藏", menu.findItem(R.id.menu_keep_news).getTitle().toString());
        assertEquals(list("1034"), new DBManager(activity).queryKeepedNewsid());

        menu.performIdentifierAction(R.id.menu_keep_news, 0);
        assertEquals("收藏", menu.findItem(R.id.menu_keep_news).getTitle().toString());
        assertFalse(new DBManager(activity).queryKeepedNewsid().contains("1034"));
    }

    @Test
    public void shareHandsTextAndUrlToTheShareSheet() {
        NewsDetailViewFA activity = open();
        // Sharing starts a chooser that wraps an ACTION_SEND. Its text is the tagged title of the
        // shown news followed by its share URL.
        menu(activity).performIdentifierAction(R.id.menu_share_news, 0);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("#样例资讯#-银价午后震荡回落 http://share.news.example/news/share/news.php"
                + "?column=NEWS_TOU_TIAO&news_id=1034&"));
    }
}
