/*
 * Holds one identity certificate's details as String fields: type, number, two pictures, owner
 * name and validity date. Setters store values as given and getters return them, with no format,
 * length or date check.
 */
package com.zentetra.shualianbao.biz.bean;

public class UploadIdCardBean {
    private   String certType;
    private   String certNumber;
    /**
     * certPicture1 and certPicture2 are independent. Either may be null, and nothing here requires
     * both to be set before use.
     */
    private   String certPicture1;
    private    String certPicture2;
    private  String certOwnerName;
    private   String certValidityDate;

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

    public String getCertPicture2() {
        return certPicture2;
    }

    public void setCertPicture2(String certPicture2) {
        this.certPicture2 = certPicture2;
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
}
