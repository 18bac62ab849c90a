/*
 * A callback that receives a StimulationPlan, whose errCode reports the outcome.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

import com.daltalix.fhrinstruments.productive.entity.StimulationPlan;

/**定制电刺激脚本*/
public interface StimulationPlanCallBack {
    void CallBack(StimulationPlan data);
}
