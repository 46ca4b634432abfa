/*
 * Wraps one SQLite database through a nested open helper. The helper creates both tables and seeds
 * the columns on first open, and the manager runs fixed queries on the writable handle it opens in
 * its constructor. All column reads go through queryConfigs, which filters by a WHERE fragment and
 * sorts by sort. closeDB closes the helper and with it the handle.
 */
package com.galmezo.finace.m1010.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galmezo.finace.m1010.data.NewsConfig;
import com.galmezo.finace.m1010.data.NewsModel;
import com.galmezo.finace.m1010.data.NewsResponse.News;

import java.util.ArrayList;
import java.util.List;

/**
 * The news columns (name, type, order, tick) and the kept news, in one SQLite database that is
 * created with the default columns on first use. The column at order 0 is fixed: it stays first and
 * ticked, and queryAll leaves it out. The column "NEWS_SHOU_CANG" lists the kept news.
 */
public class DBManager {

	/** Default columns in their first order: name, type, ticked. */
	private static final String[][] DEFAULT_COLUMNS = {
			{"头条", "NEWS_TOU_TIAO", "1"},
			{"黄金", "NEWS_HUANG_JIN", "1"},
			{"白银", "NEWS_BAI_YIN", "1"},
			{"外汇", "NEWS_WAI_HUI", "0"},
			{"收藏", "NEWS_SHOU_CANG", "1"}};

	private final DBHelper helper;
	private final SQLiteDatabase db;

	public DBManager(Context context) {
		helper = new DBHelper(context);
		// Opening here runs DBHelper.onCreate on first use, so the tables and default columns
		// exist before any query.
		db = helper.getWritableDatabase();
	}

	static class DBHelper extends SQLiteOpenHelper {

		DBHelper(Context context) {
			super(context, "m1010_news.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE newsconfig (_id INTEGER PRIMARY KEY AUTOINCREMENT, news_name TEXT,"
					+ " news_type TEXT, checked INTEGER, sort INTEGER)");
			db.execSQL("CREATE TABLE keepednews (_id INTEGER PRIMARY KEY AUTOINCREMENT, news_id TEXT,"
					+ " news_title TEXT, news_time TEXT, news_image TEXT, news_column TEXT)");
			for (int i = 0; i < DEFAULT_COLUMNS.length; i++) {
				// The array index becomes sort, so 头条 gets 0 and is the fixed first column. The
				// "1"/"0" strings land in the INTEGER checked column.
				db.execSQL("INSERT INTO newsconfig (news_name, news_type, checked, sort) VALUES (?, ?, ?, ?)",
						new Object[] {DEFAULT_COLUMNS[i][0], DEFAULT_COLUMNS[i][1], DEFAULT_COLUMNS[i][2], i});
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Version 1 is the only one: nothing to upgrade.
		}
	}

	/**
	 * where is inserted as SQL text, not bound as an argument, so it must be a complete condition
	 * such as "sort > 0".
	 */
	private ArrayList<NewsConfig> queryConfigs(String where) {
		ArrayList<NewsConfig> list = new ArrayList<NewsConfig>();
		Cursor c = db.rawQuery("SELECT news_name, news_type, checked FROM newsconfig WHERE " + where
				+ " ORDER BY sort", null);
		while (c.moveToNext()) {
			// Any stored value other than 1 reads as unticked.
			list.add(new NewsConfig(c.getString(0), c.getString(1), c.getInt(2) == 1));
		}
		c.close();
		return list;
	}

	/** Every column but the fixed first one, in order. */
	public ArrayList<NewsConfig> queryAll() {
		return queryConfigs("sort > 0");
	}

	/** The ticked columns in order, the fixed first one included. */
	public ArrayList<NewsConfig> queryChecked() {
		return queryConfigs("checked = 1");
	}

	/** The fixed first column. */
	public NewsConfig queryFirst() {
		// Expects the seeded row at sort 0; an empty result makes get(0) throw.
		return queryConfigs("sort = 0").get(0);
	}

	/** Saves the order and ticks of the columns after the fixed first one, as given. */
	public void update(List<NewsConfig> list) {
		// One transaction, so the new order and ticks are saved all together or not at all.
		db.beginTransaction();
		try {
			for (int i = 0; i < list.size(); i++) {
				// Rows are matched by type and get sort i + 1, leaving 0 to the fixed column. For
				// example, [黄金, 外汇] sets 黄金 to 1 and 外汇 to 2. Types not in the list keep their old
				// sort and tick.
				db.execSQL("UPDATE newsconfig SET checked = ?, sort = ? WHERE news_type = ?", new Object[] {
						list.get(i).isChecked() ? 1 : 0, i + 1, list.get(i).getNews_type()});
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** The kept news, last kept first, each with the column it came from. */
	public List<News> queryKeepedNews() {
		List<News> list = new ArrayList<News>();
		// Highest _id first. AUTOINCREMENT ids only grow, so the newest insert comes first.
		Cursor c = db.rawQuery("SELECT news_id, news_title, news_time, news_image, news_column FROM keepednews"
				+ " ORDER BY _id DESC", null);
		while (c.moveToNext()) {
			list.add(new News(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
		}
		c.close();
		return list;
	}

	public ArrayList<String> queryKeepedNewsid() {
		ArrayList<String> ids = new ArrayList<String>();
		// Ids in no set order, suited to membership checks. A news item kept twice appears twice.
		Cursor c = db.rawQuery("SELECT news_id FROM keepednews", null);
		while (c.moveToNext()) {
			ids.add(c.getString(0));
		}
		c.close();
		return ids;
	}

	public void addkeepednews(NewsModel model) {
		db.execSQL("INSERT INTO keepednews (news_id, news_title, news_time, news_image, news_column)"
				+ " VALUES (?, ?, ?, ?, ?)", new Object[] {model.getNews_id(), model.getNews_title(),
				model.getNews_time(), model.getNews_image(), model.getNews_column()});
	}

	public void deleteKeeppedItem(String id) {
		// Removes every kept row with this news id, not just one.
		db.execSQL("DELETE FROM keepednews WHERE news_id = ?", new Object[] {id});
	}

	public void closeDB() {
		helper.close();
	}
}
