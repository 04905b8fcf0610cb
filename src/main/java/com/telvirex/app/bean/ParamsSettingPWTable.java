/*
 * A Bmob cloud row with five string fields, each with a plain getter and setter: a board password,
 * a device name, a params flag, a product and a BLE UUID.
 */
package com.telvirex.app.bean;

import cn.bmob.v3.BmobObject;

public class ParamsSettingPWTable extends BmobObject{

    private String board_password;
    private String dev_name;

    public String getParams_flag() {
        return params_flag;
    }

    public void setParams_flag(String params_flag) {
        this.params_flag = params_flag;
    }

    /**
     * These fields are declared between the accessors, which has no effect on how the class
     * behaves.
     */
    private String params_flag;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    private String product;
    private String ble_uuid;

    public String getBle_uuid() {
        return ble_uuid;
    }

    public void setBle_uuid(String ble_uuid) {
        this.ble_uuid = ble_uuid;
    }

    public String getBoard_password() {
        return board_password;
    }

    public void setBoard_password(String board_password) {
        this.board_password = board_password;
    }

    public String getDev_name() {
        return dev_name;
    }

    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }
}
