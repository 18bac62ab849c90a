/*
 * Holds a sport entry: its consumption, description, time-type fields and a list of definitions.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

import java.util.List;

public class Sport {
    public String consumeNum;
    public String description;
    public List<DefinitionCommonList> list;
    public String timeType;
    public String timeTypeName;
}
