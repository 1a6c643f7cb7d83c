/*
 * Holds a flat set of dashboard figures as text: income, rewards, directPerson counts, merchant
 * applications, device activation, trades and customers. All but merchantWait and
 * deviceUnactivated come as a period value plus a matching total-history value, and setting one of
 * a pair never updates the other. Every field is a String behind a plain getter and setter with no
 * parsing, validation or derived value, so a reader gets back exactly what was stored, and an
 * unset field reads as null. Units differ: reward figures are in fen while trade amounts are in
 * yuan.
 */
package com.zentetra.shualianbao.biz.bean;

public class DataInfoBean {
    /**
     * 个人收益
     */
    private String personIncome;
    /**
     * 个人历史总收益
     */
    private String totalPersonIncome;
    /**
     * 区域收益
     */
    private String regionIncome;
    /**
     * 区域历史总收益
     */
    private String totalRegionIncome;
    /**
     * 直推个数
     */
    private String directPerson;
    /**
     * 直推历史总个数
     */
    private String totalDirectPerson;
    /**
     * 摄像头奖励
     */
    private String cameraReward;
    /**
     * 摄像头历史总奖励
     */
    private String totalCameraReward;
    /**
     * 交易收益(分)
     */
    private String tradeReward;
    /**
     * 交易历史总收益(分)
     */
    private String totalTradeReward;
    /**
     * 入驻商家
     */
    private String merchantApply;
    /**
     * 历史总入驻商家
     */
    private String totalMerchantApply;
    /**
     * 入驻商家审核通过
     */
    private String merchantPass;
    /**
     * 历史总入驻商家审核通过
     */
    private String totalMerchantPass;
    /**
     * 入驻商家审核待审
     */
    private String merchantWait;
    /**
     * 设备激活数
     */
    private String deviceActivated;
    /**
     * 历史总设备激活数
     */
    private String totalDeviceActivated;
    /**
     * 未激活数
     */
    private String deviceUnactivated;
    /**
     * 今日交易笔数
     **/
    private String tradeQuantity;
    /**
     * 历史总交易笔数
     */
    private String totalTradeQuantity;
    /**
     * 今日交易金额(元)
     */
    private String tradeAmount;
    /**
     * 历史交易金额(元)
     */
    private String totalTradeAmount;
    /**
     * 今日新增客户数
     */
    private String newCustomerQuantity;
    /**
     * 历史总新增客户数
     */
    private String totalNewCustomerQuantity;
    /**
     * 今日活跃客户数
     */
    private String activeCustomerQuantity;
    /**
     * 历史活跃客户数
     */
    private String totalActiveCustomerQuantity;

    /**
     * Returns the field as stored; there is no initialiser, so it is null until setPersonIncome
     * runs.
     */
    public String getPersonIncome() {
        return personIncome;
    }

    /**
     * Stores the argument without trimming or a numeric check, so null, an empty string or text
     * like "abc" is kept and later returned unchanged.
     */
    public void setPersonIncome(String personIncome) {
        this.personIncome = personIncome;
    }

    /**
     * Setting personIncome does not touch this total; a caller that adds today's figure to history
     * must set both itself.
     */
    public String getTotalPersonIncome() {
        return totalPersonIncome;
    }

    public void setTotalPersonIncome(String totalPersonIncome) {
        this.totalPersonIncome = totalPersonIncome;
    }

    public String getRegionIncome() {
        return regionIncome;
    }

    public void setRegionIncome(String regionIncome) {
        this.regionIncome = regionIncome;
    }

    public String getTotalRegionIncome() {
        return totalRegionIncome;
    }

    public void setTotalRegionIncome(String totalRegionIncome) {
        this.totalRegionIncome = totalRegionIncome;
    }

    /**
     * A count held as text, so arithmetic needs parsing: Integer.parseInt("3") gives 3, while null
     * or "" makes it throw NumberFormatException.
     */
    public String getDirectPerson() {
        return directPerson;
    }

    public void setDirectPerson(String directPerson) {
        this.directPerson = directPerson;
    }

    public String getTotalDirectPerson() {
        return totalDirectPerson;
    }

    public void setTotalDirectPerson(String totalDirectPerson) {
        this.totalDirectPerson = totalDirectPerson;
    }

    public String getCameraReward() {
        return cameraReward;
    }

    public void setCameraReward(String cameraReward) {
        this.cameraReward = cameraReward;
    }

    public String getTotalCameraReward() {
        return totalCameraReward;
    }

    public void setTotalCameraReward(String totalCameraReward) {
        this.totalCameraReward = totalCameraReward;
    }

