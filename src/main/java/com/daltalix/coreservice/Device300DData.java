/*
 * Receiver that set300Ddata passes a raw byte array to.
 */
package com.daltalix.coreservice;

public interface Device300DData {
    public void set300Ddata(byte[] bytes);
}
