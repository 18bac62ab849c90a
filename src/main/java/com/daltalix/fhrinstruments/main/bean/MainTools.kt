/*
 * Describes one tool entry shown in a multi-type list, combining server-supplied fields with local
 * ones such as timeMillis, userId and recentListIsEmpty. It round-trips through a Parcel:
 * writeToParcel writes every property in declaration order, and the private Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.daltalix.account.AccountHelper

/**
 * 智能工具
 * @param contentType 详情内容类型ID
 * @param createId 创建人ID
 * @param createTime 创建时间
 * @param description 功能模块描述
 * @param imageBackground 背景图片
 * @param imageUrl 图标地址
 * @param modifyId 编辑人ID
 * @param modifyTime 修改时间
 * @param name 功能模块名称
 * @param pageUrl 页面地址
 * @param param 参数
 * @param sortId 排序ID
 * @param status 状态
 */
data class MainTools(
    val contentType: Int = 0,
    val id: String = "",
    val createId: String = "",
    val createTime: String = "",
    val description: String = "",
    val imageBackground: String = "",
    val imageUrl: String = "",
    val modifyId: String = "",
    val modifyTime: String = "",
    var name: String = "",
    var pageUrl: String = "",
    val param: String? = null,
    val sortId: Int = 0,
    val status: Int = 0,
    val isMore: Boolean = false,
    override val itemType: Int = 1,
    var timeMillis: Long? = null,
    var userId: String = AccountHelper.userId,
    var recentListIsEmpty: Boolean = false
) : MultiItemEntity, Parcelable {
    /**
     * Reads by position, matching writeToParcel one to one; every string except param is read with
     * !!, so a null there throws instead of taking the default.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.let {
            // timeMillis is stored as a flag int followed by an optional long: null writes only 0,
            // while 1500L writes 1 then 1500, so the long is read only when the flag is non-zero.
            var value: Long? = null
            val version = it.readInt()
            if (version != 0) {
                value = it.readLong()
            }
            value
        },
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MainTools> {
            override fun createFromParcel(parcel: Parcel): MainTools {
                return MainTools(parcel)
            }

            override fun newArray(size: Int): Array<MainTools?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(contentType)
        dest.writeString(id)
        dest.writeString(createId)
        dest.writeString(createTime)
        dest.writeString(description)
        dest.writeString(imageBackground)
        dest.writeString(imageUrl)
        dest.writeString(modifyId)
        dest.writeString(modifyTime)
        dest.writeString(name)
        dest.writeString(pageUrl)
        dest.writeString(param)
        dest.writeInt(sortId)
        dest.writeInt(status)
        // Booleans are written as 1 or 0 and restored by comparing against 0.
        dest.writeInt(if (isMore) 1 else 0)
        dest.writeInt(itemType)
        timeMillis.let { times ->
            if (times == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(times)
            }
        }
        // The Parcel constructor restores this written userId, so the AccountHelper default is not
        // evaluated again on read.
        dest.writeString(userId)
        dest.writeInt(if (recentListIsEmpty) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
