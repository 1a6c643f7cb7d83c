/*
 * Holds a merchant's detail record with the same identity, review, referrer and fee-rate fields as
 * MerchantsSuccBean, plus figures for a Wx native channel that MerchantsSuccBean lacks. Totals are
 * String and the fee rate is double, while every per-channel amount, quantity and fee is float.
 * Accessors read and write one field each with no derived values, so the totals are never computed
 * from the channel fields here and nothing keeps them equal to their sum. The nested
 * DeviceRewardListBean holds per-device reward and camera figures as Strings.
 */
package com.zentetra.shualianbao.biz.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so the floats start at 0.0f, the fee rate at
 * 0.0 and the rest at null.
 */
public class MsDetailsBean {
    private String merchantId;
    private String licenseNumber;
    private String status;
    private String applyStatus;
    private String referrerUsername;
    private String referrerName;
    private double feeRate;
    /**
     * Kept as String while the channel amounts below are float. Checking this total against the
     * channel sum means parsing it first, for example with new BigDecimal.
     */
    private String tradeTotalAmount;
    private String tradeTotalQuantity;
    private String tradeTotalFee;
    /**
     * Float holds about seven significant digits, so an amount like 123456.78 is kept as the
     * nearest float, 123456.78125. A sum of many such amounts can drift in the last cents.
     */
    private float tradeWxFaceAmount;
    /**
     * Counts are float too. Every whole number up to 16,777,216 is exact, but above that odd
     * counts round, so 16,777,217 reads back as 16,777,216.
     */
    private float tradeWxFaceQuantity;
    private float tradeWxFaceFee;
    /**
     * These three native fields have no counterpart in MerchantsSuccBean, which otherwise shares
     * this bean's identity and channel field names.
     */
    private float tradeWxNativeAmount;
    private float tradeWxNativeQuantity;
    private float tradeWxNativeFee;
    private float tradeWxScanAmount;
    private float tradeWxScanQuantity;
    private float tradeWxScanFee;
    private float tradeZfbScanAmount;
    private float tradeZfbScanQuantity;
    private float tradeZfbScanFee;
    /**
     * Null until setDeviceRewardList runs, so check it before iterating.
     */
    private List<DeviceRewardListBean> deviceRewardList;


    /**
     * The native accessors come before the others only in source order, and each pair still
     * touches only its own field.
     */
    public float getTradeWxNativeAmount() {
        return tradeWxNativeAmount;
    }

    public void setTradeWxNativeAmount(float tradeWxNativeAmount) {
        this.tradeWxNativeAmount = tradeWxNativeAmount;
    }

    public float getTradeWxNativeQuantity() {
        return tradeWxNativeQuantity;
    }

    public void setTradeWxNativeQuantity(float tradeWxNativeQuantity) {
        this.tradeWxNativeQuantity = tradeWxNativeQuantity;
    }

    public float getTradeWxNativeFee() {
        return tradeWxNativeFee;
    }

    public void setTradeWxNativeFee(float tradeWxNativeFee) {
        this.tradeWxNativeFee = tradeWxNativeFee;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getReferrerUsername() {
        return referrerUsername;
    }

    public void setReferrerUsername(String referrerUsername) {
        this.referrerUsername = referrerUsername;
    }

    public String getReferrerName() {
        return referrerName;
    }

    public void setReferrerName(String referrerName) {
        this.referrerName = referrerName;
    }

    public double getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(double feeRate) {
        this.feeRate = feeRate;
    }

    public String getTradeTotalAmount() {
        return tradeTotalAmount;
    }

    public void setTradeTotalAmount(String tradeTotalAmount) {
        this.tradeTotalAmount = tradeTotalAmount;
    }

    public String getTradeTotalQuantity() {
        return tradeTotalQuantity;
    }

    public void setTradeTotalQuantity(String tradeTotalQuantity) {
        this.tradeTotalQuantity = tradeTotalQuantity;
    }

    public String getTradeTotalFee() {
        return tradeTotalFee;
    }

    public void setTradeTotalFee(String tradeTotalFee) {
        this.tradeTotalFee = tradeTotalFee;
    }

    public float getTradeWxFaceAmount() {
        return tradeWxFaceAmount;
    }

    public void setTradeWxFaceAmount(float tradeWxFaceAmount) {
        this.tradeWxFaceAmount = tradeWxFaceAmount;
    }

    public float getTradeWxFaceQuantity() {
        return tradeWxFaceQuantity;
    }

    public void setTradeWxFaceQuantity(float tradeWxFaceQuantity) {
        this.tradeWxFaceQuantity = tradeWxFaceQuantity;
    }

    public float getTradeWxFaceFee() {
        return tradeWxFaceFee;
    }

    public void setTradeWxFaceFee(float tradeWxFaceFee) {
        this.tradeWxFaceFee = tradeWxFaceFee;
    }

    public float getTradeWxScanAmount() {
        return tradeWxScanAmount;
    }

    public void setTradeWxScanAmount(float tradeWxScanAmount) {
        this.tradeWxScanAmount = tradeWxScanAmount;
    }

    public float getTradeWxScanQuantity() {
        return tradeWxScanQuantity;
    }

    public void setTradeWxScanQuantity(float tradeWxScanQuantity) {
        this.tradeWxScanQuantity = tradeWxScanQuantity;
    }

    public float getTradeWxScanFee() {
        return tradeWxScanFee;
    }

    public void setTradeWxScanFee(float tradeWxScanFee) {
        this.tradeWxScanFee = tradeWxScanFee;
    }

    public float getTradeZfbScanAmount() {
        return tradeZfbScanAmount;
    }

    public void setTradeZfbScanAmount(float tradeZfbScanAmount) {
        this.tradeZfbScanAmount = tradeZfbScanAmount;
    }

    public float getTradeZfbScanQuantity() {
        return tradeZfbScanQuantity;
    }

    public void setTradeZfbScanQuantity(float tradeZfbScanQuantity) {
        this.tradeZfbScanQuantity = tradeZfbScanQuantity;
    }

    public float getTradeZfbScanFee() {
        return tradeZfbScanFee;
    }

    public void setTradeZfbScanFee(float tradeZfbScanFee) {
        this.tradeZfbScanFee = tradeZfbScanFee;
    }

    /**
     * Returns the held list itself, so changes made through the result alter this bean's contents.
     */
    public List<DeviceRewardListBean> getDeviceRewardList() {
        return deviceRewardList;
    }

    /**
     * Stores the given reference without copying and accepts null.
     */
    public void setDeviceRewardList(List<DeviceRewardListBean> deviceRewardList) {
        this.deviceRewardList = deviceRewardList;
    }

    /**
     * Static nested type with the same fields as MerchantsSuccBean.DeviceRewardListBean, yet it is
     * a different type. Instances of one can't be added to a list typed for the other.
     */
    public static  class DeviceRewardListBean {
        /**
         * All fields are String, so the max and current reward or camera figures need parsing
         * before any numeric comparison.
         */
        private String deviceCode;
        private String maxTradeReward;
        private String currentTradeReward;
        private String maxMonthTradeReward;
        private String currentMonthTradeReward;
        private String cameraTotalQuantity;
        private String currentCameraQuantity;
        private String currentMonthCameraQuantity;

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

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

        public String getCurrentMonthCameraQuantity() {
            return currentMonthCameraQuantity;
        }

        public void setCurrentMonthCameraQuantity(String currentMonthCameraQuantity) {
            this.currentMonthCameraQuantity = currentMonthCameraQuantity;
        }
    }
}
