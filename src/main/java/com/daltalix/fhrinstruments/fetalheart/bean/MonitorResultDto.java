/*
 * Carries one monitoring report together with the pregnant user's profile and the raw monitoring
 * data, and passes it between Android components as a Parcelable. writeToParcel writes the fields
 * in one fixed order ending with monitorData. The Parcel constructor and readFromParcel read them
 * back in that same order, so all three must change together. Only businessId, status,
 * collectionType and monitorResults are ints. The rest, including numeric-looking codes such as
 * type, riskLevel and sex, are strings.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltalix.common.upload.bean.MonitorDatas;

/**
 * 胎心仪带的专属字段
 */

public class MonitorResultDto implements Parcelable {

    /**
     * 云平台自动生成不用管
     */
    public String id;
    /**
     * 用户id  评估人要带
     */
    public String userId;
    /**
     * 孕妇id 用于查记录
     */
    public String pregnantId;
    /**
     * 业务id  胎心仪默认3
     */
    public int businessId;
    /**
     * 业务小类型  0:临时接站报告 1：预约接站报告 2:复查报告 3:在线调理试验 4:家庭监测报告        此app除了3都是4
     */
    public String type;
    /**
     * 设备条形码 订单流水号  服务器生成
     */
    public String serialNumber;
    /**
     * 设备mac
     */
    public String equipmentMac;
    /**
     * 设备名称
     */
    public String equipmentName;
    /**
     * 来源  collect 采集 cancel 取消 reset 重置
     */
    public String source;
    /**
     * 是否被删除
     */
    public String deleted;
    /**
     * 从1开始
     */
    public String day;
    /**
     * 从0开始 前台传递妊娠周
     */
    public String week;
    /**
     * 测试开始时间  报告标准格式：yyyy-MM-dd HH:mm:ss
     */
    public String beginTime;
    /**
     * 测试结束时间  报告标准格式：yyyy-MM-dd HH:mm:ss
     */
    public String endTime;
    /**
     * 测试持续时间   单位分钟
     */
    public String costTime;
    /**
     * 订单状态 0:正常监护 1：需要复测
     */
    public int status;
    /**
     * 家庭采集方式  1:预约上门 2:自助采集
     */
    public int collectionType;
    /**
     * 第三方传入描述 自助采集描述默认传递：自助采集，上门采集描述默认传递：上门采集
     */
    public String description;
    /**
     * 第三方APP版本号（类型+版本） 类型：安卓Android，版本：1.0.2    格式：Android-1.0.2
     */
    public String version;
    /**
     * 调理提醒信息
     */
    public String remind;
    /**
     * 结果： 1:监测中 0:建议复查 2:正常胎心率  3:需进一步观察  4:专家异常 5:宫内窘迫
     */
    public int monitorResults;
    /**
     * 创建人    用于查记录
     */
    public String createId;
    /**
     * 创建时间  报告标准格式：yyyy-MM-dd HH:mm:ss
     */
    public String createTime;
    /**
     * 修改人
     */
    public String modifyId;
    /**
     * 修改时间  报告标准格式：yyyy-MM-dd HH:mm:ss
     */
    public String modifyTime;

    /**
     * Raw monitoring data, the only nested Parcelable. Although it is declared here, it is written
     * last and read back with the MonitorDatas class loader.
     */
    public MonitorDatas monitorData;

