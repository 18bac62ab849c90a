/*
 * A single-method interface, so callers can supply it as a lambda or method reference.
 */
package com.daltalix.audiodecoder;

/**
 * 原始数据监听：回传每次收到的数据
 */
public interface ZJLogListener {
    void getData(byte[] data);
}
