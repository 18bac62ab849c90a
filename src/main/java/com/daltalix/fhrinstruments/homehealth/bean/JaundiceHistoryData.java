/*
 * Pairs two lists, MeasuredData readings and PlanData entries, in one holder.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

import java.util.List;

public class JaundiceHistoryData {
    public List<MeasuredData> measuredData;
    public List<PlanData> planData;
}
