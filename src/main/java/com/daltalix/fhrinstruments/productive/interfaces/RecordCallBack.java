/*
 * A callback whose StateChange method receives a RecordData object to handle.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

import com.daltalix.fhrinstruments.productive.entity.RecordData;

public interface RecordCallBack {
    void StateChange(RecordData testData);
}
