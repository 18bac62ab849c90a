package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 */
public class EquipmentByOne {

    /**
     * Only one of mac and deviceId is required, depending on platform. The remaining fields mirror
     * EquipmenByAppList field for field.
     */
    public String mac;//": "",//mac ，iOS必传
    public String deviceId;//": "",//Id，安卓必传
    public String application;//": "",//1，CKD型号，2蓝牙型号
    public String battery;//": "",//电池型号
    public String bluetoothName;//": "",//蓝牙名称
    public String contentId;//": "",//内容id
    public String createId;//": "",//创建id
    public String createTime;//": "",//创建时间
    public String description;//": "",//描述
    public String id;//": "",//ID
    public String imgUrl;//": "",//图片路径
    public String model;//": ""//设备型号
    public String modifyId;//": "",//修改id
    public String modifyTime;//": "",//修改时间
    public String name;//": "",//名称
    public int status;//": "",//状态
    public int supplier;//": "",//公司名称
    public int type;//": "",//设备类型
    public int verify;//": "",//描述
    public int connectionMethod;

}
