/*
 * Holds the session record for one instrument connection: a connection UUID, phone and app
 * details, battery levels, device signal and Bluetooth type, and a connection status. It travels
 * between components as a Parcelable. createFHRStatus builds a record from the running phone and
 * app package, and the setters fill in the other fields afterwards. Each nullable Integer or Long
 * is written with a one-byte presence marker, so writeToParcel and the Parcel constructor must
 * keep the same field order and markers.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class FHRStatus implements Parcelable {
    public static final String INTENT_KEY = "jumper_fhr_status";
    private String tempUUID;  //这次连接的唯一标识
    private String phoneVersion;  //平台（android）+版本号，例如：android-2.3
    /**
     * Nested instance of this same type. It goes through writeParcelable/readParcelable, which
     * write and restore a null value as null.
     */
    private FHRStatus fhrStatus;   //本次连接设备的胎心仪信息
    private Integer userId; //用户id
    private Integer orderId;
    private String tempId; //临时随机id
    private Long timestamp; //时间戳
    private String phoneElectricQuantity; //手机电量信息
    private String deviceElectricQuantity;  //设备电量信息
    private String phoneModel; //手机品牌+手机型号， 例如：htc-htc G21
    private String phoneSystemVersion; //手机系统版本号， 例如：2.1
    private String softwareName;  //软件名称  例如：com.daltalix
    private String softwareVersion; //软件版本号， 例如：20130202
    private String deviceName; //设备品牌+厂商名称， 例如：htc-cht
    private String deviceBlueType; //设备支持蓝牙类型
    private Integer deviceElectricity; //设备电量，0－4的整数
    public Integer connectionStatus;//0  蓝牙流程连接成功  1  蓝牙流程连接失败

    public void setTempId(Integer orderId){
        this.orderId = orderId;
    }

    public void setTempUUID(String tempUUID){
        this.tempUUID = tempUUID;
    }

    /**
     * Sets only these seven fields. tempUUID is not set here, so getUUID returns an empty string
     * until setTempUUID is called.
     */
    public FHRStatus(Integer userId, String tempId, String phoneModel, String phoneSystemVersion, String softwareName, String softwareVersion, String deviceName) {
        this.userId = userId;
        this.tempId = tempId;
        this.phoneModel = phoneModel;
        this.phoneSystemVersion = phoneSystemVersion;
        this.softwareName = softwareName;
        this.softwareVersion = softwareVersion;
        this.deviceName = deviceName;
    }

    public static FHRStatus createFHRStatus(Context mContext, String deviceMac) {
        // A fresh random UUID on each call. It is passed on as the tempId argument, not stored in
        // tempUUID.
        String tempUUID = UUID.randomUUID().toString();
        String tempId = Build.MODEL;
        String phoneSystemVersion = Build.VERSION.RELEASE;
        String soname = mContext.getPackageName();
        PackageInfo localpackageInfo;
        // Starts empty, so a missing versionName lookup still leaves a non-null default.
        String softversionName = "";
        try {
            localpackageInfo = mContext.getApplicationContext()
                    .getPackageManager().getPackageInfo(
                            mContext.getPackageName(), 0);
            softversionName = localpackageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            softversionName = "";
        }
        // userId is fixed at 1. The arguments map in order to userId, tempId, phoneModel,
        // phoneSystemVersion, softwareName, softwareVersion and deviceName, so Build.MODEL lands
        // in phoneModel and deviceMac lands in deviceName.
        FHRStatus status = new FHRStatus(1, tempUUID, tempId,
                phoneSystemVersion, soname, softversionName, deviceMac);
        return status;
    }

        /**
        * @param phoneElectricQuantity  手机电量
        * @param deviceElectricQuantity 设备电量
     */
    public void setBatteryAndPower(String phoneElectricQuantity,String deviceElectricQuantity){
        // Both battery values are stored as the given strings, without parsing.
        this.phoneElectricQuantity=phoneElectricQuantity;
        this.deviceElectricQuantity=deviceElectricQuantity;

    }

    /**
     * @param signal   设备信号
     * @param mini 版本
      */
    public void setDeviceSignAndDeviceType(Integer signal,boolean mini){
        // The signal value is stored in deviceElectricity. deviceBlueType becomes "0" when mini is
        // true and "1" otherwise.
        this.deviceElectricity=signal;
        this.deviceBlueType=mini?0+"":1+"";
    }

    /**
     * @return The uuid identifying this connection
       */

    public String getUUID() {

        // Returns an empty string in place of null, so callers can concatenate or compare without
        // a null check.
        return tempUUID==null?"":tempUUID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Strings are written directly. Each nullable number is preceded by a byte: 0 for null, or
        // 1 followed by the value. For example, userId 1 writes byte 1 and then int 1, while a
        // null timestamp writes only byte 0.
        parcel.writeString(this.tempUUID);
        parcel.writeString(this.phoneVersion);
        parcel.writeParcelable(this.fhrStatus, i);
        if (this.userId == null) {
            parcel.writeByte( (byte) 0);
        } else {
            parcel.writeByte( (byte) 1);
            parcel.writeInt(this.userId);
        }
        if (this.orderId == null) {
            parcel.writeByte( (byte) 0);
        } else {
            parcel.writeByte( (byte) 1);
            parcel.writeInt(this.orderId);
        }
        parcel.writeString(this.tempId);
        if (this.timestamp == null) {
            parcel.writeByte( (byte) 0);
        } else {
            parcel.writeByte( (byte) 1);
            parcel.writeLong(this.timestamp);
        }
        parcel.writeString(this.phoneElectricQuantity);
        parcel.writeString(this.deviceElectricQuantity);
        parcel.writeString(this.phoneModel);
        parcel.writeString(this.phoneSystemVersion);
        parcel.writeString(this.softwareName);
        parcel.writeString(this.softwareVersion);
        parcel.writeString(this.deviceName);
        parcel.writeString(this.deviceBlueType);
        if (this.deviceElectricity == null) {
            parcel.writeByte( (byte) 0);
        } else {
            parcel.writeByte( (byte) 1);
            parcel.writeInt(this.deviceElectricity);
        }
        if (this.connectionStatus == null) {
            parcel.writeByte( (byte) 0);
        } else {
            parcel.writeByte( (byte) 1);
            parcel.writeInt(this.connectionStatus);
        }
    }

    /**
     * Reads in exactly the order of writeToParcel. A marker byte of 0 restores null; any other
     * byte means the number that follows is read.
     */
    protected FHRStatus(Parcel in) {
        this.tempUUID = in.readString();
        this.phoneVersion = in.readString();
        // Uses this class's loader to find the nested FHRStatus CREATOR.
        this.fhrStatus = in.readParcelable(FHRStatus.class.getClassLoader());
        if (in.readByte() == 0) {
            this.userId = null;
        } else {
            this.userId = in.readInt();
        }
        if (in.readByte() == 0) {
            this.orderId = null;
        } else {
            this.orderId = in.readInt();
        }
        this.tempId = in.readString();
        if (in.readByte() == 0) {
            this.timestamp = null;
        } else {
            this.timestamp = in.readLong();
        }
        this.phoneElectricQuantity = in.readString();
        this.deviceElectricQuantity = in.readString();
        this.phoneModel = in.readString();
        this.phoneSystemVersion = in.readString();
        this.softwareName = in.readString();
        this.softwareVersion = in.readString();
        this.deviceName = in.readString();
        this.deviceBlueType = in.readString();
        if (in.readByte() == 0) {
            this.deviceElectricity = null;
        } else {
            this.deviceElectricity = in.readInt();
        }
        if (in.readByte() == 0) {
            this.connectionStatus = null;
        } else {
            this.connectionStatus = in.readInt();
        }
    }

    /**
     * Parcel readers use this to rebuild instances through the protected Parcel constructor.
     * newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<FHRStatus> CREATOR = new Parcelable.Creator<FHRStatus>() {
        @Override
        public FHRStatus createFromParcel(Parcel source) {
            return new FHRStatus(source);
        }

        @Override
        public FHRStatus[] newArray(int size) {
            return new FHRStatus[size];
        }
    };
}
