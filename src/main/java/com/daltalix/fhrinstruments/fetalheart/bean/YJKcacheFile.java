package com.daltalix.fhrinstruments.fetalheart.bean;

/**
 * Capitalized field names are kept as they stand; any JSON keys use them unchanged.
 */
public class YJKcacheFile {
    public String Sat_Time; //录音文件名称
    public int Average;  //平均心率值
    public int Type;  //0:正常 1:干扰 2:胎监 3设置
    public int autoFetalCout;
    public String isYJK;
    public String dataFilePath;
    public String testTime;  //测试时间
    public int State;   //不为0为该文件没有上传成功
    public int fetalTatalNumber; //胎动次数
    public String autoFetal;
    public String fetalList;
    public String hospitalId; //体检医院id
    public String tempId; //测试id
    public String tocoFilePath; //宫缩压力文件

}
