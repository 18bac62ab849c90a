/*
 * Brackets a data sync: onSyncStart runs before it and onSyncEnd after it.
 */
package com.brirolor.blelib.listener;

/**
 * 数据同步状态回调
 */
public interface SyncStateListener {
    void onSyncStart();

    void onSyncEnd();
}
