package com.zentetra.shualianbao.biz.bean;

public class AlertBean {
    private String name;
    private boolean check;

    public AlertBean(String name, boolean check) {
        this.name = name;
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
