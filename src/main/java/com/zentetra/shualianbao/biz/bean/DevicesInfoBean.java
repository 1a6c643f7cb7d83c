/*
 * Holds one device's reward and camera figures, identified by merchantId, deviceCode, year and
 * month, all as Strings behind plain getters and setters with no checks. Reward values come as a
 * maximum and a current figure, both overall and for the month, and nothing here keeps current at
 * or below max; the three camera counts likewise stand unrelated to one another.
 */
package com.zentetra.shualianbao.biz.bean;

public class DevicesInfoBean {
    /**
     * 商户id
     */
    private String merchantId;
    /**
     * 年
     */
    private String year;
    /**
     * 月
     */
    private String month;
    /**
     * 设备号
     */
    private String deviceCode;
    /**
     * 设备最高交易收益(分)
     */
    private String maxTradeReward;
    /**
     * 设备当前交易收益(分)
     */
    private String currentTradeReward;
    /**
     * 设备月最高交易收益(分)
     */
    private String maxMonthTradeReward;
    /**
     * 设备当前月交易收益(分)
     */
    private String currentMonthTradeReward;
    /**
     * 设备摄像头总个数
     */
    private String cameraTotalQuantity;
    /**
     * 设备当前绑定摄像头个数
     */
    private String currentCameraQuantity;
    /**
     * 设备当前月绑定摄像头个数
     */
    private String currentMonthCameraQuantity;

    /**
     * Returns the merchant id as stored; it is the only field tying a device record to a merchant,
     * and nothing here checks that it is non-empty.
     */
    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Year and month are separate text fields with no padding or validation, so "3" and "03" are
     * stored as given and compare unequal with equals.
     */
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    /**
     * In fen, so "50000" reads as 500.00 yuan.
     */
    public String getMaxTradeReward() {
        return maxTradeReward;
    }

    public void setMaxTradeReward(String maxTradeReward) {
        this.maxTradeReward = maxTradeReward;
    }

    public String getCurrentTradeReward() {
        return currentTradeReward;
    }

    public void setCurrentTradeReward(String currentTradeReward) {
        this.currentTradeReward = currentTradeReward;
    }

    public String getMaxMonthTradeReward() {
        return maxMonthTradeReward;
    }

    public void setMaxMonthTradeReward(String maxMonthTradeReward) {
        this.maxMonthTradeReward = maxMonthTradeReward;
    }

    /**
     * The bean does not reset the monthly figure when month changes; a caller switching month must
     * set it again.
     */
    public String getCurrentMonthTradeReward() {
        return currentMonthTradeReward;
    }

    public void setCurrentMonthTradeReward(String currentMonthTradeReward) {
        this.currentMonthTradeReward = currentMonthTradeReward;
    }

    public String getCameraTotalQuantity() {
        return cameraTotalQuantity;
    }

    public void setCameraTotalQuantity(String cameraTotalQuantity) {
        this.cameraTotalQuantity = cameraTotalQuantity;
    }

    public String getCurrentCameraQuantity() {
        return currentCameraQuantity;
    }

    public void setCurrentCameraQuantity(String currentCameraQuantity) {
        this.currentCameraQuantity = currentCameraQuantity;
    }

    /**
     * Last accessor; when never set it returns null rather than "0".
     */
    public String getCurrentMonthCameraQuantity() {
        return currentMonthCameraQuantity;
    }

    public void setCurrentMonthCameraQuantity(String currentMonthCameraQuantity) {
        this.currentMonthCameraQuantity = currentMonthCameraQuantity;
    }
}
