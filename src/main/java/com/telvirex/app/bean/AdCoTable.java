/*
 * A data row of the Bmob backend, a BmobObject subclass. Its seven private fields are read and
 * written only through the paired getters and setters. Nothing here queries, validates or copies,
 * so any field stays null, or false for is_english, until a query or a caller fills it in.
 */
package com.telvirex.app.bean;

import cn.bmob.v3.BmobObject;

/**
 * One company of the service tab's company list: name, products, contact, logo, web page and the
 * language it is listed for.
 */
public class AdCoTable extends BmobObject {

    private String co_name;
    private String product;
    private String salesman;
    private String phone;
    private String logo_url;
    private String hyperlink;
    private boolean is_english;

    public String getCo_name() {
        return co_name;
    }

    public void setCo_name(String co_name) {
        this.co_name = co_name;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getSalesman() {
        return salesman;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(String hyperlink) {
        this.hyperlink = hyperlink;
    }

    /**
     * The accessors keep the column name and add an is prefix, as HelpVideoTable and the support
     * tables do for the same column.
     */
    public boolean isIs_english() {
        return is_english;
    }

    public void setIs_english(boolean is_english) {
        this.is_english = is_english;
    }
}
