package com.zentetra.shualianbao.biz.bean;

public class ImageBean {
    private String image;
    private String name;

    public ImageBean(String image, String name) {
        this.image = image;
        this.name = name;
    }

    public String getImage() {
        return image;
    }
}
