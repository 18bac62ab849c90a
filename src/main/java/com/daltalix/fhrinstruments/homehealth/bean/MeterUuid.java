/*
 * Holds three UUID strings as text, together with an int type.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * @description：电表服务 写入 读取 通道uuid
 */

public class MeterUuid {
    public int type;
    public String wterUuid;
    public String characterUuid;
    public String serviceUuid;
}
