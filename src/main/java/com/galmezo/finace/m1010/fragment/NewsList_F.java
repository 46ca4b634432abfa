/*
 * Shows one news column as a pull-to-refresh list with a footer row that pages in more items. The
 * column comes from the fragment arguments. doNewsResponse either fetches a page through the
 * Retrofit NewsService or, for NEWS_SHOU_CANG, reads stored items from DBManager, and both paths
 * fill the shared news list that NewsAdapter draws. Read ids live in one SharedPreferences string:
 * a row tap posts message 931 to record its id, and message 932, sent from onResume, reapplies
 * read state so that read titles are dimmed. loading and loaded bracket each fetch, telling the
 * host PriceCallback and switching the footer between its progress bar and its status text.
 */
package com.galmezo.finace.m1010.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmezo.finace.callback.PriceCallback;
import com.galmezo.finace.util.KeyEncoder;
import com.galmezo.finace.util.TimeHelper;
import com.galmezo.finace.m1010.data.NewsResponse;
import com.galmezo.finace.m1010.data.NewsResponse.News;
import com.galmezo.finace.m1010.db.DBManager;
import com.galmezo.finace.m1010.interfaces.NewsService;
import com.galmezo.finace.m1010.ui.NewsDetailViewFA;
import com.galmezo.finace.view.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import tj.galmezo.R;

