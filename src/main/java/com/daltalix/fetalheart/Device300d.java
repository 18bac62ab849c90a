/*
 * Callback through which a raw byte array of device data is delivered to an implementer.
 */
package com.daltalix.fetalheart;

public interface Device300d {
    void get300Ddata(byte[] data);
}
