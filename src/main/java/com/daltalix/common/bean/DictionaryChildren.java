/*
 * Holds one dictionary child entry as public fields; unlike its parent type, children here is a
 * plain string.
 */
package com.daltalix.common.bean;

public class DictionaryChildren {

    public String id;
    public String parentId;
    public String name;
    public String value;
    public String description;
    public int sortId;
    public int status;
    public String modifyId;
    public String modifyTime;
    public String createId;
    public String createTime;
    public String children;
    public boolean isNull;
    public boolean single;

    public String serverUUID; 

    /**
     * Starts false on every new instance.
     */
    public boolean isSelected = false;
}
