/*
 * Carries one merchant's application record: id and statuses, license details, category, location,
 * shop photos, owner certificate, contact details, fee rate, bank card, wx and zfb channel fields,
 * and refusal reasons by section. Each field has a plain getter and setter with no parsing,
 * validation or cross-field logic, so a reader gets back exactly what was stored. Every field is a
 * String except feeRate, a double, which starts at 0.0 where the others start null. Many images
 * appear twice, as a picture field and a matching Url field, and the bean keeps no link between
 * the two.
 */
package com.zentetra.shualianbao.biz.bean;

public class MerchantsDetailsBean {
    /**
     * Identifier as text. No equals or hashCode is overridden, so two beans with the same
     * merchantId are unequal and count as distinct keys in a HashSet or HashMap.
     */
    private String merchantId;
    /**
     * Free text; the values it may take are not listed in this class.
     */
    private String status;

    /**
     * Kept apart from status; the class derives neither from the other, so a caller relying on
     * both must set each.
     */
    private String applyStatus;
    /**
     * Times are text with no format enforced, so sorting them as strings gives time order only
     * when every writer uses one fixed-width pattern, e.g. "9:00" sorts after "10:00".
     */
    private String createTime;
    private String applyCompleteTime;
    /**
     * A count held as text; parse it before arithmetic, since an empty or null value is returned
     * as is.
     */
    private String deviceQuantity;
    /**
     * Paired with licensePictureUrl; setting one leaves the other unchanged, so code showing the
     * Url must set it separately.
     */
    private String licensePicture;
    private String licensePictureUrl;
    /**
     * License type, like the other type fields, is free text with no allowed values listed here.
     */
    private String licenseType;
    private String merchantNature;
    /**
     * First of three category id levels with categoryId2 and categoryId3; category below is its
     * own text field and is not built from these ids.
     */
    private String categoryId1;
    private String licenseNumber;
    private String licenseValidityDate;
    private String merchantName;
    private String businessScope;
    /**
     * Registered address is separate from the address field below; the bean neither copies nor
     * compares them.
     */
    private String registerAddress;
    private String ownerName;
    private String categoryId2;
    private String categoryId3;
    private String category;
    private String consumerHotLine;
    /**
     * Short name is stored apart from merchantName; neither is derived from the other.
     */
    private String merchantShortName;
    private String scenes;
    /**
     * Free-text address, kept apart from the province, city and district fields rather than built
     * from them.
     */
    private String address;
    /**
     * Province, city and district each carry a code and a name in separate fields; changing a code
     * alone leaves its name as it was.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String specialMaterials;
    /**
     * A String rather than a boolean, so testing it is a string comparison against whatever values
     * the writer uses; it is not tied to specialMaterials or specialMaterialsUrl.
     */
    private String needSpecialMaterial;
    private String specialMaterialsUrl;
    /**
     * Shop sign, inside and cashier images each have a picture field and a Url field, set one by
     * one with no link between them.
     */
    private String shopSignPicture;
    private String shopSignPictureUrl;
    private String shopInsidePicture;
    private String shopInsidePictureUrl;
    private String shopCashierPicture;
    private String shopCashierPictureUrl;
    /**
     * Another picture and Url pair; as with the license images, each must be set on its own.
     */
    private String organizationCodePicture;
    private String organizationCodePictureUrl;
    /**
     * Holder and certificate types are free text here; the set of accepted values is not defined
     * in this class.
     */
    private String holderType;
    private String certType;
    private String certNumber;
    /**
     * Two certificate images, numbered 1 and 2, each with its own Url field; the class gives the
     * numbering no meaning.
     */
    private String certPicture1;
    private String certPicture1Url;
    private String certPicture2;
    private String certPicture2Url;
    /**
     * Stored apart from ownerName and bankUserName; the bean does not compare the three names.
     */
    private String certOwnerName;
    /**
     * Validity dates, like this and licenseValidityDate, are text with no format or expiry check.
     */
    private String certValidityDate;
    /**
     * Phone and email are stored without format checks.
     */
    private String ownerPhone;
    private String email;
    /**
     * The only primitive field: it defaults to 0.0, so a fee rate never set reads the same as one
     * set to zero. As a double it holds most decimals approximately, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double feeRate;
    /**
     * Fee-rate application image with its own Url field, independent of the feeRate value.
     */
    private String feeRateApplyPicture;
    private String feeRateApplyPictureUrl;
    /**
     * Card type is free text; nothing here ties it to bankName or bankSubbranchName.
     */
    private String bankCardType;
    /**
     * Bank card image and Url are set separately, like the other picture pairs.
     */
    private String bankCardPicture;
    private String bankCardPictureUrl;
    private String bankName;
    private String bankSubbranchName;
    private String bankUserName;
    /**
     * Held as text, which keeps leading zeros and every digit exactly, as a numeric type would
     * not.
     */
    private String bankCardNumber;
    private String zfbAccount;
    /**
     * Per-channel merchant ids for wx and zfb, set independently of merchantId and of each other.
     */
    private String wxMchId;
    private String zfbMchId;
    /**
     * Unlike feeRate, the channel rates are Strings: Double.parseDouble("0.38") gives 0.38, and an
     * unset value is null rather than 0.0, so parseDouble would throw NullPointerException on it.
     */
    private String wxFeeRate;
    private String zfbFeeRate;
    /**
     * Channel statuses are separate from status and applyStatus; the bean does not combine them
     * into one overall state.
     */
    private String wxStatus;
    private String zfbStatus;
    /**
     * One refusal reason per section: license, merchant, owner and card. Each is set on its own
     * and nothing clears it when a status changes.
     */
    private String licenseRefuseReason;
    private String merchantRefuseReason;
    private String ownerRefuseReason;
    private String cardRefuseReason;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getApplyCompleteTime() {
        return applyCompleteTime;
    }

