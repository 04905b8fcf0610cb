package com.telvirex.app.bean;

/** One entry of the poll tables: the read request and the register block it asks for. */
public class CmdParamBean {
    private byte[] param;
    private int id;
    private int addr;
    private int paramLen;

    public CmdParamBean(byte[] param, int id, int addr, int paramLen) {
        this.param = param;
        this.id = id;
        this.addr = addr;
        this.paramLen = paramLen;
    }

    public byte[] getParam() {
        return param;
    }

    public int getId() {
        return id;
    }

    public int getAddr() {
        return addr;
    }

    public int getParamLen() {
        return paramLen;
    }
}
