package com.zentetra.shualianbao.biz.bean;

import java.util.List;

public class OperatingBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String manageId;
        private String manageLevel;
        private String region;
        private String name;
        private String phone;

        public String getManageId() {
            return manageId;
        }

        public void setManageId(String manageId) {
            this.manageId = manageId;
        }

        public String getManageLevel() {
            return manageLevel;
        }

        public void setManageLevel(String manageLevel) {
            this.manageLevel = manageLevel;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
