/*
 * A callback that receives a StimulationStatus snapshot with work, run and load state.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

import com.daltalix.fhrinstruments.productive.entity.StimulationStatus;

/**获取电刺激状态回调*/
public interface StimulationStatusCallBack {
    void CallBack(StimulationStatus data);
}
