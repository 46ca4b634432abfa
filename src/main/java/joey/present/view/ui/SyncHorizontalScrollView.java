/*
 * Copies each of its own scroll changes to one linked view; the copying goes one way, from this
 * view to the linked one.
 */
package joey.present.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that scrolls a linked view along with itself.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView
{
    /**
     * Null until setScrollView is called; while null, scrolling moves only this view.
     */
    private View linkedView;

    public SyncHorizontalScrollView(Context context)
    {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        if (linkedView != null)
        {
            // Passes absolute offsets, so scrolling to x=120 puts the linked view at x=120 too,
            // keeping both aligned rather than adding deltas.
            linkedView.scrollTo(l, t);
        }
    }

    public void setScrollView(View view)
    {
        this.linkedView = view;
    }
}
