/*
 * Request fields for a history query. basePlanIdList starts empty rather than null, while the
 * other fields default to null or 0.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.util.ArrayList;
import java.util.List;

public class HistoryRequestData {

    public List<String> basePlanIdList = new ArrayList<>();
    public String beginTime;
    public String endTime;
    public String hospitalId;
    public int recoveryType;
    public String timeType;
    public String userId;
}
