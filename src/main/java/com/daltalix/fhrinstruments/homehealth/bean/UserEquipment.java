package com.daltalix.fhrinstruments.homehealth.bean;

public class UserEquipment {

    /**
     * id : 394efb764a4c418aa17c19fc1eb54oco
     * name : bxzh200
     * imgUrl : abc
     * mac : mac
     * application : 血糖
     * battery : 20
     * description : ce shi
     * verify : 1
     * connectionMethod : 连接方式
     * status : 0
     * contentId : 1
     * createId : aaa
     * createTime : 1509588454000
     * modifyId : qwqe
     * modifyTime : 1509588454000
     * supplier : 1
     * model : model
     */

    public String id; //创建机器人id
    public String name; //机器人名称
    public String imgUrl; //机器人头像图片地址
    public String mac; //机器人Mac
    public String bluetoothName; //蓝牙名称
    public String application; //机器人应用方式
    /**
     * battery arrives as text (sample 20), so parse it before comparing levels.
     */
    public String battery; //电量
    public String description; //描述
    public String connectionMethod;//连接方式
    public String contentId; //机器人文本内容id
    public String createId; //创建者id
    public String createTime; //创建时间
    public String modifyId; //修改者id
    public String modifyTime; //修改时间
    public String model;
    public int type;
    public int supplier;
    /**
     * These codes are ints, so a missing value reads as 0. status 0 is outside the listed codes 1
     * to 3, yet the sample carries it.
     */
    public int verify;    //0：不需要验证  1：需要验证
    public int status; //1、正常； 2、删除； 3、停用；
}
