/*
 * Holds a name and whether it is selected, which starts false.
 */
package com.daltalix.fhrinstruments.main.bean;

public class ClassInfo {
    public String name;
    public boolean isSelect=false;
}
