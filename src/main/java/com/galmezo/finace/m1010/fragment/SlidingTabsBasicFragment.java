/*
 * Hosts a ViewPager of news columns under a SlidingTabLayout strip. onViewCreated first loads the
 * checked columns from DBManager into listData, which then drives the page count, the tab titles
 * and the column argument given to each NewsList_F page. As pages scroll, the host activity, which
 * must implement ConfigNewsListener, is given the current column's name and type.
 */
package com.galmezo.finace.m1010.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmezo.finace.m1010.data.NewsConfig;
import com.galmezo.finace.m1010.db.DBManager;
import com.galmezo.finace.m1010.view.SlidingTabLayout;

import java.util.ArrayList;

import tj.galmezo.R;

public class SlidingTabsBasicFragment extends Fragment {

    ArrayList<NewsConfig> listData;
    ConfigNewsListener configCallback;
    private SlidingTabLayout mSlidingTabLayout;

    private ViewPager mViewPager;

    /**
     * Width of the default display in pixels; half of it becomes the tab title offset.
     */
    private int getScreenWidth() {

        return getActivity().getWindowManager().getDefaultDisplay()
                .getWidth();
    }

    /**
     * Replaces listData with the columns that queryChecked returns and closes the database right
     * away; it must run before the pager adapter is set.
     */
    public synchronized void init_ListData() {
        DBManager manager = new DBManager(getActivity());
        listData = manager.queryChecked();
        manager.closeDB();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without the interface fails at attach time with a ClassCastException that
            // names it.
            configCallback = (ConfigNewsListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ConfigNewsListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.m1010_fragment_sample,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        init_ListData();

        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The adapter uses this fragment's child fragment manager, so the column pages are nested
        // inside it.
        mViewPager.setAdapter(new SamplePagerAdapter(SlidingTabsBasicFragment.this, this));
        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {

            // shrinks pages down to 80% as they move away from the center
            @Override
            public void transformPage(View page, float position) {

                // curve is 1 at the center and 0 one page away, so scale runs from 1.0 down to
                // 0.8: position 0.5 gives curve 0.5 and scale 0.9.
                float curve = Math.abs(Math.abs(position) - 1);
                page.setScaleX(0.8f + (curve / 5));
                page.setScaleY(0.8f + (curve / 5));
            }

        });

        mSlidingTabLayout = (SlidingTabLayout) view
                .findViewById(R.id.sliding_tabs);
        // Half the screen width is passed as the tab strip's title offset.
        mSlidingTabLayout.setTitleOffset(getScreenWidth() / 2);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Runs on every scroll step, so the top title and the reference type follow the
                // page at index position while the user drags.
                configCallback.setTopNewsTitle(listData.get(position)
                        .getNews_name());

                configCallback.openReferenceAD(listData.get(position).getNews_type());
            }

            @Override
            public void onPageSelected(int position) {
            }

        });
    }

    /**
     * Callbacks the host gets while the pages scroll, each carrying fields of the current column.
     */
    public interface ConfigNewsListener {

        void setTopNewsTitle(String title);

        void openReferenceAD(String type);

    }

    /**
     * The {@link android.support.v4.view.PagerAdapter} that creates a {@link NewsList_F} for each
     * news column. The {@link #getPageTitle(int)} method controls what is displayed in the
     * {@link SlidingTabLayout}.
     */
    class SamplePagerAdapter extends FragmentPagerAdapter {

        public SamplePagerAdapter(SlidingTabsBasicFragment slidingTabsBasicFragment, Fragment fragment) {
            // Pages are built by the child fragment manager of the fragment passed in.
            super(fragment.getChildFragmentManager());
        }

        /**
         * @return the number of pages to display
         */
        @Override
        public int getCount() {
            // Zero until init_ListData has filled listData.
            return listData == null ? 0 : listData.size();
        }

        /**
         * @return the title of the requested page
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return listData.get(position).getNews_name();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public NewsList_F getItem(int position) {
            // Each page is a new NewsList_F whose only argument is the column type, which it reads
            // in onViewCreated.
            NewsList_F tabFragment = new NewsList_F();
            Bundle args = new Bundle();
            args.putString("news_column",
                    listData.get(position).getNews_type());
            tabFragment.setArguments(args);
            return tabFragment;
        }
    }

}
