/*
 * Carries one set of monthly figures, all as String: personal and regional income, direct and
 * indirect person counts, camera and trade rewards, merchant application states, device activation
 * counts, trade totals and customer counts. Each getter returns its field and each setter replaces
 * it, with no parsing or checks, so values read back exactly as stored and an unset one reads as
 * null.
 */
package com.zentetra.shualianbao.biz.bean;

/**
 * Has only the implicit no-argument constructor, so every field starts null.
 */
public class MonthBean {
    private String personIncome;
    private String regionIncome;
    private String directPerson;
    private String indirectPerson;
    private String cameraReward;
    private String tradeReward;
    private String merchantApply;//商家申请数量
    /**
     * merchantApply, merchantPass and merchantWait are set separately. Nothing here makes pass
     * plus wait equal apply, so a caller relying on that sum must check it.
     */
    private String merchantPass;//商户已通过数量
    private String merchantWait;//商家待审批数
    /**
     * The activated and unactivated counts are also independent, and no total field keeps them
     * consistent.
     */
    private String deviceActivated;//设备已激活数量
    private String deviceUnactivated;//设备未激活数量
    private String tradeQuantity;//交易笔数
    /**
     * Held as a String, an amount such as "1250.50" can go to new BigDecimal(getTradeAmount()) and
     * keep both decimals exactly, whereas Double.parseDouble gives the nearest binary value.
     */
    private String tradeAmount;//交易金额
    private String newCustomerQuantity;//本月新增用户数
    private String activeCustomerQuantity;//本月活跃用户数量

    public String getPersonIncome() {
        return personIncome;
    }

    public void setPersonIncome(String personIncome) {
        this.personIncome = personIncome;
    }

    public String getRegionIncome() {
        return regionIncome;
    }

    public void setRegionIncome(String regionIncome) {
        this.regionIncome = regionIncome;
    }

    public String getDirectPerson() {
        return directPerson;
    }

    public void setDirectPerson(String directPerson) {
        this.directPerson = directPerson;
    }

    public String getIndirectPerson() {
        return indirectPerson;
    }

    public void setIndirectPerson(String indirectPerson) {
        this.indirectPerson = indirectPerson;
    }

    public String getCameraReward() {
        return cameraReward;
    }

    public void setCameraReward(String cameraReward) {
        this.cameraReward = cameraReward;
    }

    public String getTradeReward() {
        return tradeReward;
    }

    public void setTradeReward(String tradeReward) {
        this.tradeReward = tradeReward;
    }

    public String getMerchantApply() {
        return merchantApply;
    }

    public void setMerchantApply(String merchantApply) {
        this.merchantApply = merchantApply;
    }

    public String getMerchantPass() {
        return merchantPass;
    }

    public void setMerchantPass(String merchantPass) {
        this.merchantPass = merchantPass;
    }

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

    public String getDeviceUnactivated() {
        return deviceUnactivated;
    }

    public void setDeviceUnactivated(String deviceUnactivated) {
        this.deviceUnactivated = deviceUnactivated;
    }

    public String getTradeQuantity() {
        return tradeQuantity;
    }

    public void setTradeQuantity(String tradeQuantity) {
        this.tradeQuantity = tradeQuantity;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getNewCustomerQuantity() {
        return newCustomerQuantity;
    }

    public void setNewCustomerQuantity(String newCustomerQuantity) {
        this.newCustomerQuantity = newCustomerQuantity;
    }

    public String getActiveCustomerQuantity() {
        return activeCustomerQuantity;
    }

    public void setActiveCustomerQuantity(String activeCustomerQuantity) {
        this.activeCustomerQuantity = activeCustomerQuantity;
    }
}
