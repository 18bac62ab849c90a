/*
 * Request fields: a parent id and an equipment id.
 */
package com.daltalix.fhrinstruments.productive.entity;

public class PlanRequestData {
    public String parentId;
    public String equipmentId;
}
