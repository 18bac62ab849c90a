package com.daltalix.fhrinstruments.healthplan.bean;

/**
 * @package：com.daltalix.fhrinstruments.healthplan.bean
 */

public class CheckReportBean {
}
