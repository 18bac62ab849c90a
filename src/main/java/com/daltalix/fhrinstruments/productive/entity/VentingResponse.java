/*
 * A serializable result of a pressure-setting request, holding an error code and a valve value.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.io.Serializable;

/**
 * 设置压力值返回
 **/
public class VentingResponse implements Serializable {

    /**
     * 0=成功
     * -1=发送数据错误
     * -2=未设置压力
     * -1=数据错误
     */
    public int errCode;

    public int valveValue;

}
