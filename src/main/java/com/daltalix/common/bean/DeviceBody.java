/*
 * Carries page number, page size and an integer type as public fields.
 */
package com.daltalix.common.bean;

/**
 * @Description: 设备管理body
 */

public class DeviceBody {
    public int pageNum;
    public int pageSize;
    public int type;
}
