/*
 * Mutable record of one stimulation session: its scheme id, status, peak current and pressure,
 * start time, duration, monitor samples and two integer series. Each field starts as null, zero or
 * an empty list.
 */
package com.daltalix.postpartum.bean

class StimulateData {
    constructor()

    var id: String? = null                     //自增 ID
    var customizeId: String? = null               //方案 ID
    var status: String? = null                    //状态：0、不可重试；1、可重试 ;2、可重试
    var maxElectricity: String? = null             //最大电流
    var maxPressure: Int =0            //最大压力
    var startDateTime: String? = null                //开始日期
    var     monitor: List<StimulateMonitorModel> = ArrayList()  //实时监控
    var  duration: String?= null               //训练时长
    var list:ArrayList<Int> = ArrayList()//EMG
    var listForValue:ArrayList<Int> = ArrayList()//value


    /**
     * Builds a readable dump with the string fields quoted, while maxPressure and monitor are not
     * quoted. The list and listForValue series are left out.
     */
    override fun toString(): String {
        return "StimulateData{" +
                "id='" + id + '\''.toString() +
                ", customizeId='" + customizeId + '\''.toString() +
                ", status='" + status + '\''.toString() +
                ", maxElectricity='" + maxElectricity + '\''.toString() +
                ", maxPressure=" + maxPressure +
                ", startDateTime='" + startDateTime + '\''.toString() +
                ", monitor=" + monitor +
                ", duration='" + duration + '\''.toString() +
                '}'.toString()
    }
}
