/*
 * A plain data holder, not a Bmob row, describing an available update: an Integer id, a version
 * code, a file URL, a product code, and force and update flags.
 */
package com.telvirex.app.bean;

public class HexBean {

    private Integer id;
    private String upVersionCode;
    private String upFileUrl;
    /**
     * upForce and isUpdate are held as strings rather than booleans, so callers compare their
     * text; any value, null included, passes through unchecked.
     */
    private String upForce;
    private String productCode;
    private String isUpdate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUpVersionCode() {
        return upVersionCode;
    }

    public void setUpVersionCode(String upVersionCode) {
        this.upVersionCode = upVersionCode;
    }

    public String getUpFileUrl() {
        return upFileUrl;
    }

    public void setUpFileUrl(String upFileUrl) {
        this.upFileUrl = upFileUrl;
    }

    public String getUpForce() {
        return upForce;
    }

    public void setUpForce(String upForce) {
        this.upForce = upForce;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }
}
