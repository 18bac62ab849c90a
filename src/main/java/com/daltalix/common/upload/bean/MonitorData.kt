/*
 * Describes one monitoring record (times, device, user, upload and result flags, plus an optional
 * nested MonitorDatas) and copies it through an Android Parcel. writeToParcel writes every
 * constructor field in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order through named arguments. Adding, removing or reordering a field therefore means changing
 * both places together. Nullable Ints and the nested object travel behind a 0/1 presence marker.
 */
package com.daltalix.common.upload.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * The class is open so it can be subclassed, but CREATOR always builds a plain MonitorData, so
 * fields a subclass adds are not carried through the parcel.
 */
open class MonitorData(
    var beginTime: String? = null,
    var uid: Int = 0,
    var businessId: Int = 0,
    var collectionType: Int = 0,
    var endTime: String? = null,
    var equipmentMac: String? = null,
    var equipmentName: String? = null,
    var serialNumber: String? = null,
    var createTime: String? = null,
    var type: String? = null,
    var version: String? = null,
    var localFile: String? = null,
    var costTime: String? = null,
    var description: String? = null,
    var hospitalName: String? = null,
    var interpretationTime: String? = null,
    var modifyTime: String? = null,
    var modifyId: String? = null,
    var monitorResults: Int = 0,
    var monitorType: Int = 0,
    var status: Int = 0,
    var userId: String? = null,
    var audioName: String? = null,
    var isLocal: Int = 0,
    var isTips: Int? = 0,
    var monitorData: MonitorDatas? = null,
    var orderId: String? = null,
    var completeTime: String? = null,
    var isUpload: Int = 0,//0 未上传 1 已上传
    var billType: Int = 0,
    var id: String? = null,
    var descriptionField: String? = null,
    var scoringResultRequired: Int = 1,
    var isXibei: Int = 0,
    var fetalPosition: Int? = 0
) : Parcelable {
    /**
     * Declared outside the constructor and never touched by writeToParcel or createFromParcel, so
     * a copy rebuilt from a parcel has it null.
     */
    var localFile2:String? = null

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Each write here pairs with the read at the same position in createFromParcel; Parcel stores
     * no field names, so a mismatched type or order shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest!!.writeString(beginTime);
        dest!!.writeInt(uid);
        dest!!.writeInt(businessId);
        dest!!.writeInt(collectionType);
        dest!!.writeString(endTime);
        dest!!.writeString(equipmentMac);
        dest!!.writeString(equipmentName);
        dest!!.writeString(serialNumber);
        dest!!.writeString(createTime);
        dest!!.writeString(type);
        dest!!.writeString(version);
        dest!!.writeString(localFile);
        dest!!.writeString(costTime);
        dest!!.writeString(description);
        dest!!.writeString(hospitalName);
        dest!!.writeString(interpretationTime);
        dest!!.writeString(modifyTime);
        dest!!.writeString(modifyId);
        dest!!.writeInt(monitorResults);
        dest!!.writeInt(monitorType);
        dest!!.writeInt(status);
        dest!!.writeString(userId);
        dest!!.writeString(audioName);
        dest!!.writeInt(isLocal);
        // isTips defaults to 0 yet may be null, so it gets a marker: 3 is written as 1, 3 and null
        // as just 0.
        if (isTips == null) {
            dest!!.writeInt(0);
        } else {
            dest!!.writeInt(1);
            dest!!.writeInt(isTips!!)
        }
        // The marker goes before the nested data so the reader can skip building MonitorDatas when
        // it is 0; the nested object writes its own fields inline, between isTips and orderId.
        dest!!.writeInt(if (monitorData == null) 0 else 1);
        if (monitorData != null) monitorData!!.writeToParcel(dest, flags);
        dest!!.writeString(orderId);
        dest!!.writeString(completeTime);
        dest!!.writeInt(isUpload);
        dest!!.writeInt(billType);
        dest!!.writeString(id);
        dest!!.writeString(descriptionField);
        dest!!.writeInt(scoringResultRequired);
        dest!!.writeInt(isXibei);
        // fetalPosition is the last item, so its marker ends the record.
        if (fetalPosition == null) {
            dest!!.writeInt(0);
        } else {
            dest!!.writeInt(1);
            dest!!.writeInt(fetalPosition!!)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<MonitorData> = object : Parcelable.Creator<MonitorData> {
            override fun createFromParcel(parcel: Parcel): MonitorData? {
                // Kotlin evaluates named arguments in the order they are written at the call site,
                // not in the constructor's order, so this list must stay in write order.
                return MonitorData(
                    beginTime = parcel.readString(),
                    uid = parcel.readInt(),
                    businessId = parcel.readInt(),
                    collectionType = parcel.readInt(),
                    endTime = parcel.readString(),
                    equipmentMac = parcel.readString(),
                    equipmentName = parcel.readString(),
                    serialNumber = parcel.readString(),
                    createTime = parcel.readString(),
                    type = parcel.readString(),
                    version = parcel.readString(),
                    localFile = parcel.readString(),
                    costTime = parcel.readString(),
                    description = parcel.readString(),
                    hospitalName = parcel.readString(),
                    interpretationTime = parcel.readString(),
                    modifyTime = parcel.readString(),
                    modifyId = parcel.readString(),
                    monitorResults = parcel.readInt(),
                    monitorType = parcel.readInt(),
                    status = parcel.readInt(),
                    userId = parcel.readString(),
                    audioName = parcel.readString(),
                    isLocal = parcel.readInt(),
                    isTips  = if(parcel.readInt()==0) null else parcel.readInt(),
                    monitorData = if(parcel.readInt() == 0) null else parcelableCreator<MonitorDatas>().createFromParcel(parcel),
                    orderId = parcel.readString(),
                    completeTime = parcel.readString(),
                    isUpload = parcel.readInt(),
                    billType = parcel.readInt(),
                    id = parcel.readString(),
                    descriptionField = parcel.readString(),
                    scoringResultRequired = parcel.readInt(),
                    isXibei = parcel.readInt(),
                    fetalPosition = if(parcel.readInt() == 0 ) null else  parcel.readInt()
                )
            }

            // Only allocates a null-filled array of the requested size for the Parcel framework to
            // fill.
            override fun newArray(size: Int): Array<MonitorData?> {
                return arrayOfNulls<MonitorData>(size)
            }
        }
    }

}
