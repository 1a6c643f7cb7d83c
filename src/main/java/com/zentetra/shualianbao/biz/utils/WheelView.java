/*
 * Builds one fixed-height TextView per entry plus blank padding rows, measures itself to show
 * 2*offset+1 rows, and colours the selected row dark and the rest grey. Every selection goes
 * through select(), which clamps the index, scrolls the entry into the middle, recolours and
 * notifies the listener. Taps call it directly, while a finger lift starts scrollerTask, which
 * waits for scrolling to settle first.
 */
package com.zentetra.shualianbao.biz.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings. offset blank rows pad each end, so the selected row sits in the
 * middle and selectedIndex counts them: the entry is items.get(selectedIndex - offset).
 * setItems and notifiItems copy the list and select the first entry without calling the listener;
 * a tap on a row or a scroll that stops selects that row and calls it.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex;
    private int itemHeight;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Polls every 50 ms after a finger lift until scrollY is the same on two runs, so a fling can
     * finish, then picks the nearest row. E.g. itemHeight 120 px, scrollY 250, offset 1:
     * round(2.08) + 1 = 3, entry items.get(2), and select scrolls to 240.
     */
    private final Runnable scrollerTask = new Runnable() {
        private int lastY = -1;

        @Override
        public void run() {
            if (getScrollY() != lastY) {
                lastY = getScrollY();
                postDelayed(this, 50);
            } else {
                // Reset so the next poll cycle does not take the old resting position for a
                // stopped scroll.
                lastY = -1;
                select(Math.round(getScrollY() / (float) itemHeight) + offset);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * setItems and onMeasure both read offset, so it has to be set before setItems builds the
     * rows.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items = new ArrayList<>(list);
        views.removeAllViews();
        // E.g. 5 entries with offset 1 give 7 rows: blank, five entries, blank; only entry rows
        // get text and a click listener.
        for (int i = 0; i < items.size() + offset * 2; i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            if (i >= offset && i < items.size() + offset) {
                tv.setText(items.get(i - offset));
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(index);
                    }
                });
            }
            views.addView(tv);
        }
        scrollTo(0, 0);
        selectedIndex = offset;
        refresh();
    }

    public void notifiItems(List<String> list) {
        setItems(list);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void select(int index) {
        if (items.isEmpty()) {
            return;
        }
        // Clamped to the entry rows, so a blank row or an overscroll selects the nearest entry;
        // with no entries it returns early and the listener is not called.
        selectedIndex = Math.max(offset, Math.min(index, items.size() + offset - 1));
        smoothScrollTo(0, (selectedIndex - offset) * itemHeight);
        refresh();
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex - offset));
        }
    }

    private void refresh() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Cancelling first keeps a single poll running when lifts come close together.
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }
}
