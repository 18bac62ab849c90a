/*
 * Two-state flag that tells whether binding and data sync are in progress.
 */
package com.brirolor.blelib.enums;

/**
 * SYNCHRONIZE while the watch is being bound and its data synchronised, IDLE otherwise.
 */
public enum DataStatus {
    IDLE,
    SYNCHRONIZE
}
