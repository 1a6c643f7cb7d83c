/*
 * Holds a business license's details as ten String fields: picture, type, number, validity date,
 * merchant name, nature and type, business scope, registered address and owner name. Each accessor
 * reads or writes one field with no checks or conversion, so an unset field reads as null.
 */
package com.zentetra.shualianbao.biz.bean;

public class UploadLicenseBean {
    private String licensePicture;
    private   String licenseType;
    /**
     * The accessors are getMerchantType1 and setMerchantType1, so bean introspection names this
     * property merchantType1 with the digit kept.
     */
    private   String merchantType1;
    private   String licenseNumber;
    /**
     * Stored as a plain String, with no date parsing or expiry check here.
     */
    private  String licenseValidityDate;
    private String merchantName;
    private  String merchantNature;
    private  String businessScope;
    private  String registerAddress;
    private String ownerName;

    public String getLicensePicture() {
        return licensePicture;
    }

    public void setLicensePicture(String licensePicture) {
        this.licensePicture = licensePicture;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    /**
     * The accessor order differs from the field order, and each pair still touches only its own
     * field.
     */
    public String getMerchantNature() {
        return merchantNature;
    }

    public void setMerchantNature(String merchantNature) {
        this.merchantNature = merchantNature;
    }

    public String getMerchantType1() {
        return merchantType1;
    }

    public void setMerchantType1(String merchantType1) {
        this.merchantType1 = merchantType1;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getLicenseValidityDate() {
        return licenseValidityDate;
    }

    public void setLicenseValidityDate(String licenseValidityDate) {
        this.licenseValidityDate = licenseValidityDate;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
}
