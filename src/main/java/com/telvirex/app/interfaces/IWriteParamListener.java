/*
 * Callback that takes a parameter index and its raw bytes to write; the call may be interrupted.
 */
package com.telvirex.app.interfaces;

public interface IWriteParamListener {

    void writeParam(int paramIndex, byte[] values) throws InterruptedException;
}
