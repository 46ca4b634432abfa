/*
 * Shows a list of news headlines. onCreate reads the "newstype" extra, sets the title text,
 * creates a loading dialog and starts a SilverNewsLoadTask on a news list URL. updateNewsList
 * turns each NewsItem's head and time into a row map and binds the rows to the list through a
 * SilverNewsAdapter, installing an item click listener. The handler is created in the constructor
 * with this activity, so it exists before onCreate.
 */
package joey.present.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import joey.present.data.DataStore;
import joey.present.model.NewsItem;
import tj.galmezo.R;

public class SilverStrategy extends Activity {
	private ListView listView;

	final Handler handler;
	private SilverNewsAdapter adapter;
	private ProgressDialog loadingDialog;

	List<Map<String,Object>> rows;
	List<NewsItem> newsItems;

	/**
	 * These keys are shared by each row map and the adapter's from array; a row value is shown
	 * only under a key listed there.
	 */
	private final String newsTypeKey = "newsType";
	private final String newsHeadKey = "newsTypeHead";
	private final String newsTimeKey = "newsTypeTime";

	DataStore dataStore = new DataStore();

	public SilverStrategy() {
		handler = new SilverStrategyHandler(this);
	}

	private void startNewsTask(String url) {
		SilverNewsLoadTask task = new SilverNewsLoadTask(this);
		task.execute(url, null, null);
	}

	private void bindNewsList(){
		listView =  (ListView)this.findViewById(R.id.newslistview);
	}
	
	/**
	 * The null check allows calls before createLoadingDialog has run.
	 */
	final void dismissLoading() {
		if (loadingDialog == null) {
			return;
		}
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	final void showLoading() {
		if (loadingDialog == null) {
			return;
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	
	/**
	 * A null newsItems leaves the list as it is; otherwise a new row list and adapter replace the
	 * old ones and the item click listener is set again.
	 */
	public void updateNewsList() {
		if (newsItems != null) {
			rows = new ArrayList<Map<String, Object>>();

			for (int i = 0; i < newsItems.size(); i++) {
				Map<String, Object> m = new HashMap<String, Object>();
				NewsItem ni = newsItems.get(i);
				m.put(newsHeadKey, ni.getHead());
				m.put(newsTimeKey, ni.getTime());
				rows.add(m);
			}

			// Each from key maps by position to a view id in R.layout.newslistitems: head to
			// R.id.newsHead and time to R.id.newsTime.
			adapter = new SilverNewsAdapter(this,this, rows,
					R.layout.newslistitems, new String[] { newsHeadKey,
							newsTimeKey }, new int[] { R.id.newsHead,
							R.id.newsTime });
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new SilverNewsItemClickListener(this));
			adapter.notifyDataSetChanged();
		}
	}
	
	protected void showAlert(String title,String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setNegativeButton("确认", new SilverDismissListener(this));
		builder.create().show();
	}

	public void createLoadingDialog() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("取得数据...");
		loadingDialog.setTitle("请等待");
		loadingDialog.setCancelable(true);
	}

	/*
	 * 绑定新闻类型标签视图
	 */
	private TextView newstype;

	public void onClick(View v) {
		switch(v.getId()){
		case R.id.backbtn:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jfsilverstrategy);

		// The launching intent must carry extras. Otherwise extras is null and getString throws.
		Bundle extras = this.getIntent().getExtras();
		String type = extras.getString("newstype");
		
		this.newstype = (TextView) this.findViewById(R.id.title);

		this.bindNewsList();
		
		this.createLoadingDialog();
		
		this.newstype.setText("炒银策略");
        
		startNewsTask("http://zb.company.example/interface/newslist.jsp?sortid=2");
			
		// The constant comes first, so a missing newstype value, for which getString returns null,
		// gives false instead of throwing.
		if ("0".equals(type)) {
			this.newstype.setText("炒银策略");
			startNewsTask("http://zb.company.example/interface/newslist.jsp?sortid=2");
		}
	}
}
