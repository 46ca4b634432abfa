/*
 * Robolectric tests of the home screen and the sample screen. Each builds a real activity through
 * setup, which runs it to the resumed state.
 */
package com.galmezo.finace.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galmezo.finace.m1010.ui.M1010_NewsA;
import com.galmezo.finace.m1010.ui.MultipleChoiceA;
import com.galmezo.finace.m1011.ui.AboutA;
import com.galmezo.finace.m1011.ui.HelpA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tj.galmezo.R;

@RunWith(RobolectricTestRunner.class)
public class HomeFATest {

    @Test
    public void eachButtonOpensItsScreen() {
        HomeFA home = Robolectric.buildActivity(HomeFA.class).setup().get();
        // ids and screens are parallel arrays: the button at index i must open the screen at index
        // i.
        int[] ids = {R.id.home_price_list, R.id.home_price_customs, R.id.home_news, R.id.home_news_columns,
                R.id.home_help, R.id.home_about};
        Class<?>[] screens = {Tab_PriceListA.class, Tab_PriceCustomsA.class, M1010_NewsA.class,
                MultipleChoiceA.class, HelpA.class, AboutA.class};
        for (int i = 0; i < ids.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // activity the latest click started.
            home.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void sampleShowsItsLayout() {
        SampleFA sample = Robolectric.buildActivity(SampleFA.class).setup().get();
        // The first child of android.R.id.content is the root of the layout given to
        // setContentView.
        ViewGroup content = sample.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }
}
