/*
 * Adds pull-to-refresh to a ListView: a header row sits above the first item, hidden by a negative
 * top padding equal to its measured height. onTouchEvent tracks a downward drag that starts while
 * the first row is visible and moves the state field through DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH and REFRESHING; updateHeaderView redraws the header for the state just set.
 * Releasing past the header height calls the OnRefreshListener, and the header then stays open
 * until the owner calls onRefreshComplete.
 */
package joey.present.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

import tj.galmezo.R;

/**
 * Also its own scroll listener, only to learn which row is first on screen, since a pull can start
 * only when row 0 is visible.
 */
public class MsgListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Built with MsgGestureListener and consulted only in onInterceptTouchEvent.
     */
    private GestureDetector gestureDetector;

    private LinearLayout headView;

    /**
     * Updated by onScroll; 0 means the header row is the first visible row, the only position from
     * which a pull can begin.
     */
    private int firstVisiblePosition;

    /**
     * True once startY is recorded for the current gesture; cleared on ACTION_UP so the next
     * gesture records afresh.
     */
    private boolean isRemark;

    /**
     * Y of the touch where the pull began; every move measures its drag distance as the current Y
     * minus this.
     */
    private int startY;

    /**
     * Starts at DONE with the header hidden; changed by onTouchEvent and onRefreshComplete, each
     * change followed by updateHeaderView.
     */
    private int state = DONE;

    /**
     * Dragged at least head_contentHeight down: lifting the finger now starts a refresh.
     */
    private final static int RELEASE_TO_REFRESH = 0;

    /**
     * Dragged down less than head_contentHeight: lifting the finger hides the header again.
     */
    private final static int PULL_TO_REFRESH = 1;

    /**
     * Refresh in progress: touches no longer change the state until onRefreshComplete.
     */
    private final static int REFRESHING = 2;

    private final static int DONE = 3;

    /**
     * Measured once in initView and used both as the hidden offset and as the drag distance that
     * arms a refresh.
     */
    private int head_contentHeight;// 下拉组件高度

    private int head_contentWidth;// 下拉组件宽度

    private ImageView head_arrowImageView;

    private RotateAnimation rotateAnimation;

    private RotateAnimation reverseAnimation;

    private ProgressBar head_progressBar;

    private TextView head_tipsTextView;

    private TextView head_lastUpdatedTextView;

    /**
     * While null, a release still moves the list to REFRESHING, but no listener is called.
     */
    public OnRefreshListener refreshListener;

    /**
     * Set when a drag crosses into RELEASE_TO_REFRESH so that moving back to PULL_TO_REFRESH plays
     * the reverse arrow animation once; cleared on use and on ACTION_UP.
     */
    private boolean backFromRelease;
    private LayoutInflater inflater;
    public MsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(new MsgGestureListener(this));
        setFadingEdgeLength(0);
        initView(context);

    }


    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflated without a parent, so it may have no layout params yet; measureChild supplies
        // defaults in that case.
        headView = (LinearLayout) inflater.inflate(R.layout.jfhead, null);
        head_arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
        head_arrowImageView.setMinimumWidth(50);
        head_arrowImageView.setMinimumHeight(50);
        head_progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
        head_tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
        head_lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
        RelativeLayout head_content = (RelativeLayout) headView.findViewById(R.id.head_contentLayout);
        // Measured by hand because the list has not laid the header out yet; without this its
        // measured height would read 0 and the header could not be hidden.
        measureChild(head_content);
        head_contentHeight = head_content.getMeasuredHeight();
        head_contentWidth = headView.getMeasuredWidth();
        // Hide the header above the list until it is pulled down
        headView.setPadding(0, -1 * head_contentHeight, 0, 0);

        headView.invalidate();
        Log.v("size", "width:" + head_contentWidth + " height:" + head_contentHeight);
        // Added after the padding is set, so the list shows the header already collapsed.
        addHeaderView(headView);
        setOnScrollListener(this);

        // Turns the arrow 180 degrees about its centre in 250 ms; fill-after keeps it turned once
        // the animation ends.
        rotateAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(250);
        rotateAnimation.setFillAfter(true);
        // 箭头反转动画
        reverseAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseAnimation.setInterpolator(new LinearInterpolator());
        reverseAnimation.setDuration(250);
        reverseAnimation.setFillAfter(true);
    }

    /**
     * Measures a view outside any layout pass: width from its layout params against a parent size
     * of 0, height exact when the params give a positive pixel size, otherwise unbounded so the
     * content picks its own height.
     */
    private void measureChild(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null)
        {
            // Default when the view has none: full width and a height that wraps its content,
            // which takes the unbounded branch below.
            p = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Example: a height of 80 gives EXACTLY 80, while WRAP_CONTENT and MATCH_PARENT are
        // negative constants and give UNSPECIFIED.
        if (lpHeight > 0)
        {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Applies the look of the current state to the header, reading state, head_contentHeight and
     * backFromRelease; only the REFRESHING and DONE branches set the padding, because drag moves
     * set it in onTouchEvent.
     */
    private void updateHeaderView() {
        switch (state) {
            case RELEASE_TO_REFRESH:
            {
                head_arrowImageView.setVisibility(View.VISIBLE);
                head_progressBar.setVisibility(View.GONE);
                head_tipsTextView.setVisibility(View.VISIBLE);
                head_lastUpdatedTextView.setVisibility(View.VISIBLE);
                // Cleared first so a flip that is still running does not carry over into this one.
                head_arrowImageView.clearAnimation();
                head_arrowImageView.startAnimation(rotateAnimation);
                head_tipsTextView.setText("松开刷新");
                Log.v("abc","当前状态，松开刷新");
            }
            break;
            case PULL_TO_REFRESH:
            {
                head_progressBar.setVisibility(View.GONE);
                head_tipsTextView.setVisibility(View.VISIBLE);
                head_lastUpdatedTextView.setVisibility(View.VISIBLE);
                head_arrowImageView.clearAnimation();
                head_arrowImageView.setVisibility(View.VISIBLE);
                // The arrow is turned back only when coming from RELEASE_TO_REFRESH; entering from
                // DONE leaves it unturned.
                if (backFromRelease) {
                    backFromRelease = false;
                    head_arrowImageView.clearAnimation();
                    head_arrowImageView.startAnimation(reverseAnimation);
                    head_tipsTextView.setText("下拉刷新");
                } else {
                    head_tipsTextView.setText("下拉刷新");
                }
                Log.v("abc","当前状态，下拉刷新");
            }
            break;

            case REFRESHING:
            {
                // Zero top padding shows the whole header while the refresh runs.
                headView.setPadding(0, 0, 0, 0);
                headView.invalidate();
                head_progressBar.setVisibility(View.VISIBLE);
                head_arrowImageView.clearAnimation();
                head_arrowImageView.setVisibility(View.GONE);
                head_tipsTextView.setText("正在刷新...");
                head_lastUpdatedTextView.setVisibility(View.VISIBLE);
                Log.v("abc","当前状态,正在刷新...");
            }
            break;
            case DONE:
            {

                // A negative padding equal to the content height pushes the header fully above the
                // top of the list.
                headView.setPadding(0, -1 * head_contentHeight, 0, 0);
                headView.invalidate();
                head_progressBar.setVisibility(View.GONE);
                head_arrowImageView.clearAnimation();
                // Restores the arrow image for the next pull.
                head_arrowImageView.setImageResource(R.drawable.goicon);
                head_tipsTextView.setText("下拉刷新");
                head_lastUpdatedTextView.setVisibility(View.VISIBLE);
                Log.v("abc","当前状态，done");
            }
            break;
        }
    }


    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * The owner calls this when its refresh work ends; until then state stays REFRESHING and
     * touches leave the header open. It stamps the update time, sets DONE and hides the header.
     */
    public void onRefreshComplete() {
        state = DONE;
        head_lastUpdatedTextView.setText("最近更新:" + new Date().toLocaleString());
        updateHeaderView();
    }





    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With &&, the gesture detector sees an event only when ListView itself would intercept
        // it, and the list intercepts only if the move is also mostly vertical.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount)
    {
        // Kept for onTouchEvent; the other arguments are not used.
        this.firstVisiblePosition = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }

    /**
     * Runs the pull state machine on each event, then always passes the event on to ListView, so
     * normal scrolling continues during a pull.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {

        switch(ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // A press counts as a pull start only while the top row is visible; once recorded,
                // the start point is kept for the rest of the gesture.
                if (firstVisiblePosition == 0)
                {
                    if(!isRemark)
                    {
                        startY = (int) ev.getY();
                        isRemark = true;
                        Log.v("abc","在down时候记录当前位置‘");
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger ends the gesture: a short pull collapses and a long one
                // starts the refresh; in REFRESHING nothing changes.
                if (state != REFRESHING)
                {
                    if (state == DONE)
                    {

                    }
                    if (state == PULL_TO_REFRESH)
                    {
                        state = DONE;
                        updateHeaderView();
                        Log.v("abc","由下拉刷新状态，到done状态");
                    }
                    if (state == RELEASE_TO_REFRESH)
                    {
                        state = REFRESHING;
                        updateHeaderView();
                        // Called after updateHeaderView, so the header is already open when the
                        // listener runs.
                        notifyRefresh();
                        Log.v("abc","由松开刷新状态，到done状态");
                    }
                }
                // Reset in every state so the next gesture records a new start point.
                isRemark = false;
                backFromRelease = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int tmpY = (int) ev.getY();
                // Covers drags that began lower in the list: the start point is taken on the first
                // move seen with row 0 at the top.
                if (!isRemark && firstVisiblePosition == 0)
                {
                    Log.v("abc","在move时候记录下位置");
                    isRemark = true;
                    startY = tmpY;
                }
                // The checks below are separate ifs run in order, so one move can pass through
                // several states, and each check sees the state set by the ones before it.
                if (state != REFRESHING && isRemark)
                {
                    if (state == RELEASE_TO_REFRESH)
                    {
                        // Example with a height of 60: a drag of 40 returns to PULL_TO_REFRESH, a
                        // drag of 0 or less collapses to DONE, and 60 or more stays armed.
                        if (tmpY - startY < head_contentHeight && (tmpY-startY)>0)
                        {
                            state = PULL_TO_REFRESH;
                            updateHeaderView();
                            Log.v("abc","由松开刷新状态转变到下拉刷新状态");
                        }
                        else if (tmpY - startY <= 0)
                        {
                            state = DONE;
                            updateHeaderView();
                            Log.v("abc","由松开刷新状态转变到done状态");
                        }
                    }
                    if (state == PULL_TO_REFRESH)
                    {
                        // Reaching the header height arms the release; backFromRelease lets a
                        // later drop back play the reverse arrow.
                        if (tmpY - startY >= head_contentHeight)
                        {
                            state = RELEASE_TO_REFRESH;
                            backFromRelease = true;
                            updateHeaderView();
                            Log.v("abc","由done或者下拉刷新状态转变到松开刷新");
                        }
                        else if (tmpY - startY <= 0)
                        {
                            state = DONE;
                            updateHeaderView();
                            Log.v("abc","由DOne或者下拉刷新状态转变到done状态");
                        }
                    }
                    // Any downward drag from DONE starts a pull, and the padding step below
                    // applies in the same move.
                    if (state == DONE) {
                        if (tmpY - startY > 0) {
                            state = PULL_TO_REFRESH;
                            updateHeaderView();
                        }
                    }
                    if (state == PULL_TO_REFRESH) {
                        {
                            // Reveals as many pixels as the drag: a height of 60 and a drag of 20
                            // give padding -40, so 20 pixels of header show.
                            headView.setPadding(0, -1 * head_contentHeight + (tmpY - startY), 0, 0);
                            headView.invalidate();
                        }
                    }
                    if (state == RELEASE_TO_REFRESH) {
                        // Same formula as the pull branch; past the height the padding turns
                        // positive and leaves space above the header: a drag of 90 with a height
                        // of 60 gives 30.
                        headView.setPadding(0, tmpY - startY -  head_contentHeight, 0, 0);
                        headView.invalidate();
                    }
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Holds a single listener; a later call replaces it, and null turns notification off.
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener)
    {
        this.refreshListener = refreshListener;
    }
}
