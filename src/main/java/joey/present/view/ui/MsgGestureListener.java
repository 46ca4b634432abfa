/*
 * Gesture listener that MsgListView consults while deciding whether to intercept touches; its only
 * rule is the vertical test in onScroll.
 */
package joey.present.view.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MsgGestureListener extends GestureDetector.SimpleOnGestureListener{

    final MsgListView msgListView;

    MsgGestureListener(MsgListView msgListView) {
        this.msgListView = msgListView;
    }

    // Treats the gesture as a scroll only when it is mostly vertical
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {


        // Example: distanceY 12 and distanceX 5 return true; equal distances also count as
        // vertical.
        if (Math.abs(distanceY) >= Math.abs(distanceX)) {
            return true;
        }

        return false;

    }
}
