/*
 * Plain record of an id, a name and a list of Plan entries.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.util.List;

public class DialogData{

    public String id;
    public String name;
    public List<Plan> plans;

}