    /**
     * 孕妇头像图片地址
     */
    public String imageUrl;
    /**
     * 孕妇中文姓名
     */
    public String chineseName;
    /**
     * 孕妇手机号码
     */
    public String mobile;
    /**
     * 产检医院名称
     */
    public String hospitalName;
    /**
     * 孕妇出生日期  报告标准格式：yyyy-MM-dd
     */
    public String birthday;
    /**
     * 孕妇年龄
     */
    public String age;
    /**
     * 风险等级 0无风险,1低风险,2高风险
     */
    public String riskLevel;
    /**
     * 此值废弃
     */
    public String establishWeek;
    /**
     * 此值废弃
     */
    public String establishDay;
    /**
     * 孕妇门诊卡号
     */
    public String outpatientNumber;
    /**
     * 孕妇住院卡号
     */
    public String inpatientNumber;
    /**
     * 新生儿出生日期  报告标准格式：yyyy-MM-dd
     */
    public String babyDateBirth;
    /**
     * 新生儿性别  0:男 1:女 2:未知
     */
    public String sex;
    /**
     * 此值废弃
     */
    public String babyBirthWeek;
    /**
     * 此值废弃
     */
    public String babyBirthDay;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Follows the declaration order except that monitorData is moved to the end. Parcel stores
        // no field names, so swapping any two writes, or an int with a string, shifts every value
        // read after it.
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.pregnantId);
        dest.writeInt(this.businessId);
        dest.writeString(this.type);
        dest.writeString(this.serialNumber);
        dest.writeString(this.equipmentMac);
        dest.writeString(this.equipmentName);
        dest.writeString(this.source);
        // A String here, unlike the boolean deleted in MonitorFetalDataByParamList.
        dest.writeString(this.deleted);
        dest.writeString(this.day);
        dest.writeString(this.week);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.costTime);
        dest.writeInt(this.status);
        dest.writeInt(this.collectionType);
        dest.writeString(this.description);
        dest.writeString(this.version);
        dest.writeString(this.remind);
        dest.writeInt(this.monitorResults);
        dest.writeString(this.createId);
        dest.writeString(this.createTime);
        dest.writeString(this.modifyId);
        dest.writeString(this.modifyTime);
        dest.writeString(this.imageUrl);
        dest.writeString(this.chineseName);
        dest.writeString(this.mobile);
        dest.writeString(this.hospitalName);
        dest.writeString(this.birthday);
        dest.writeString(this.age);
        dest.writeString(this.riskLevel);
        dest.writeString(this.establishWeek);
        dest.writeString(this.establishDay);
        dest.writeString(this.outpatientNumber);
        dest.writeString(this.inpatientNumber);
        dest.writeString(this.babyDateBirth);
        dest.writeString(this.sex);
        dest.writeString(this.babyBirthWeek);
        dest.writeString(this.babyBirthDay);
        // A null monitorData is written as a null marker and reads back as null. flags are passed
        // through to the nested object.
        dest.writeParcelable(this.monitorData, flags);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor and overwrites
     * every field. For example, the first string read becomes id, and the fourth value, an int,
     * becomes businessId.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.userId = source.readString();
        this.pregnantId = source.readString();
        this.businessId = source.readInt();
        this.type = source.readString();
        this.serialNumber = source.readString();
        this.equipmentMac = source.readString();
        this.equipmentName = source.readString();
        this.source = source.readString();
        this.deleted = source.readString();
        this.day = source.readString();
        this.week = source.readString();
        this.beginTime = source.readString();
        this.endTime = source.readString();
        this.costTime = source.readString();
        this.status = source.readInt();
        this.collectionType = source.readInt();
        this.description = source.readString();
        this.version = source.readString();
        this.remind = source.readString();
        this.monitorResults = source.readInt();
        this.createId = source.readString();
        this.createTime = source.readString();
        this.modifyId = source.readString();
        this.modifyTime = source.readString();
        this.imageUrl = source.readString();
        this.chineseName = source.readString();
        this.mobile = source.readString();
        this.hospitalName = source.readString();
        this.birthday = source.readString();
        this.age = source.readString();
        this.riskLevel = source.readString();
        this.establishWeek = source.readString();
        this.establishDay = source.readString();
        this.outpatientNumber = source.readString();
        this.inpatientNumber = source.readString();
        this.babyDateBirth = source.readString();
        this.sex = source.readString();
        this.babyBirthWeek = source.readString();
        this.babyBirthDay = source.readString();
        // Must stay the last read to match writeToParcel.
        this.monitorData = source.readParcelable(MonitorDatas.class.getClassLoader());
    }

    /**
     * Empty constructor for building a report field by field. The ints start at 0 and the
     * references at null.
     */
    public MonitorResultDto() {
    }

    /**
     * Same read sequence as readFromParcel; a change in either one must be made in the other and
     * in writeToParcel.
     */
    protected MonitorResultDto(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.pregnantId = in.readString();
        this.businessId = in.readInt();
        this.type = in.readString();
        this.serialNumber = in.readString();
        this.equipmentMac = in.readString();
        this.equipmentName = in.readString();
        this.source = in.readString();
        this.deleted = in.readString();
        this.day = in.readString();
        this.week = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.costTime = in.readString();
        this.status = in.readInt();
        this.collectionType = in.readInt();
        this.description = in.readString();
        this.version = in.readString();
        this.remind = in.readString();
        this.monitorResults = in.readInt();
        this.createId = in.readString();
        this.createTime = in.readString();
        this.modifyId = in.readString();
        this.modifyTime = in.readString();
        this.imageUrl = in.readString();
        this.chineseName = in.readString();
        this.mobile = in.readString();
        this.hospitalName = in.readString();
        this.birthday = in.readString();
        this.age = in.readString();
        this.riskLevel = in.readString();
        this.establishWeek = in.readString();
        this.establishDay = in.readString();
        this.outpatientNumber = in.readString();
        this.inpatientNumber = in.readString();
        this.babyDateBirth = in.readString();
        this.sex = in.readString();
        this.babyBirthWeek = in.readString();
        this.babyBirthDay = in.readString();
        this.monitorData = in.readParcelable(MonitorDatas.class.getClassLoader());
    }

    /**
     * Rebuilds reports through the protected Parcel constructor. newArray gives typed arrays for
     * Parcel array reads.
     */
    public static final Parcelable.Creator<MonitorResultDto> CREATOR = new Parcelable.Creator<MonitorResultDto>() {
        @Override
        public MonitorResultDto createFromParcel(Parcel source) {
            return new MonitorResultDto(source);
        }

        @Override
        public MonitorResultDto[] newArray(int size) {
            return new MonitorResultDto[size];
        }
    };
}
