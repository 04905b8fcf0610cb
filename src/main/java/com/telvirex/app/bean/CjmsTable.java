/*
 * A Bmob cloud row holding a device SN, a cjId with its password, a cjcj flag, a product, a second
 * password read through getsdhfccszPassword, and a success counter, all exposed through plain
 * getters and setters.
 */
package com.telvirex.app.bean;

import cn.bmob.v3.BmobObject;

public class CjmsTable extends BmobObject{
    private String SN;
    private String cjId;
    private String cjPassword;
    private Boolean cjcj;
    private String product;

    /**
     * There is no matching setter, so in this class the value is only read and never assigned.
     */
    public String getsdhfccszPassword() { return sdhfccszPassword; }
    private String sdhfccszPassword;
    /**
     * successTimes and cjcj are wrapper types, so they stay null until set, and unboxing them in a
     * caller would throw.
     */
    private Integer successTimes;

    public String getProduct() {return product; }

    public void setProduct(String product) {this.product = product; }
    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public Integer getSuccessTimes() {
        return successTimes;
    }

    public void setSuccessTimes(Integer successTimes) {
        this.successTimes = successTimes;
    }
    public String getCjId() {
        return cjId;
    }

    public void setCjId(String cjId) {
        this.cjId = cjId;
    }

    public String getCjPassword() {
        return cjPassword;
    }

    public void setCjPassword(String cjPassword) {
        this.cjPassword = cjPassword;
    }

    public Boolean getCjcj() {
        return cjcj;
    }

    public void setCjcj(Boolean cjcj) {
        this.cjcj = cjcj;
    }
}
