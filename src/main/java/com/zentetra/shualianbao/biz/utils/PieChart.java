package com.zentetra.shualianbao.biz.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zentetra.shualianbao.biz.bean.PieChartBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws one slice per bean, its value a percent of the circle, and the bean's name beside it; a NaN value draws
 * nothing.
 */
public class PieChart extends View {
    private List<PieChartBean> data = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDate(List<PieChartBean> list) {
        data = new ArrayList<>(list);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle leaves a line above and below it, and the widest name on either side.
        float line = textPaint.getFontSpacing(), widest = 0;
        for (PieChartBean bean : data) {
            widest = Math.max(widest, textPaint.measureText(bean.getName()));
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.max(0, Math.min(cy - line, cx - widest - line));
        rect.set(cx - r, cy - r, cx + r, cy + r);
        // Each name stands beside the middle of its slice. Clockwise from the top, the right side's names come top
        // down and the left side's bottom up: each side's list holds them top down.
        float[] x = new float[data.size()], y = new float[data.size()];
        List<Integer> right = new ArrayList<>(), left = new ArrayList<>();
        float start = -90;
        for (int i = 0; i < data.size(); i++) {
            PieChartBean bean = data.get(i);
            if (Float.isNaN(bean.getValue())) {
                continue;
            }
            float sweep = bean.getValue() * 360 / 100;
            paint.setColor(ContextCompat.getColor(getContext(), bean.getColor()));
            canvas.drawArc(rect, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            x[i] = cx + (r + line / 2) * (float) Math.cos(middle);
            y[i] = cy + (r + line / 2) * (float) Math.sin(middle) + line / 3;
            if (start + sweep / 2 <= 90) {
                right.add(i);
            } else {
                left.add(0, i);
            }
            start += sweep;
        }
        // On each side the names stand a line apart and inside the view.
        for (List<Integer> side : Arrays.asList(right, left)) {
            for (int k = 0; k < side.size(); k++) {
                y[side.get(k)] = Math.max(y[side.get(k)], k == 0 ? line : y[side.get(k - 1)] + line);
            }
            for (int k = side.size() - 1; k >= 0; k--) {
                y[side.get(k)] = Math.min(y[side.get(k)], k == side.size() - 1 ? getHeight() - line / 3 : y[side.get(k + 1)] - line);
            }
        }
        for (int i = 0; i < data.size(); i++) {
            if (!Float.isNaN(data.get(i).getValue())) {
                textPaint.setTextAlign(right.contains(i) ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(data.get(i).getName(), x[i], y[i], textPaint);
            }
        }
    }
}
