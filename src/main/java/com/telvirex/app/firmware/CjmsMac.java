/*
 * Holds one Bmob table row of String, int and boolean values, exposed only through paired getters
 * and setters, with no query or save logic of its own.
 */
package com.telvirex.app.firmware;

import cn.bmob.v3.BmobObject;

public class CjmsMac extends BmobObject {
    /**
     * Stored exactly as set: the setter does no format or null check.
     */
    private String AndroidID;
    private String TelephoneNumber;
    private String AgenName;
    private String CompanyName;
    private String CustomerName;
    /**
     * The time is kept as a String, so its format is whatever the writer supplied, and nothing
     * here parses it.
     */
    private String ApplyTime;
    /**
     * A primitive int, so it reads 0 on a new object until it is set.
     */
    private int AgentNumber;
    /**
     * Insider and Authorization are primitives and default to false on a new object.
     */
    private boolean Insider;
    private boolean Authorization;


    public int getAgentNumber() {
        return AgentNumber;
    }

    public void setAgentNumber(int agentNumber) {
        AgentNumber = agentNumber;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getAgenName() {
        return AgenName;
    }

    public void setAgenName(String agenName) {
        AgenName = agenName;
    }


    public String getApplyTime() {
        return ApplyTime;
    }

    public void setApplyTime(String applyTime) {
        ApplyTime = applyTime;
    }

    public String getAndroidID() {
        return AndroidID;
    }

    public void setAndroidID(String androidID) {
        AndroidID = androidID;
    }

    public String getTelephoneNumber() {
        return TelephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        TelephoneNumber = telephoneNumber;
    }
    public boolean getInsider() {
        return Insider;
    }

    public void setInsider(boolean insider) {
        Insider = insider;
    }
    public boolean getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(boolean authorization) {
        Authorization = authorization;
    }

}
