package com.zentetra.shualianbao.biz.bean;

public class Suibiabean {
    private String name;
    private int type;
    private boolean check;

    public Suibiabean(String name, int type, boolean check) {
        this.name = name;
        this.type = type;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
