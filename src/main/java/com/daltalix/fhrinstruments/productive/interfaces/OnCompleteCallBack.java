/*
 * A callback that receives a HistoryRequestData object as its only argument.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

import com.daltalix.fhrinstruments.productive.entity.HistoryRequestData;

public interface OnCompleteCallBack {
    void CallBack(HistoryRequestData data);
}
