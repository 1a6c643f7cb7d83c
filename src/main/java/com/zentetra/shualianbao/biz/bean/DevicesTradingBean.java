package com.zentetra.shualianbao.biz.bean;

import java.util.List;

public class DevicesTradingBean {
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
        private String code;
        private String deviceCode;
        private String createTime;
        private String amount;
        private String tradeReward;
        private String tradeRewardAdd;
        private int cameraQuantity;
        private int cameraQuantityAdd;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTradeReward() {
            return tradeReward;
        }

        public void setTradeReward(String tradeReward) {
            this.tradeReward = tradeReward;
        }

        public String getTradeRewardAdd() {
            return tradeRewardAdd;
        }

        public void setTradeRewardAdd(String tradeRewardAdd) {
            this.tradeRewardAdd = tradeRewardAdd;
        }

        public int getCameraQuantity() {
            return cameraQuantity;
        }

        public void setCameraQuantity(int cameraQuantity) {
            this.cameraQuantity = cameraQuantity;
        }

        public int getCameraQuantityAdd() {
            return cameraQuantityAdd;
        }

        public void setCameraQuantityAdd(int cameraQuantityAdd) {
            this.cameraQuantityAdd = cameraQuantityAdd;
        }
    }
}
