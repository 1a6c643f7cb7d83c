// Stand-in for the unserved SmartRefreshLayout 1.x: a FrameLayout around its content view. A vertical
// drag that the content can no longer scroll (down at the top, up at the end) moves the content and,
// on release, calls onRefresh or onLoadMore unless that one is still running; finishRefresh and
// finishLoadMore end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int pull; // 1 pulling down to refresh, -1 pulling up to load more, 0 neither

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = pullOf(ev);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = pullOf(ev);
                }
                if (pull != 0) {
                    getChildAt(0).setTranslationY((ev.getY() - downY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull == 1 && !refreshing) {
                    refreshing = true;
                    onRefreshListener.onRefresh(this);
                } else if (pull == -1 && !loading) {
                    loading = true;
                    onLoadMoreListener.onLoadMore(this);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                getChildAt(0).setTranslationY(0);
                pull = 0;
                break;
        }
        return true;
    }

    private int pullOf(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (dy > touchSlop && onRefreshListener != null && !canScroll(this, -1)) {
            return 1;
        }
        if (dy < -touchSlop && onLoadMoreListener != null && !canScroll(this, 1)) {
            return -1;
        }
        return 0;
    }

    /** Whether the view or one of its visible descendants can still scroll in the direction. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
