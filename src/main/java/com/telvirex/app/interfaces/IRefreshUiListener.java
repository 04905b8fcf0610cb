package com.telvirex.app.interfaces;

/**
 * Callback for parameter refreshes, each identified by an integer index; the raw bytes of that
 * parameter arrive with it.
 */
public interface IRefreshUiListener {
    boolean uiRefresh(int paramIndex, byte[] values);
    /**
     * 通知是否进入刷新界面参数
     *
     * @param index 参数的索引值
     * @return 是否继续刷新参数
     */
    boolean enterRefresh(int index);
}