    public void setApplyCompleteTime(String applyCompleteTime) {
        this.applyCompleteTime = applyCompleteTime;
    }

    public String getDeviceQuantity() {
        return deviceQuantity;
    }

    public void setDeviceQuantity(String deviceQuantity) {
        this.deviceQuantity = deviceQuantity;
    }

    public String getLicensePicture() {
        return licensePicture;
    }

    public void setLicensePicture(String licensePicture) {
        this.licensePicture = licensePicture;
    }

    public String getLicensePictureUrl() {
        return licensePictureUrl;
    }

    public void setLicensePictureUrl(String licensePictureUrl) {
        this.licensePictureUrl = licensePictureUrl;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getMerchantNature() {
        return merchantNature;
    }

    public void setMerchantNature(String merchantNature) {
        this.merchantNature = merchantNature;
    }

    public String getCategoryId1() {
        return categoryId1;
    }

    public void setCategoryId1(String categoryId1) {
        this.categoryId1 = categoryId1;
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

    public String getCategoryId2() {
        return categoryId2;
    }

    public void setCategoryId2(String categoryId2) {
        this.categoryId2 = categoryId2;
    }

    public String getCategoryId3() {
        return categoryId3;
    }

    public void setCategoryId3(String categoryId3) {
        this.categoryId3 = categoryId3;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getConsumerHotLine() {
        return consumerHotLine;
    }

    public void setConsumerHotLine(String consumerHotLine) {
        this.consumerHotLine = consumerHotLine;
    }

    public String getMerchantShortName() {
        return merchantShortName;
    }

    public void setMerchantShortName(String merchantShortName) {
        this.merchantShortName = merchantShortName;
    }

    public String getScenes() {
        return scenes;
    }

    public void setScenes(String scenes) {
        this.scenes = scenes;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getSpecialMaterials() {
        return specialMaterials;
    }

    public void setSpecialMaterials(String specialMaterials) {
        this.specialMaterials = specialMaterials;
    }

    public String getNeedSpecialMaterial() {
        return needSpecialMaterial;
    }

    public void setNeedSpecialMaterial(String needSpecialMaterial) {
        this.needSpecialMaterial = needSpecialMaterial;
    }

    public String getSpecialMaterialsUrl() {
        return specialMaterialsUrl;
    }

    public void setSpecialMaterialsUrl(String specialMaterialsUrl) {
        this.specialMaterialsUrl = specialMaterialsUrl;
    }

    public String getShopSignPicture() {
        return shopSignPicture;
    }

    public void setShopSignPicture(String shopSignPicture) {
        this.shopSignPicture = shopSignPicture;
    }

    public String getShopSignPictureUrl() {
        return shopSignPictureUrl;
    }

    public void setShopSignPictureUrl(String shopSignPictureUrl) {
        this.shopSignPictureUrl = shopSignPictureUrl;
    }

    public String getShopInsidePicture() {
        return shopInsidePicture;
    }

    public void setShopInsidePicture(String shopInsidePicture) {
        this.shopInsidePicture = shopInsidePicture;
    }

    public String getShopInsidePictureUrl() {
        return shopInsidePictureUrl;
    }

    public void setShopInsidePictureUrl(String shopInsidePictureUrl) {
        this.shopInsidePictureUrl = shopInsidePictureUrl;
    }

    public String getShopCashierPicture() {
        return shopCashierPicture;
    }

    public void setShopCashierPicture(String shopCashierPicture) {
        this.shopCashierPicture = shopCashierPicture;
    }

    public String getShopCashierPictureUrl() {
        return shopCashierPictureUrl;
    }

    public void setShopCashierPictureUrl(String shopCashierPictureUrl) {
        this.shopCashierPictureUrl = shopCashierPictureUrl;
    }

    public String getOrganizationCodePicture() {
        return organizationCodePicture;
    }

    public void setOrganizationCodePicture(String organizationCodePicture) {
        this.organizationCodePicture = organizationCodePicture;
    }

    public String getOrganizationCodePictureUrl() {
        return organizationCodePictureUrl;
    }

    public void setOrganizationCodePictureUrl(String organizationCodePictureUrl) {
        this.organizationCodePictureUrl = organizationCodePictureUrl;
    }

    public String getHolderType() {
        return holderType;
    }

    public void setHolderType(String holderType) {
        this.holderType = holderType;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public String getCertPicture1() {
        return certPicture1;
    }

    public void setCertPicture1(String certPicture1) {
        this.certPicture1 = certPicture1;
    }

    public String getCertPicture1Url() {
        return certPicture1Url;
    }

    public void setCertPicture1Url(String certPicture1Url) {
        this.certPicture1Url = certPicture1Url;
    }

    public String getCertPicture2() {
        return certPicture2;
    }

    public void setCertPicture2(String certPicture2) {
        this.certPicture2 = certPicture2;
    }

    public String getCertPicture2Url() {
        return certPicture2Url;
    }

    public void setCertPicture2Url(String certPicture2Url) {
        this.certPicture2Url = certPicture2Url;
    }

    public String getCertOwnerName() {
        return certOwnerName;
    }

    public void setCertOwnerName(String certOwnerName) {
        this.certOwnerName = certOwnerName;
    }

    public String getCertValidityDate() {
        return certValidityDate;
    }

    public void setCertValidityDate(String certValidityDate) {
        this.certValidityDate = certValidityDate;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the primitive directly, so it is never null; 0.0 when unset.
     */
    public double getFeeRate() {
        return feeRate;
    }

    /**
     * Accepts any double, including negative values and NaN, and stores it without a range check.
     */
    public void setFeeRate(double feeRate) {
        this.feeRate = feeRate;
    }

    public String getFeeRateApplyPicture() {
        return feeRateApplyPicture;
    }

    public void setFeeRateApplyPicture(String feeRateApplyPicture) {
        this.feeRateApplyPicture = feeRateApplyPicture;
    }

    public String getFeeRateApplyPictureUrl() {
        return feeRateApplyPictureUrl;
    }

    public void setFeeRateApplyPictureUrl(String feeRateApplyPictureUrl) {
        this.feeRateApplyPictureUrl = feeRateApplyPictureUrl;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getBankCardPicture() {
        return bankCardPicture;
    }

    public void setBankCardPicture(String bankCardPicture) {
        this.bankCardPicture = bankCardPicture;
    }

    public String getBankCardPictureUrl() {
        return bankCardPictureUrl;
    }

    public void setBankCardPictureUrl(String bankCardPictureUrl) {
        this.bankCardPictureUrl = bankCardPictureUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankSubbranchName() {
        return bankSubbranchName;
    }

    public void setBankSubbranchName(String bankSubbranchName) {
        this.bankSubbranchName = bankSubbranchName;
    }

    public String getBankUserName() {
        return bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

    /**
     * Returns the card number exactly as stored, as text with any leading zeros intact.
     */
    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getZfbAccount() {
        return zfbAccount;
    }

    public void setZfbAccount(String zfbAccount) {
        this.zfbAccount = zfbAccount;
    }

    public String getWxMchId() {
        return wxMchId;
    }

    public void setWxMchId(String wxMchId) {
        this.wxMchId = wxMchId;
    }

    public String getZfbMchId() {
        return zfbMchId;
    }

    public void setZfbMchId(String zfbMchId) {
        this.zfbMchId = zfbMchId;
    }

    /**
     * Returns text, not a number; see feeRate for the double-typed rate.
     */
    public String getWxFeeRate() {
        return wxFeeRate;
    }

    public void setWxFeeRate(String wxFeeRate) {
        this.wxFeeRate = wxFeeRate;
    }

    public String getZfbFeeRate() {
        return zfbFeeRate;
    }

    public void setZfbFeeRate(String zfbFeeRate) {
        this.zfbFeeRate = zfbFeeRate;
    }

    public String getWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(String wxStatus) {
        this.wxStatus = wxStatus;
    }

    public String getZfbStatus() {
        return zfbStatus;
    }

    public void setZfbStatus(String zfbStatus) {
        this.zfbStatus = zfbStatus;
    }

    public String getLicenseRefuseReason() {
        return licenseRefuseReason;
    }

    public void setLicenseRefuseReason(String licenseRefuseReason) {
        this.licenseRefuseReason = licenseRefuseReason;
    }

    /**
     * Returns null when no merchant refusal reason was stored, not an empty string.
     */
    public String getMerchantRefuseReason() {
        return merchantRefuseReason;
    }

    public void setMerchantRefuseReason(String merchantRefuseReason) {
        this.merchantRefuseReason = merchantRefuseReason;
    }

    public String getOwnerRefuseReason() {
        return ownerRefuseReason;
    }

    public void setOwnerRefuseReason(String ownerRefuseReason) {
        this.ownerRefuseReason = ownerRefuseReason;
    }

    public String getCardRefuseReason() {
        return cardRefuseReason;
    }

    /**
     * Last setter; it overwrites the previous reason outright rather than appending to it.
     */
    public void setCardRefuseReason(String cardRefuseReason) {
        this.cardRefuseReason = cardRefuseReason;
    }
}
