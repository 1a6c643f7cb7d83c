package com.zentetra.shualianbao.biz.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zentetra.shualianbao.biz.bean.PieChartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one slice per bean, its value a percent of the circle; a NaN value draws nothing.
 */
public class PieChart extends View {
    private List<PieChartBean> data = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDate(List<PieChartBean> list) {
        data = new ArrayList<>(list);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        rect.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        float start = -90;
        for (PieChartBean bean : data) {
            if (Float.isNaN(bean.getValue())) {
                continue;
            }
            float sweep = bean.getValue() * 360 / 100;
            paint.setColor(ContextCompat.getColor(getContext(), bean.getColor()));
            canvas.drawArc(rect, start, sweep, true, paint);
            start += sweep;
        }
    }
}