public class NewsList_F extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Column key, read from the arguments in onViewCreated and null before then; initListView,
     * onResume and the adapter all call equals on it.
     */
    String news_column = null;
    /**
     * Host activity cast in onAttach; it gets onPreExecute when a fetch starts and onPostExecute
     * when it ends.
     */
    private PriceCallback loadDataCallback;
    private NewsService newsService;
    private ProgressBar newsmore_pb;
    private TextView newsmore;
    private ListView newslistview;
    private SwipeRefreshLayout swipeLayout;

    /**
     * Items drawn by NewsAdapter, in list order; replaced by the first page or the stored items,
     * appended to by later pages, and cleared on refresh.
     */
    List<News> news;
    NewsAdapter adapter;
    /**
     * Last list row, holding the status text and progress bar; its row position equals
     * news.size(), which the click listener uses to ask for the next page. It is not added for
     * NEWS_SHOU_CANG.
     */
    View footerView;

    private DBManager dbManager;

    int colorOfReaded; // 已读的标题颜色
    /**
     * Holds the read ids under read_news_id, opened in multi-process mode.
     */
    private SharedPreferences prefs_read;

    /**
     * Bound to the looper of the thread that constructs the fragment, so messages posted by the
     * click listener are handled after the click returns and in the order they were sent.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // refresh the read state of the listed news
                case 932:
                    if (adapter != null) {
                        setItemHasRead();
                    }
                    break;

                // remember a news id as read
                case 931:
                    recordReadedNewsid((String) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Replaces the list with the stored items and ends the load without touching the footer texts,
     * since this column's list has no footer.
     */
    private void doNewsKeeped() {

        news = dbManager.queryKeepedNews();
        loadDataCallback.onPostExecute();
        swipeLayout.setRefreshing(false);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the page that follows the item with this id; "0" asks for the first page, as on first
     * show and on refresh. The request also carries the current time and the key from getKey for
     * the same column and id.
     */
    final void doNewsResponse(final String column, String id) {

        loading();
        // This column is never fetched over the network.
        if ("NEWS_SHOU_CANG".equals(column)) {
            doNewsKeeped();
        } else {
            newsService.newsResponse(column, id,
                    TimeHelper.getTime(NewsList_F.this.getActivity()), getKey(column,
                            id), new Callback<NewsResponse>() {

                        @Override
                        public void failure(RetrofitError error) {
                            loaded("（●—●）您的网络环境比较差...");
                        }

                        @Override
                        public void success(NewsResponse newsResponse, Response response) {

                            // Fewer than 30 items in a page marks the end: 12 returned shows the
                            // all-loaded text, while a full 30 shows the more text.
                            if (newsResponse.getList().size() < 30) {
                                loaded("已全部加载完!");
                            } else {
                                loaded("更多...");
                            }

                            // A null or empty list is replaced, so a refresh that cleared it
                            // starts from page one; otherwise the page is appended after the items
                            // already shown.
                            if (news == null || news.size() <= 0) {

                                news = newsResponse.getList();
                            } else {

                                news.addAll(newsResponse.getList());
                            }

                            // Every item, old ones included, gets the column and is reset to
                            // unread; setItemHasRead then marks only the ids held in prefs, as it
                            // never clears a flag itself.
                            for (News i : news) {
                                i.setNewsColumn(column);
                                i.setReadState(0);
                            }

                            setItemHasRead();

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                            footerView.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    private void initListView(View view) {

        // The adapter reads the fragment's news field directly, so it sees each replace or append
        // once notified.
        adapter = new NewsAdapter();
        newslistview = (ListView) view.findViewById(R.id.newslistview);
        footerView = ((LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.freshnewsfoot, null, false);
        newsmore = (TextView) footerView.findViewById(R.id.newsmore);
        newsmore_pb = (ProgressBar) footerView.findViewById(R.id.newsmore_pb);

        // The text stays hidden until the first loaded call; loading shows only the progress bar.
        newsmore.setVisibility(View.GONE);
        if (!news_column.equals("NEWS_SHOU_CANG")) {
            newslistview.addFooterView(footerView);
        }
        newslistview.setAdapter(adapter);
        newslistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long itemId) {

                try {

                    if (news == null) {
                        return;
                    }

                    // A real row: record its id as read through the handler and open the detail
                    // screen with the whole list at this position.
                    if (news.size() > position && position >= 0) {

                        Message msg = handler.obtainMessage();
                        msg.what = 931;
                        msg.obj = news.get(position).getNewsID();
                        handler.sendMessage(msg);
                        toNewsDetail(news, position);

                    } else if (news.size() > 0
                            && news.size() == position) {

                        // footer clicked: load the next page after the last news
                        String id = news.get(news.size() - 1).getNewsID();
                        // With 30 items the footer sits at position 30, so the id of item 29
                        // anchors the next page.
                        doNewsResponse(news_column, id);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Glide ties the request to this fragment's lifecycle and shows the placeholder until the
     * image arrives.
     */
    final void loadBitmap(String path, ImageView imageView, int def_pic_id) {

        Glide.with(this).load(path).placeholder(def_pic_id).into(imageView);
    }

    /**
     * Ends a network load: reports completion, stops the swipe spinner and puts msg in the footer
     * in place of the progress bar.
     */
    final void loaded(String msg) {
        loadDataCallback.onPostExecute();
        // A reply may arrive after onDestroy has let go of the views.
        if (swipeLayout == null) {
            return;
        }
        swipeLayout.setRefreshing(false);
        newsmore.setText(msg);
        newsmore.setVisibility(View.VISIBLE);
        newsmore_pb.setVisibility(View.GONE);
    }

    /**
     * Starts a load: reports it to the host and swaps the footer text for the progress bar.
     */
    private void loading() {

        loadDataCallback.onPreExecute();
        newsmore.setVisibility(View.GONE);
        newsmore_pb.setVisibility(View.VISIBLE);
    }


    /**
     * Joins column, id, the current time as shaped by TimeHelper.toKeyTime and a constant suffix,
     * then passes the result through KeyEncoder; doNewsResponse sends it with the request.
     */
    public String getKey(final String column, String id) {
        String current_time = TimeHelper.toKeyTime(TimeHelper
                .getTime(NewsList_F.this.getActivity()));

        return KeyEncoder.encode(column + id + current_time + "YOUR_KEY_SALT");
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a PriceCallback leaves loadDataCallback null, as the exception is
        // swallowed.
        try {
            loadDataCallback = (PriceCallback) activity;
        } catch (Exception e) {
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        return inflater.inflate(R.layout.m1010_tab_news_f, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        newsmore = null;
        newsmore_pb = null;
        newslistview = null;
        swipeLayout = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {

        // Clearing first makes the success path replace the list with page one rather than append
        // to it.
        if (news != null) {
            news.clear();

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        doNewsResponse(news_column, "0");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stored items are reread on every resume; other columns keep their list and only get
        // their read marks refreshed by message 932.
        if (news_column.equals("NEWS_SHOU_CANG")) {
            doNewsKeeped();
        }

        handler.sendEmptyMessage(932);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        colorOfReaded = getResources().getColor(R.color.text_color_dark_sub);

        // Uses the same file and key as recordReadedNewsid, so marks written on a tap are read
        // back here.
        prefs_read = getActivity().getSharedPreferences("prefs_read_news",
                Context.MODE_MULTI_PROCESS);
        dbManager = new DBManager(getActivity());

        // Must be set before initListView, which tests news_column.
        news_column = getArguments().getString("news_column");

        swipeLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(getResources()
                        .getColor(R.color.orange_600),
                getResources().getColor(R.color.orange_600), getResources()
                        .getColor(R.color.orange_600), getResources()
                        .getColor(R.color.orange_600));

        initListView(view);

        // FULL makes Retrofit log each request and response in full.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint("http://htmdatanet.fx678.com").build();

        newsService = restAdapter.create(NewsService.class);

        doNewsResponse(news_column, "0");
    }

    /**
     * Ids are stored as one comma-joined string. For example, "" then ",12" then ",12,34". The
     * duplicate test matches whole ids between commas, so "2" is not present once ",12" is stored.
     */
    public void recordReadedNewsid(final String newsid) {

        // Nothing is recorded until the list has an adapter and items.
        if (adapter == null) {
            return;
        }

        if (news == null) {
            return;
        }

        String cache_keys = prefs_read.getString("read_news_id", "");
        if ((cache_keys + ",").contains("," + newsid + ",")) {
            return;
        }

        cache_keys = cache_keys + "," + newsid;
        // commit writes before returning, so a 932 message handled later sees the new id.
        prefs_read.edit().putString("read_news_id", cache_keys).commit();
    }

    /**
     * Only ever sets items to read (1), never back to 0. Callers reset the state first. The same
     * whole-id matching as recordReadedNewsid applies.
     */
    public synchronized void setItemHasRead() {

        if (adapter == null) {
            return;
        }

        if (news == null || news.size() <= 0) {
            return;
        }

        String cache_keys = prefs_read.getString("read_news_id", "");
        for (int i = 0; i < news.size(); i++) {
            if ((cache_keys + ",").contains("," + news.get(i).getNewsID() + ",")) {
                news.get(i).setReadState(1);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the whole list as five parallel arrays of equal length, plus the tapped index as a
     * string, so the detail screen gets every item and knows which one was chosen.
     */
    public void toNewsDetail(List<News> mylist, int position) {

        //取出所有新闻的newsID 和标题
        int size = mylist.size();

        ArrayList<String> newsData_ids = new ArrayList<String>();
        ArrayList<String> newsData_titles = new ArrayList<String>();
        ArrayList<String> newsData_times = new ArrayList<String>();
        ArrayList<String> newsData_images = new ArrayList<String>();
        ArrayList<String> newsData_columns = new ArrayList<String>();

        for (int i = 0; i < size; i++) {
            newsData_ids.add(i, mylist.get(i).getNewsID());
            newsData_titles.add(i, mylist.get(i).getNewsTitle());
            newsData_times.add(i, mylist.get(i).getNewsTime());
            newsData_images.add(i, mylist.get(i).getFirstColImage());
            newsData_columns.add(i, mylist.get(i).getNewsColumn());
        }

        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), NewsDetailViewFA.class);

        bundle.putStringArrayList("newsData_ids", newsData_ids);
        bundle.putStringArrayList("newsData_titles", newsData_titles);
        bundle.putStringArrayList("newsData_times", newsData_times);
        bundle.putStringArrayList("newsData_images", newsData_images);
        bundle.putStringArrayList("newsData_columns", newsData_columns);
        bundle.putString("news_column", newsData_columns.get(position));

        // Items of NEWS_XI_DU_SHI_YOU pass that column on, with this list's column sent separately
        // as news_keeped_columns; any other item passes this list's column.
        if ("NEWS_XI_DU_SHI_YOU".equals(mylist.get(position).getNewsColumn())) {
            bundle.putString("news_column", "NEWS_XI_DU_SHI_YOU");
            bundle.putString("news_keeped_columns", news_column);
        } else {
            bundle.putString("news_column", news_column);
        }

        bundle.putString("news_position", position + "");

        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Draws rows straight from the fragment's news list; getItemId returns the position itself.
     */
    class NewsAdapter extends BaseAdapter {
        private void setTitleColor(TextView textView, int readState) {
            // Read dimming is skipped for NEWS_SHOU_CANG, where every title keeps the normal
            // color.
            if (readState == 1 && !news_column.equals("NEWS_SHOU_CANG")) {
                textView.setTextColor(colorOfReaded);
            } else {
                textView.setTextColor(getResources().getColor(
                        R.color.text_color_dark));
            }
        }

        @Override
        public int getCount() {

            // Zero rows while news is null, so the list can be shown before any load completes.
            return news == null ? 0 : news.size();
        }

        @Override
        public News getItem(int position) {
            return news.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles convertView when given one and only inflates a row layout when there is
            // none to reuse.
            if (position >= 0 && news.size() > 0) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(
                            R.layout.m1010_newslistitems, null);
                }
                TextView newsHead = ViewFinder.find(convertView,
                        R.id.newsHead);

                TextView newsTime = ViewFinder.find(convertView,
                        R.id.newsTime);

                ImageView newsImage = ViewFinder.find(convertView,
                        R.id.newsImage);

                newsHead.setText(getItem(position).getNewsTitle());
                setTitleColor(newsHead, getItem(position).getReadState());

                newsTime.setText(news.get(position).getNewsTime());

                String image = getItem(position).getFirstColImage();
                // A missing image hides the view; otherwise the view is shown again, because a
                // recycled row may have been hidden for an earlier item.
                if (image == null || image.equals("")) { // 没有新闻图片
                    newsImage.setVisibility(View.GONE);
                } else {
                    loadBitmap(getItem(position).getFirstColImage(), newsImage,
                            R.drawable.newslist_img_default);
                    newsImage.setVisibility(View.VISIBLE);
                }
                return convertView;
            }
            return null;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

    }

}
