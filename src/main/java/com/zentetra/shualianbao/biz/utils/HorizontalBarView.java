package com.zentetra.shualianbao.biz.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per entry: its label, a bar scaled to the largest count, and the count with its unit.
 */
public class HorizontalBarView extends View {

    public static class HoBarEntity {
        public String content;
        public double count;
        public String type;
    }

    private List<HoBarEntity> data = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;

    public HorizontalBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
    }

    public void setHoBarData(List<HoBarEntity> list) {
        data = new ArrayList<>(list);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (data.size() * 30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double max = 0;
        for (HoBarEntity e : data) {
            max = Math.max(max, e.count);
        }
        float row = 30 * density;
        float left = 40 * density;
        float barMax = getWidth() - left - 90 * density;
        for (int i = 0; i < data.size(); i++) {
            HoBarEntity e = data.get(i);
            float top = i * row;
            float y = top + row / 2 + 4 * density;
            float len = max > 0 ? (float) (barMax * e.count / max) : 0;
            String value = e.count == (long) e.count ? String.valueOf((long) e.count) : String.valueOf(e.count);
            paint.setColor(Color.parseColor("#666666"));
            canvas.drawText(e.content, 0, y, paint);
            canvas.drawText(value + e.type, left + len + 4 * density, y, paint);
            paint.setColor(Color.parseColor("#3E8AF5"));
            canvas.drawRect(left, top + row / 4, left + len, top + row * 3 / 4, paint);
        }
    }
}
