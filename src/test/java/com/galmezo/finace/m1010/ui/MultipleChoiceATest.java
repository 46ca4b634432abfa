/*
 * Checks MultipleChoiceA, where columns are ticked and reordered by dragging. It feeds taps and
 * synthetic touch events to the screen's DragSortListView, then reads what DBManager holds once
 * the screen pauses. names() turns a query result into one list string for a single comparison.
 */
package com.galmezo.finace.m1010.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.galmezo.finace.m1010.data.NewsConfig;
import com.galmezo.finace.m1010.db.DBManager;
import com.galmezo.finace.m1010.view.DragSortListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tj.galmezo.R;

@RunWith(RobolectricTestRunner.class)
public class MultipleChoiceATest {

    private static String names(List<NewsConfig> configs) {
        List<String> names = new ArrayList<String>();
        for (NewsConfig config : configs) {
            names.add(config.getNews_name());
        }
        return names.toString();
    }

    private static void touch(DragSortListView list, int action, View row, int x) {
        long now = SystemClock.uptimeMillis();
        // Builds one event at x and at the vertical middle of the given row, with down time and
        // event time both set to now, and hands it to the list as if touched there.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, row.getTop() + row.getHeight() / 2, 0));
    }

    @Test
    public void ticksAndDragOrderAreSavedOnLeaving() {
        ActivityController<MultipleChoiceA> controller = Robolectric.buildActivity(MultipleChoiceA.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        DragSortListView list = controller.get().getListView();
        // Row 0 is the fixed header column: it is ticked and its drag handle is hidden.
        View header = list.getChildAt(0);
        assertEquals("头条", ((CheckBox) header.findViewById(R.id.checked_textview)).getText().toString());
        assertTrue(((CheckBox) header.findViewById(R.id.checked_textview)).isChecked());
        assertEquals(View.GONE, header.findViewById(R.id.drag_handle).getVisibility());

        // 外汇 (row 3) starts unticked; a tap ticks it.
        assertEquals(false, list.isItemChecked(3));
        shadowOf(list).performItemClick(3);
        assertTrue(((CheckBox) list.getChildAt(3).findViewById(R.id.checked_textview)).isChecked());

        // A drag by 外汇's handle up to 黄金's row puts it first after the fixed column.
        View handle = list.getChildAt(3).findViewById(R.id.drag_handle);
        // x is the handle's horizontal centre, so the down event lands on the handle, and that is
        // what starts a drag.
        int x = handle.getLeft() + handle.getWidth() / 2;
        touch(list, MotionEvent.ACTION_DOWN, list.getChildAt(3), x);
        touch(list, MotionEvent.ACTION_MOVE, list.getChildAt(1), x);
        touch(list, MotionEvent.ACTION_UP, list.getChildAt(1), x);
        // A touch on the header (no handle) drags nothing.
        touch(list, MotionEvent.ACTION_DOWN, header, x);
        touch(list, MotionEvent.ACTION_UP, list.getChildAt(2), x);
        // The tick moved with 外汇 to row 1.
        assertTrue(list.isItemChecked(1));

        // Pausing writes ticks and order to the database. queryAll leaves out the header column,
        // while queryChecked lists it first.
        controller.pause();
        DBManager db = new DBManager(controller.get());
        assertEquals("[外汇, 黄金, 白银, 收藏]", names(db.queryAll()));
        assertEquals("[头条, 外汇, 黄金, 白银, 收藏]", names(db.queryChecked()));
    }
}
