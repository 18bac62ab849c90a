/*
 * A plain data holder with public mutable fields and no methods; every field except seclect may be
 * null, recoveryType too because it is a boxed Integer.
 */
package com.daltalix.fhrinstruments.productive.entity;

/**
 * One rehabilitation plan of the plan list (getPlanList). A plan whose parentId is another plan's
 * id is one of its sub-plans; deviceProgramId is the program number the device reports for it.
 * seclect is only the selection state in the history filter dialog.
 */
public class Plan {
    public String id;
    public String parentId;
    public String name;
    public String introduction;
    public String imageUrl;
    public String deviceProgramId;
    public Integer recoveryType;
    public boolean seclect;
}
