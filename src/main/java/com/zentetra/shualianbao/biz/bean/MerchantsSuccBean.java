/*
 * Holds one merchant's record as mutable fields: identity and review state, referrer, fee rate,
 * trade totals split by channel, and a list of per-device reward entries held in the nested
 * DeviceRewardListBean. Every accessor reads or writes one field directly, with no checks or
 * conversion, so what a caller stores comes back unchanged. Numbers use mixed types. Fee rate,
 * total amount, total fee and Wx face amount are double, while every quantity and the other
 * per-channel figures are String, so a caller combining them must parse the String ones first.
 * Unset fields keep defaults: null for String and the list, and 0.0 for double.
 */
package com.zentetra.shualianbao.biz.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and its fields can
 * be filled through the setters in any order.
 */
public class MerchantsSuccBean {
    private String merchantId;
    private String licenseNumber;
    private String status;
    private String applyStatus;
    private String referrerUsername;
    private String referrerName;
    /**
     * Defaults to 0.0 like the other double fields, so an unset rate reads the same as a rate
     * explicitly set to zero.
     */
    private double feeRate;
    private double tradeTotalAmount;
    /**
     * Held as String although the total amount and fee beside it are double. A count stored as
     * "12" needs Integer.parseInt before arithmetic, which throws NumberFormatException on null or
     * non-numeric text.
     */
    private String tradeTotalQuantity;
    private double tradeTotalFee;
    private double tradeWxFaceAmount;
    private String tradeWxFaceQuantity;
    /**
     * The face fee is String while the face amount above is double, so working out a fee-to-amount
     * ratio needs this value parsed first.
     */
    private String tradeWxFaceFee;
    private String tradeWxScanAmount;//微信扫码交易金额
    private String tradeWxScanQuantity;//微信扫码交易笔数
    private String tradeWxScanFee;//微信扫码交易手续费
    private String tradeZfbScanAmount;//支付宝扫码交易金额
    private String tradeZfbScanQuantity;//支付宝扫码数量
    private String tradeZfbScanFee;//支付宝扫码手续费
    /**
     * Stays null until setDeviceRewardList is called, so readers should check for null before
     * iterating.
     */
    private List<DeviceRewardListBean> deviceRewardList;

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

    public double getTradeTotalAmount() {
        return tradeTotalAmount;
    }

    public void setTradeTotalAmount(double tradeTotalAmount) {
        this.tradeTotalAmount = tradeTotalAmount;
    }

    public String getTradeTotalQuantity() {
        return tradeTotalQuantity;
    }

    public void setTradeTotalQuantity(String tradeTotalQuantity) {
        this.tradeTotalQuantity = tradeTotalQuantity;
    }

    public double getTradeTotalFee() {
        return tradeTotalFee;
    }

    public void setTradeTotalFee(double tradeTotalFee) {
        this.tradeTotalFee = tradeTotalFee;
    }

    public double getTradeWxFaceAmount() {
        return tradeWxFaceAmount;
    }

    public void setTradeWxFaceAmount(double tradeWxFaceAmount) {
        this.tradeWxFaceAmount = tradeWxFaceAmount;
    }

    public String getTradeWxFaceQuantity() {
        return tradeWxFaceQuantity;
    }

    public void setTradeWxFaceQuantity(String tradeWxFaceQuantity) {
        this.tradeWxFaceQuantity = tradeWxFaceQuantity;
    }

    public String getTradeWxFaceFee() {
        return tradeWxFaceFee;
    }

    public void setTradeWxFaceFee(String tradeWxFaceFee) {
        this.tradeWxFaceFee = tradeWxFaceFee;
    }

    public String getTradeWxScanAmount() {
        return tradeWxScanAmount;
    }

    public void setTradeWxScanAmount(String tradeWxScanAmount) {
        this.tradeWxScanAmount = tradeWxScanAmount;
    }

    public String getTradeWxScanQuantity() {
        return tradeWxScanQuantity;
    }

    public void setTradeWxScanQuantity(String tradeWxScanQuantity) {
        this.tradeWxScanQuantity = tradeWxScanQuantity;
    }

    public String getTradeWxScanFee() {
        return tradeWxScanFee;
    }

    public void setTradeWxScanFee(String tradeWxScanFee) {
        this.tradeWxScanFee = tradeWxScanFee;
    }

    public String getTradeZfbScanAmount() {
        return tradeZfbScanAmount;
    }

    public void setTradeZfbScanAmount(String tradeZfbScanAmount) {
        this.tradeZfbScanAmount = tradeZfbScanAmount;
    }

    public String getTradeZfbScanQuantity() {
        return tradeZfbScanQuantity;
    }

    public void setTradeZfbScanQuantity(String tradeZfbScanQuantity) {
        this.tradeZfbScanQuantity = tradeZfbScanQuantity;
    }

    public String getTradeZfbScanFee() {
        return tradeZfbScanFee;
    }

    public void setTradeZfbScanFee(String tradeZfbScanFee) {
        this.tradeZfbScanFee = tradeZfbScanFee;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes what this bean holds.
     */
    public List<DeviceRewardListBean> getDeviceRewardList() {
        return deviceRewardList;
    }

    /**
     * Keeps the caller's reference as is and accepts null. Later changes to the caller's list show
     * through getDeviceRewardList.
     */
    public void setDeviceRewardList(List<DeviceRewardListBean> deviceRewardList) {
        this.deviceRewardList = deviceRewardList;
    }



    /**
     * Static nested type, so it is created without an outer MerchantsSuccBean. It is a distinct
     * type from MsDetailsBean.DeviceRewardListBean despite the identical fields, so a list of one
     * can't be passed where a list of the other is expected.
     */
    public static  class DeviceRewardListBean {
        /**
         * Every field is String, reward amounts and camera counts included, so comparisons must
         * parse first. Compared as text, "9" sorts after "10" because '9' is greater than '1'.
         */
        private String deviceCode;
        private String maxTradeReward;
        /**
         * Nothing here keeps the current reward at or below maxTradeReward, and each setter stores
         * its value independently.
         */
        private String currentTradeReward;
        private String maxMonthTradeReward;
        private String currentMonthTradeReward;
        private String cameraTotalQuantity;
        /**
         * The camera counts work the same way: no rule ties the current or monthly values to
         * cameraTotalQuantity.
         */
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
