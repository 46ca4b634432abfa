/*
 * Shows one quote as a title plus labelled values read from the launching intent's extras. It lets
 * the user toggle the quote's code in the stored custom list, and refreshes the button label from
 * the store after every change so it mirrors what is saved.
 */
package com.galmezo.finace.activitys;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galmezo.finace.data.local.CodeStore;

import tj.galmezo.R;

/**
 * Quote detail: the extras sent by openPriceDetail, and 【+自选】/【-自选】 to add the code to the
 * custom codes or take it off.
 */
public class PriceFA extends ActionBarActivity {
	/** The extras after code and name, with their labels. */
	private static final String[] KEYS = { "selected", "ex", "decimal", "last", "open", "high",
			"low", "lastclose", "updown", "updownrate", "time", "p_start", "p_middle", "p_end",
			"p_draw" };
	/**
	 * Must match KEYS in length and order, because label i is paired with extra KEYS[i].
	 */
	private static final String[] LABELS = { "市场", "交易所", "小数位数", "最新", "开盘", "最高",
			"最低", "昨收", "涨跌", "涨跌幅", "更新时间", "开市时间", "午休时间", "收市时间", "走势点数" };
	private String code;
	private CodeStore store;
	private Button customButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pricefactivity);
		Bundle extras = getIntent().getExtras();
		code = extras.getString("code");
		((TextView) findViewById(R.id.title)).setText(extras.getString("name") + " " + code);
		StringBuilder text = new StringBuilder();
		// Writes one line per key, for example "最新：1234.5" followed by a newline.
		for (int i = 0; i < KEYS.length; i++) {
			text.append(LABELS[i]).append("：").append(extras.getString(KEYS[i])).append('\n');
		}
		((TextView) findViewById(R.id.price_detail)).setText(text);
		customButton = (Button) findViewById(R.id.btn_custom);
		// Both store and customButton must be set before showCustomState reads them.
		store = new CodeStore(this);
		showCustomState();
	}

	/** 自选 button: adds the code when it is not stored, takes it off when it is. */
	public void onClick(View view) {
		// Each click flips the stored state once. The label is then recomputed from the store, not
		// flipped locally.
		if (store.hasCode(code)) {
			store.removeCode(code);
		} else {
			store.addCode(code);
		}
		showCustomState();
	}

	private void showCustomState() {
		customButton.setText(store.hasCode(code) ? "-自选" : "+自选");
	}
}
