/*
 * Vertical layout that finds the AdapterView among its children and adds a header label above it
 * and a footer label below it. It watches touches: a drag past the touch slop, down while the list
 * is at its top or up while it is at its end, is taken from the list. The matching label shows
 * progress, and letting go past refreshDistance calls the header or footer listener. The owner
 * must call the matching complete method to hide the label and allow the next pull.
 */
package com.evnerel.sj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 包住列表的纵向布局：列表在顶部时下拉刷新，在底部时上拉加载更多
 */
public class PullToRefreshView extends LinearLayout {
    /**
     * Which pull the current gesture is in; set by startPull, reset on ACTION_DOWN and on release.
     */
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private AdapterView<?> adapterView;
    private TextView headerView;
    private TextView footerView;
    /**
     * Second line of the header label, shown under the pull text; empty until setHeaderText or
     * setLastUpdated is called.
     */
    private String headerText = "";
    private final int touchSlop;
    /**
     * How far a pull must go for release to trigger a refresh.
     */
    private final int refreshDistance;
    /**
     * Y of the last ACTION_DOWN; every dy is measured from it.
     */
    private int downY;
    private int pullState = PULL_NONE;
    /**
     * True from a triggering release until a complete method is called; while set, no new pull
     * starts.
     */
    private boolean refreshing;
    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels: 180 px at density 3, 60 px at density 1.
        refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If several children are AdapterViews the last one wins; with none, adapterView stays
        // null and startPull never begins a pull.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AdapterView) {
                adapterView = (AdapterView<?>) getChildAt(i);
            }
        }
        headerView = createLabel();
        // Index 0 puts the header above the list; the footer goes last, below it.
        addView(headerView, 0);
        footerView = createLabel();
        addView(footerView);
    }

    private TextView createLabel() {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 20, 0, 20);
        label.setVisibility(View.GONE);
        return label;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        onHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        onFooterRefreshListener = listener;
    }

    /**
     * Only changes the stored text; it shows the next time the header label is updated.
     */
    public void setLastUpdated(String lastUpdated) {
        setHeaderText("更新于:" + lastUpdated);
    }

    public void setHeaderText(String text) {
        headerText = text;
    }

    /**
     * Either complete method clears refreshing, which unblocks pulls of both kinds.
     */
    public void onHeaderRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(View.GONE);
    }

    public void onFooterRefreshComplete() {
        refreshing = false;
        footerView.setVisibility(View.GONE);
    }

    /**
     * An empty list counts as at the top; otherwise the first item must be at position 0 and not
     * scrolled above the top padding.
     */
    private boolean isListAtTop() {
        View first = adapterView.getChildAt(0);
        return first == null || (adapterView.getFirstVisiblePosition() == 0
                && first.getTop() >= adapterView.getPaddingTop());
    }

    /**
     * An empty list also counts as at the end; otherwise the last item must be the adapter's last
     * and lie fully above the bottom padding.
     */
    private boolean isListAtEnd() {
        View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
        return last == null || (adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
                && last.getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom());
    }

    /** 手指移动 dy 后，判断是否开始下拉或上拉 */
    private boolean startPull(int dy) {
        if (refreshing || adapterView == null) {
            return false;
        }
        // Moving down by more than the slop at the top starts a header pull, moving up by more
        // than the slop at the end starts a footer pull; a smaller move leaves pullState as it
        // was.
        if (dy > touchSlop && isListAtTop()) {
            pullState = PULL_DOWN;
        } else if (dy < -touchSlop && isListAtEnd()) {
            pullState = PULL_UP;
        }
        return pullState != PULL_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = (int) event.getY();
            pullState = PULL_NONE;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true takes the rest of the gesture from the list; later events then reach
            // onTouchEvent.
            return startPull((int) event.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Measured from the downY saved in onInterceptTouchEvent, or from the last ACTION_DOWN
        // seen here.
        int dy = (int) event.getY() - downY;
        if (pullState == PULL_NONE) {
            // Taking ACTION_DOWN keeps the gesture coming here when no child took it, so a pull
            // can still start on a later move.
            return event.getAction() == MotionEvent.ACTION_DOWN
                    || (event.getAction() == MotionEvent.ACTION_MOVE && startPull(dy));
        }
        // The direction was fixed when the pull started, so only the distance counts: with
        // refreshDistance 180, a release at dy 150 is too short, at -200 far enough.
        boolean farEnough = Math.abs(dy) >= refreshDistance;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (pullState == PULL_DOWN) {
                    showLabel(headerView, (farEnough ? "松开刷新" : "下拉刷新") + "\n" + headerText);
                } else {
                    showLabel(footerView, farEnough ? "松开加载更多" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int state = pullState;
                pullState = PULL_NONE;
                // A short release or a cancel hides both labels and calls no listener.
                if (!farEnough || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    headerView.setVisibility(View.GONE);
                    footerView.setVisibility(View.GONE);
                } else if (state == PULL_DOWN) {
                    // Blocks further pulls until onHeaderRefreshComplete or
                    // onFooterRefreshComplete is called.
                    refreshing = true;
                    showLabel(headerView, "正在刷新...\n" + headerText);
                    if (onHeaderRefreshListener != null) {
                        onHeaderRefreshListener.onHeaderRefresh(this);
                    }
                } else {
                    refreshing = true;
                    showLabel(footerView, "正在加载...");
                    if (onFooterRefreshListener != null) {
                        onFooterRefreshListener.onFooterRefresh(this);
                    }
                }
                break;
        }
        return true;
    }

    private void showLabel(TextView label, String text) {
        label.setText(text);
        label.setVisibility(View.VISIBLE);
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
