/*
 * Holds a categoryId and a status that starts at 4 unless changed.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 */
public class EquipmentByService {
    public int status = 4;//4------查询到服务分类下所有解除的设备
    public String categoryId;

}
