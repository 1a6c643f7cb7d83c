package com.zentetra.shualianbao.biz.bean;

public class ShebeiListBean {
    private boolean status;
    private String name;

    public ShebeiListBean(boolean status, String name) {
        this.status = status;
        this.name = name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }
}
