/*
 * Wrapper whose only field is a Data object. MonitorData reaches the payload through it, so
 * monitorData.data can be null when a response leaves it out.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class Monitor {

    /**
     * data : {"beginTime":"2017-10-16 23:01:57","costTime":"600","createId":"0","createTime":1508166117631,"endTime":"2017-10-16 23:11:59","equipmentMac":"Toco001","equipmentName":"toco","fm":{"fm":164,"amp":54},"hr":{"hr":60,"gzip1":0},"monitorDate":1508166117631,"monitorResults":"2","monitorResultsId":"25d1a3a20e204b5a9e350ea3186d11d3","remark":"","result":{"key":0,"value":"36"},"serialNumber":"toco","type":"1"}
     */

    public Data data;

}
