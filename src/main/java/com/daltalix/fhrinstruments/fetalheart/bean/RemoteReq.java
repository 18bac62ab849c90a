/*
 * Generic envelope for remote commands. It carries fixed identity fields, a cmdType and a value of
 * any type, with snake_case JSON keys. value has no @SerializedName, so Gson writes it under the
 * key "value". clone makes a shallow copy through Object.clone, so the copy and the original share
 * the same value object.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

import com.google.gson.annotations.SerializedName;
import com.daltalix.common.utils.log.LogCommon;

/**
 * 远程协议基类
 */
public class RemoteReq<T> implements Cloneable {
    //固定属性hospitalId、userId、userName、remoteId
    @SerializedName("hospital_id")
    public String hospitalId;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("remote_id")
    public String remoteId;
    //根据不同的请求赋予不同的相关的参数
    @SerializedName("cmd_type")
    public String cmdType; //命令值：唯一的值
    public T value; //相关的数据结构：实际的value内容

    /**
     * Leaves cmdType and value null, to be set before sending.
     */
    public RemoteReq(String hospitalId, String userId, String user_name, String remoteId) {
        this.hospitalId = hospitalId;
        this.userId = userId;
        this.userName = user_name;
        this.remoteId = remoteId;
    }

    public RemoteReq(String hospitalId, String userId, String user_name, String remoteId, String cmdType, T value) {
        this.hospitalId = hospitalId;
        this.userId = userId;
        this.userName = user_name;
        this.remoteId = remoteId;
        this.cmdType = cmdType;
        this.value = value;
    }

    @Override
    public RemoteReq clone() {
        try {
            // The cast result shares value and every string with the original. Only the envelope
            // object is new.
            return (RemoteReq) super.clone();
        } catch (CloneNotSupportedException e) {
            LogCommon.INSTANCE.e("-----close error: " + e.getMessage());
            return null;
        }
    }

    @Override
    public String toString() {
        return "RemoteReq{" +
                "hospitalId='" + hospitalId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", remoteId='" + remoteId + '\'' +
                ", cmdType='" + cmdType + '\'' +
                ", value=" + value +
                '}';
    }
}
