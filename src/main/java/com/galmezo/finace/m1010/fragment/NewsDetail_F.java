/*
 * Creates a bare WebView as the whole page view and starts loading the address M1010Utils builds
 * from the two arguments. A new view is made each time the page's view is created.
 */
package com.galmezo.finace.m1010.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galmezo.finace.m1010.tools.M1010Utils;

/**
 * One page of the article pager: the article of the "news_column" and "news_id" arguments, shown
 * as the news service's web page.
 */
public class NewsDetail_F extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		Bundle args = getArguments();
		// Arguments must be set before the fragment is shown, or args is null here.
		webView.loadUrl(new M1010Utils(getActivity()).getNewsDetailURL(args.getString("news_column"), args.getString("news_id")));
		return webView;
	}
}
