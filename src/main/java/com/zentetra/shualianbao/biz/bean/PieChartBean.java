package com.zentetra.shualianbao.biz.bean;

/**
 * One slice: value is a percent (may be NaN), color a colour resource id.
 */
public class PieChartBean {
    private String name;
    private float value;
    private int color;

    public PieChartBean(String name, float value, int color) {
        this.name = name;
        this.value = value;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
