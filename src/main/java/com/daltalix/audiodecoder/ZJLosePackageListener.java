/*
 * A single-method interface, so callers can supply it as a lambda or method reference.
 */
package com.daltalix.audiodecoder;

/**
 * 丢包监听：收到每个声音包时回传包的最后一个字节
 */
public interface ZJLosePackageListener {
    void onPackageCome(byte value);
}
