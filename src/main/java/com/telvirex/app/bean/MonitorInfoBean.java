/*
 * A Serializable set of twelve monitor readings, each kept as a String. It is filled through one
 * all-arguments constructor and read or replaced through getters and setters.
 */
package com.telvirex.app.bean;

import java.io.Serializable;

public class MonitorInfoBean implements Serializable {

    /**
     * Fields without a label here (dl, sydl, cdqq, fdms) have no unit or format defined in this
     * class; every value is stored as given, with no parsing or range check.
     */
    private String dl;
    //电压
    private String dy;
    //SOC
    private String soc;
    //额定容量
    private String edrl;
    //剩余充电时间
    private String sycdsj;
    private String sydl;
    //容量
    private String rl;
    //系统运行时间
    private String xtyxsj;
    private String cdqq;
    //循环次数
    private String xhcs;
    private String fdms;
    //功率
    private String gl;

    /**
     * All twelve parameters are Strings, so passing them in the wrong order still compiles and
     * puts values in the wrong fields. The expected order is dl, dy, soc, edrl, sycdsj, sydl, rl,
     * xtyxsj, cdqq, xhcs, fdms, gl.
     */
    public MonitorInfoBean(String dl, String dy, String soc, String edrl, String sycdsj, String sydl, String rl, String xtyxsj, String cdqq, String xhcs, String fdms, String gl) {
        this.dl = dl;
        this.dy = dy;
        this.soc = soc;
        this.edrl = edrl;
        this.sycdsj = sycdsj;
        this.sydl = sydl;
        this.rl = rl;
        this.xtyxsj = xtyxsj;
        this.cdqq = cdqq;
        this.xhcs = xhcs;
        this.fdms = fdms;
        this.gl = gl;
    }

    /**
     * The getters return the stored string unchanged, null included.
     */
    public String getDl() {
        return dl;
    }

    public void setDl(String dl) {
        this.dl = dl;
    }

    public String getDy() {
        return dy;
    }

    public void setDy(String dy) {
        this.dy = dy;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getEdrl() {
        return edrl;
    }

    public void setEdrl(String edrl) {
        this.edrl = edrl;
    }

    public String getSycdsj() {
        return sycdsj;
    }

    public void setSycdsj(String sycdsj) {
        this.sycdsj = sycdsj;
    }

    public String getSydl() {
        return sydl;
    }

    public void setSydl(String sydl) {
        this.sydl = sydl;
    }

    public String getRl() {
        return rl;
    }

    public void setRl(String rl) {
        this.rl = rl;
    }

    public String getXtyxsj() {
        return xtyxsj;
    }

    public void setXtyxsj(String xtyxsj) {
        this.xtyxsj = xtyxsj;
    }

    public String getCdqq() {
        return cdqq;
    }

    public void setCdqq(String cdqq) {
        this.cdqq = cdqq;
    }

    public String getXhcs() {
        return xhcs;
    }

    public void setXhcs(String xhcs) {
        this.xhcs = xhcs;
    }

    public String getFdms() {
        return fdms;
    }

    public void setFdms(String fdms) {
        this.fdms = fdms;
    }

    public String getGl() {
        return gl;
    }

    public void setGl(String gl) {
        this.gl = gl;
    }
}
