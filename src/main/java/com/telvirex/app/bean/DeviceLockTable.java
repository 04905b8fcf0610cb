/*
 * A Bmob cloud row that ties a device SN and cjId to a device unlock password, stored as three
 * strings with plain accessors.
 */
package com.telvirex.app.bean;

import cn.bmob.v3.BmobObject;

public class DeviceLockTable extends BmobObject{
    private String SN;
    private String cjId;
    private String device_unlock_pwd;


    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }


    public String getCjId() {
        return cjId;
    }

    public void setCjId(String cjId) {
        this.cjId = cjId;
    }

    public String getDevice_unlock_pwd() { return device_unlock_pwd; }

    public void setDevice_unlock_pwd(String device_unlock_pwd) { this.device_unlock_pwd = device_unlock_pwd; }


}