    /**
     * In fen, so "1250" stands for 12.50 yuan; divide by 100 before putting it beside
     * getTradeAmount, which is in yuan.
     */
    public String getTradeReward() {
        return tradeReward;
    }

    public void setTradeReward(String tradeReward) {
        this.tradeReward = tradeReward;
    }

    /**
     * Also in fen; the same factor of 100 separates it from getTotalTradeAmount.
     */
    public String getTotalTradeReward() {
        return totalTradeReward;
    }

    public void setTotalTradeReward(String totalTradeReward) {
        this.totalTradeReward = totalTradeReward;
    }

    public String getMerchantApply() {
        return merchantApply;
    }

    public void setMerchantApply(String merchantApply) {
        this.merchantApply = merchantApply;
    }

    public String getTotalMerchantApply() {
        return totalMerchantApply;
    }

    public void setTotalMerchantApply(String totalMerchantApply) {
        this.totalMerchantApply = totalMerchantApply;
    }

    /**
     * merchantApply, merchantPass and merchantWait are set independently; nothing here keeps pass
     * plus wait within apply, so any such consistency rests on whoever fills the bean.
     */
    public String getMerchantPass() {
        return merchantPass;
    }

    public void setMerchantPass(String merchantPass) {
        this.merchantPass = merchantPass;
    }

    public String getTotalMerchantPass() {
        return totalMerchantPass;
    }

    public void setTotalMerchantPass(String totalMerchantPass) {
        this.totalMerchantPass = totalMerchantPass;
    }

    /**
     * One of two fields with no total-history partner; the other is deviceUnactivated.
     */
    public String getMerchantWait() {
        return merchantWait;
    }

    public void setMerchantWait(String merchantWait) {
        this.merchantWait = merchantWait;
    }

    public String getDeviceActivated() {
        return deviceActivated;
    }

    public void setDeviceActivated(String deviceActivated) {
        this.deviceActivated = deviceActivated;
    }

    public String getTotalDeviceActivated() {
        return totalDeviceActivated;
    }

    public void setTotalDeviceActivated(String totalDeviceActivated) {
        this.totalDeviceActivated = totalDeviceActivated;
    }

    public String getDeviceUnactivated() {
        return deviceUnactivated;
    }

    public void setDeviceUnactivated(String deviceUnactivated) {
        this.deviceUnactivated = deviceUnactivated;
    }

    /**
     * The bean stores no date, so which day "today" means depends on when the caller filled it.
     */
    public String getTradeQuantity() {
        return tradeQuantity;
    }

    public void setTradeQuantity(String tradeQuantity) {
        this.tradeQuantity = tradeQuantity;
    }

    public String getTotalTradeQuantity() {
        return totalTradeQuantity;
    }

    public void setTotalTradeQuantity(String totalTradeQuantity) {
        this.totalTradeQuantity = totalTradeQuantity;
    }

    /**
     * In yuan; if the text has a decimal part such as "12.50", parse it with new BigDecimal, since
     * Integer.parseInt rejects the point and a double holds most decimals only approximately.
     */
    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getTotalTradeAmount() {
        return totalTradeAmount;
    }

    public void setTotalTradeAmount(String totalTradeAmount) {
        this.totalTradeAmount = totalTradeAmount;
    }

    public String getNewCustomerQuantity() {
        return newCustomerQuantity;
    }

    public void setNewCustomerQuantity(String newCustomerQuantity) {
        this.newCustomerQuantity = newCustomerQuantity;
    }

    public String getTotalNewCustomerQuantity() {
        return totalNewCustomerQuantity;
    }

    public void setTotalNewCustomerQuantity(String totalNewCustomerQuantity) {
        this.totalNewCustomerQuantity = totalNewCustomerQuantity;
    }

    /**
     * Like the other counts, an empty or null value here is returned as is; a display that expects
     * "0" must substitute it itself.
     */
    public String getActiveCustomerQuantity() {
        return activeCustomerQuantity;
    }

    public void setActiveCustomerQuantity(String activeCustomerQuantity) {
        this.activeCustomerQuantity = activeCustomerQuantity;
    }

    public String getTotalActiveCustomerQuantity() {
        return totalActiveCustomerQuantity;
    }

    /**
     * Last setter; like the rest it replaces the previous value outright, so nothing can be
     * accumulated through the bean.
     */
    public void setTotalActiveCustomerQuantity(String totalActiveCustomerQuantity) {
        this.totalActiveCustomerQuantity = totalActiveCustomerQuantity;
    }
}
